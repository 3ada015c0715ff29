/*
 * Plays a timed screen-wide strike. create starts it, and upDate shows a 7-frame animation, one
 * frame every second tick, holding MC.isZD true while it plays. From tick 10, each update takes 10
 * hp from each visible NPC inside the screen, resets nzm and spawns three random tm effects. This
 * stops once time passes 20 and visible clears. render draws the current frame at 1.8 scale around
 * (270, 480), and renderBG draws a full-screen rectangle.
 */
package com.example.ldzz;

import com.example.npc.NPC;
import com.g9e.openGL.Image;
import com.g9e.openGL.ImageUtil;
import com.g9e.openGL.WGL;

public class BS
{
	Image[] images = new Image[7];
	int counter;
	int tick;
	int frameIndex;
	int phase;
	public static boolean visible = false;
	Game game;
	int time;

	public BS(Game _game)
	{
		this.game = _game;
	}

	public void init()
	{
		for (int i = 0; i < this.images.length; i++)
		{
			this.images[i] = ImageUtil.loadImage("tx/bs" + (i + 1) + ".png");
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
		visible = false;
		MC.isZD = false;
	}

	public void create()
	{
		this.tick = 0;
		this.phase = 0;
		this.frameIndex = 0;
		this.counter = 0;
		visible = true;
		this.time = 0;
	}

	public void renderBG()
	{
		WGL.getSingle().drawRect(0, 0, MC.SW, MC.SH, 150);
	}

	public void render()
	{
		int paint = -1;
		if (this.frameIndex < this.images.length)
			Tools.paintScaleBitmap(this.images[this.frameIndex], 270.0F, 480.0F,
					this.images[this.frameIndex].size.width / 2.0F, this.images[this.frameIndex].size.height / 2.0F, 1.8F, 1.8F,
					paint);
	}

	public void upDate()
	{
		if (this.frameIndex < this.images.length)
			MC.isZD = true;
		this.tick += 1;
		if (this.tick % 2 == 0)
		{
			this.frameIndex += 1;
			if (this.frameIndex >= this.images.length)
			{
				// 7 equals images.length, so render and the isZD check skip the animation from
				// here on.
				this.frameIndex = 7;
				MC.isZD = false;
			}
		}
		// Phase 1 starts after five frame advances. time counts its updates, so 21 damage passes
		// run before time > 20 ends it.
		if (this.tick == 10)
			this.phase = 1;
		switch (this.phase)
		{
		case 1:
			this.time += 1;
			NPCManager nm = this.game.nm;
			for (int i = 0; i < NPCManager.l; i++)
			{
				if (nm.npc[i].visible)
				{
					NPC npc = nm.npc[i];
					// only NPCs currently on screen take damage
					if (npc.x > 0.0F && npc.x < MC.SW && npc.y > 0.0F && npc.y < MC.SH)
					{
						npc.hp -= 10.0F;
						if (npc.hp <= 0.0F)
							npc.dead(this.game);
					}
				}
			}
			this.game.nzm.reset();
			for (int i = 0; i < 3; i++)
			{
				float x = Tools.getIntRandom(0, MC.SW);
				float y = Tools.getIntRandom(0, MC.SH);
				this.game.tm.create(Tools.getIntRandom(1, 3), x, y, Tools.getIntRandom(-3, 1), Tools.getIntRandom(6, 15));
			}
			if (this.time > 20)
			{
				this.phase = 2;
				visible = false;
			}
			break;
		}
	}
}
