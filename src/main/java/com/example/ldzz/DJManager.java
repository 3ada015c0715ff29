/*
 * Keeps a fixed-size pool of pickups. create appends one at index l while there is room, and
 * upData moves each and removes hidden ones. Each DJ flies out at a random angle and bounces off
 * the screen edges for 600 updates, then drifts off and hides 100 px past them. Within 80 px of
 * the player it homes in at speed 25. Within 20 px it is collected: it changes Player.hl or
 * Player.hlm and plays sound 2.
 */
package com.example.ldzz;

import com.g9e.openGL.Image;
import com.g9e.openGL.ImageUtil;

public class DJManager
{
	/**
	 * Three animation frames for each of four playerIndex values, laid out as playerIndex*3 +
	 * frame.
	 */
	Image[] images = new Image[12];
	/**
	 * Live entries are always dj[0..l-1]; slots from l onward are null.
	 */
	public int l = 0;
	public DJ[] dj;

	public DJManager(int max)
	{
		this.dj = new DJ[max];
	}

	public void init()
	{
		for (int i = 0; i < 4; i++)
		{
			this.images[i * 3 + 0] = ImageUtil
					.loadImage("player/dj" + (i + 1) + "1.png");
			this.images[i * 3 + 1] = ImageUtil
					.loadImage("player/dj" + (i + 1) + "2.png");
			this.images[i * 3 + 2] = ImageUtil
					.loadImage("player/dj" + (i + 1) + "3.png");
		}
	}

	public void free()
	{
		for (int i = 0; i < this.images.length; i++)
		{
			ImageUtil.deleteImage(this.images[i]);
			this.images[i] = null;
		}
	}

	public void reset()
	{
		for (int i = 0; i < this.dj.length; i++)
		{
			this.dj[i] = null;
		}
		this.l = 0;
	}

	public void render()
	{
		for (int i = 0; i < this.l; i++)
		{
			this.dj[i].render();
		}
	}

	public void upData(Game game)
	{
		for (int i = 0; i < this.l; i++)
		{
			this.dj[i].upData(game);
			if (!this.dj[i].visible)
			{
				// remove by moving the last entry into this slot
				this.dj[i] = this.dj[this.l - 1];
				this.dj[this.l - 1] = null;
				this.l -= 1;
				// Step back so the entry just moved into slot i is also updated on this pass.
				i--;
			}
		}
	}

	public void create(float x, float y)
	{
		// When the pool is full the new pickup is silently dropped.
		if (this.l < this.dj.length)
		{
			this.dj[this.l] = new DJ(x, y);
			this.l += 1;
		}
	}

	class DJ
	{
		float originX;
		float originY;
		float x;
		float y;
		int frame;
		int frameTick;
		int state;
		int lifeTime;
		float radius;
		float speed;
		float angle;
		float velocityX;
		float velocityY;
		final int maxSpeed = 15;
		boolean visible;

		DJ(float startX, float startY)
		{
			this.x = startX;
			this.y = startY;
			this.frame = Tools.getIntRandom(0, 3);
			this.frameTick = 0;
			this.state = 0;
			this.lifeTime = 600;
			this.speed = 10.0F;
			// A random angle of -60°..60° in radians. sin for x and -cos for y make 0 point
			// straight up; for 30°, vx = 5 and vy ≈ -8.66 at speed 10.
			this.angle = Tools.getIntRandom(-60, 60) * 3.1415F / 180.0F;
			this.velocityX = (float) (this.speed * Math.sin(this.angle));
			this.velocityY = (float) (-this.speed * Math.cos(this.angle));
			this.visible = true;
		}

		void render()
		{
			// (playerIndex + 1) * 3 - 3 equals playerIndex * 3, the start of that player's three
			// frames.
			Tools.drawBitmap(
					images[(SencePlane.playerIndex + 1) * 3 - 3 + this.frame],
					this.x - 27.0F, this.y - 27.0F, -1);
		}

		void upData(Game game)
		{
			this.frameTick += 1;
			// frame cycles 0, 1, 2, moving on every 80 updates.
			if (this.frameTick >= 80)
			{
				this.frame += 1;
				this.frameTick = 0;
				if (this.frame > 2)
				{
					this.frame = 0;
				}
			}
			switch (this.state)
			{
			case 0:
				this.lifeTime -= 1;
				this.x += this.velocityX;
				this.y += this.velocityY;
				// Bouncing stops once lifeTime runs out, so the pickup flies off and the bounds
				// check below hides it.
				if (this.lifeTime > 0)
				{
					if (this.x < 0.0F)
					{
						this.velocityX = Math.abs(this.velocityX);
					} else if (this.x > MC.SW)
					{
						this.velocityX = -Math.abs(this.velocityX);
					}
					if (this.y < 0.0F)
					{
						this.velocityY = Math.abs(this.velocityY);
					} else if (this.y > MC.SH)
					{
						this.velocityY = -Math.abs(this.velocityY);
					}
				}
				if ((this.x < -100.0F) || (this.x > 640.0F)
						|| (this.y < -100.0F) || (this.y > 1060.0F))
				{
					this.visible = false;
				}
				break;
			case 10:
				// atan2(dx, -dy) follows the same sin/-cos convention, so the velocity points
				// straight at the player.
				this.angle = (float) Math.atan2(Player.x - this.x, this.y
						- Player.y);
				this.velocityX = (float) (this.speed * Math.sin(this.angle));
				this.velocityY = (float) (-this.speed * Math.cos(this.angle));
				this.x += this.velocityX;
				this.y += this.velocityY;
				break;
			}
			// Squared distances: under 400 is within 20 px, and under 6400 is within 80 px.
			if ((this.x - Player.x) * (this.x - Player.x)
					+ (this.y - Player.y) * (this.y - Player.y) < 400.0F)
			{
				if (this.frame == Player.hlm)
				{
					// Picking up the same frame as Player.hlm raises Player.hl by one, capped at
					// 2. A different frame switches Player.hlm to it instead.
					if (Player.hl <= 2)
					{
						Player.hl += 1;
						if (Player.hl > 2)
							Player.hl = 2;
					} else
					{
						Player.hlm = this.frame;
					}
				} else
				{
					Player.hlm = this.frame;
				}
				this.visible = false;
				MC.gameSound(2);
			} else if ((this.x - Player.x) * (this.x - Player.x)
					+ (this.y - Player.y) * (this.y - Player.y) < 6400.0F)
			{
				// Once homing, the pickup stays in state 10 until collected.
				this.state = 10;
				this.speed = 25.0F;
			}
		}
	}
}
