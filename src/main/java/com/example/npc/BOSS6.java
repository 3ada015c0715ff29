/*
 * A boss enemy run by a per-frame state machine in upDate, keyed on mode and timer. It drops in
 * from above and idles with a spring-like bob, and change() then picks at random between a spiral
 * bullet burst, a twin laser attack, a straight move to a random point followed by a bullet sweep,
 * or more idling. isHit subtracts damage, switches once at half health into a transformation
 * sequence (modes 9 to 13) that pushes the arms and body outward, and afterwards into the
 * explosion mode at zero health. render reads the same arm and body offsets, so the transformation
 * shows on screen and moves the points that bullets and lasers come from.
 */
package com.example.npc;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.example.ldzz.BG;
import com.example.ldzz.Game;
import com.example.ldzz.MC;
import com.example.ldzz.NZDManager;
import com.example.ldzz.Player;
import com.example.ldzz.SenceLevel;
import com.example.ldzz.SenceRen;
import com.example.ldzz.Tools;
import com.g9e.openGL.Image;

public class BOSS6 extends NPC {

	Image[] images;
	float armAngle;
	float armOffsetX;
	float armOffsetY;
	float bodyOffsetX;
	float bodyOffsetY;
	int swingAngle;

	int swingDirection;
	int attackPhase;
	int attackSubPhase;
	/**
	 * Spring state for movePY: bounceOffset is the displacement from the rest height, and
	 * bounceDamping divides it to give the pull back, picked once per boss between 25 and 35.
	 */
	float bounceVelocity = 1.2f;
	float bounceOffset;
	float bounceDamping = Tools.getIntRandom(25, 35);

	float velocityX;

	float velocityY;

	float targetX;

	float targetY;
	final int SPEED = 15;

	boolean halfHpReached;
	Image[] jgim;
	int frameTick;
	int jgOffset;
	/**
	 * time counts frames inside the laser attack, while timer drives each mode, counting up or
	 * down depending on the mode.
	 */
	int time;
	int timer;
	int mode;
	int frameIndex;
	public BOSS6(Image[] _images, Image[] _jgim, int _level) {
		this.images = _images;
		this.jgim = _jgim;
		this.x = 270;
		this.y = -200;
		this.level = _level;
		this.mode = -1;
		this.timer = 0;
		this.frameIndex = 0;
		this.jgOffset = 0;
		this.attackPhase = 0;
		this.attackSubPhase = 0;
		this.time = 0;
		// Health scales with level and difficulty; for example level 1 at Game.nd 0 gives 2000 +
		// 1500 = 3500, which also becomes the boss bar maximum.
		this.hp = 2000 + (_level * 1500)+ (Game.nd * 1500);
		Game.boss_hp = Game.boss_max = (int)this.hp;
		this.visible = true;
		swingAngle = 0;
		swingDirection = 0;
		halfHpReached = false;
		armAngle = 0;
		armOffsetX = 0;
		armOffsetY = 0;
		bodyOffsetX = 0;
		bodyOffsetY = 0;
	}

	@Override
	public boolean isHit(float x2,float y2,float shPow,Game game) {
		// Three overlapping hit regions: a core within 40 horizontally and 80 vertically,
		// shoulders 40 to 75 out that reach 140 vertically, and a wide band up to 140 out covering
		// y-140 to y+20.
		if ((Math.abs(x-x2) < 40 && Math.abs(y-y2) < 80) ||
			(Math.abs(x-x2) >= 40 && Math.abs(x-x2) < 75 && Math.abs(y-y2) < 140) ||
			(Math.abs(x-x2) < 140 && y2 < y+20 && y2 > y-140)) 
		{
			this.hp -= shPow;
			game.tm.create(70, x2, y2, 0, 0);
			
			// Crossing half health interrupts whatever mode is running and starts the
			// transformation pause. The death check only runs once that has happened, and the mode
			// below 20 test keeps death from triggering twice.
			if (halfHpReached == false) {
				if (this.hp <= Game.boss_max / 2) {
					timer = 0;
					mode = 9;
					halfHpReached = true;
				}
			}else {
				if (this.hp <= 0 && this.mode < 20) {
					Game.score += 500;
					frameTick = 0;
					this.mode = 20;
					this.timer = 0;
					game.player.win();
					// Zeroing boss_max here goes with the explosion mode returning early from
					// upDate, so the boss bar stops being refreshed.
					Game.boss_max = 0;
					MC.zdTime = 20;
				}	
			}
			return true;
		}
		return false;
	}
	
	@Override
	public void dead(Game game) {}

	@Override
	public void render(Canvas g,Paint p) {
		// Three copies of images[5] with a fresh random vertical jitter of 0 to 7 pixels each
		// frame, so they flicker.
		Tools.paintScaleBitmap(
				images[5],
				x,
				y - 90 + MC.ran.nextInt(8),
				images[5].size.width / 2f,
				130,
				1.2f,
				1.2f,
				-1);
		
		Tools.paintScaleBitmap(
				images[5],
				x - 70,
				y - 60 + MC.ran.nextInt(8),
				images[5].size.width / 2f,
				130,
				1f,
				1f,
				-1);
		
		Tools.paintScaleBitmap(
				images[5],
				x + 70,
				y - 60 + MC.ran.nextInt(8),
				images[5].size.width / 2f,
				130,
				1f,
				1f,
				-1);
		
		// The two body halves are the same image drawn plain and mirrored; bodyOffsetY moves them
		// down during the transformation.
		Tools.drawBitmap(images[4],
				x - 17 - 40 - bodyOffsetX,
				y - images[4].size.height - 10 + bodyOffsetY,
				-1);

		Tools.paintMImage(
				images[4],
				x - 8 + 40 - bodyOffsetX,
				y - images[4].size.height - 10 + bodyOffsetY,
				-1);

		// 左臂
		Tools.paintRotateImage(
				images[2],
				x - 95 - armOffsetX,
				y - armOffsetY,
				-armAngle,
				25,
				67,
				-1);
		Tools.paintRotateImage(
				images[3],
				x - 100 - armOffsetX,
				y + 25 - armOffsetY,
				-armAngle,
				40,
				72,
				-1);
		Tools.paintRotateImage(
				images[2],
				x - 100 - armOffsetX,
				y + 47 - armOffsetY,
				-45 - armAngle,
				25,
				67,
				-1);
		
		// 右臂
		Tools.paintRotateImage(
				images[2],
				x + 95 + armOffsetX,
				y - armOffsetY,
				armAngle,
				25,
				67,
				-1f,
				1f,
				-1);
		Tools.paintRotateImage(
				images[3],
				x + 100 + armOffsetX,
				y + 25 - armOffsetY,
				armAngle,
				40,
				72,
				-1f,
				1f,
				-1);
		Tools.paintRotateImage(
				images[2],
				x + 100 + armOffsetX,
				y + 47 - armOffsetY,
				45 + armAngle,
				25,
				67,
				-1f,
				1f,
				-1);
		
		
		Tools.drawBitmap(images[1],
				x - images[1].size.width - 10 - armOffsetX,
				y - 90 + 20 - armOffsetY,
				-1);
		Tools.paintMImage(images[1],
				x + 10 + armOffsetX,
				y - 90 + 20 - armOffsetY,
				-1);
		// The center image is drawn last so it sits on top of the arms and body.
		Tools.drawBitmap(images[0],
				x - images[0].size.width / 2f,
				y - images[0].size.height / 2f,
				-1);


		// Lasers show only in the firing part of mode 4. Phase 0 cycles jgim[10..13] at each claw,
		// and phase 1 draws beam frame jgim[frameIndex] (0 to 9), turned 180 degrees about the
		// pivot (60, 960) so it hangs downward.
		if (this.mode == 4 && this.timer >= 70) {
			switch (attackPhase) {
			case 0:

				Tools.drawBitmap(
						jgim[frameIndex % 4 + 10],
						x - 65 - armOffsetX - jgim[frameIndex % 4 + 10].size.width / 2f,
						y + 110 - armOffsetY - jgim[frameIndex % 4 + 10].size.height / 2f,
						-1);
				
				Tools.drawBitmap(
						jgim[frameIndex % 4 + 10],
						x + 65 + armOffsetX - jgim[frameIndex % 4 + 10].size.width / 2f,
						y + 110 - armOffsetY - jgim[frameIndex % 4 + 10].size.height / 2f,
						-1);
				break;
			case 1:
				Tools.paintRotateImage(
						jgim[frameIndex],
						x - armOffsetX - 65,
						y - armOffsetY + 110,
						180,
						60,
						960,
						-1);
				Tools.paintRotateImage(jgim[frameIndex],
						x + armOffsetX + 65,
						y - armOffsetY + 110,
						180,
						60,
						960,
						-1);
				break;
			}
		}

	}
	@Override
	public void renderYing(Canvas g,Paint p) {
		Tools.paintScaleBitmap(
				images[6],
				x + BG.yx ,
				y + BG.yy - 70,
				images[6].size.width / 2f,
				images[6].size.height / 2f,
				0.6f, 
				0.6f, -120);
	}

	@Override
	public void upDate(Game game) {
		

		NZDManager zm = game.nzm;

		switch (this.mode) {

		case -1:
			// t_w comes from NPC and delays the entrance; the boss stays in this mode until it
			// counts down to exactly zero.
			t_w--;
			if (t_w == 0) {
				this.mode = 0;
			}
			break;
		case 0:
			this.y += 15;
			// The descent runs at 15 per frame and is clamped at 250. Starting from -200, that
			// takes 30 frames.
			if (this.y > 250) {
				this.y = 250;
				this.mode = 1;
				this.timer = 20;
			}
			break;
			
		case 1:
			this.timer--;
			if (this.timer <= 0) {
				change();
			}
			movePY();
			break;
		case 2:
			this.timer++;
			if (this.timer <= 91) {
				// For 91 frames, a ring of eight bullets is fired every (3 - Game.nd) frames. Four
				// angles turn by +5 degrees per frame and four mirror them at -5; at timer 1 both
				// sets are 135, -45, 225 and 45.
				if (this.timer % (3 - Game.nd) == 0) {
					zm.createByN(2, this.x, this.y + 100, (this.timer - 1) * 5 + 135, 10f);
					zm.createByN(2, this.x, this.y + 100, (this.timer - 1) * 5 - 45, 10f);
					zm.createByN(2, this.x, this.y + 100, (this.timer - 1) * 5 + 225, 10f);
					zm.createByN(2, this.x, this.y + 100, (this.timer - 1) * 5 + 45, 10f);
					zm.createByN(2, this.x, this.y + 100, 135 - ((this.timer - 1) * 5), 10f);
					zm.createByN(2, this.x, this.y + 100, -45 - ((this.timer - 1) * 5), 10f);
					zm.createByN(2, this.x, this.y + 100, 225 - ((this.timer - 1) * 5), 10f);
					zm.createByN(2, this.x, this.y + 100, 45 - ((this.timer - 1) * 5), 10f);
				}

			} else if (this.timer >= 150) {
				this.timer = 20;
				this.mode = 1;
			}
			movePY();
			break;
		case 3:
			// change() sized the velocity to reach the target at 15 per frame. Snapping to the
			// target once timer drops below zero removes the rounding error; a 90-unit move gives
			// timer 6, so the snap comes on the seventh update.
			this.x += velocityX;
			this.y += velocityY;
			this.timer--;
			if (this.timer < 0) {
				this.timer = 0;
				this.x = targetX;
				this.y = targetY;
				this.mode = 5;
			}
			movePY();
			break;
		case 4:
			this.timer++;
			
			// First 30 frames: each claw fires three bullets 120 degrees apart, the left turning
			// +10 degrees and the right -10 degrees per frame. Below difficulty 2 this happens
			// only on odd frames, and frames 31 to 69 are a wind-up.
			if (this.timer <= 30) {
				if (Game.nd < 2) {
					if (this.timer % 2 == 1) {
						zm.createByN(5,
								x - 65 - armOffsetX,
								y + 110 - armOffsetY,
								120 + ((this.timer - 1) * 10),
								3);
						zm.createByN(5,
								x - 65 - armOffsetX,
								y + 110 - armOffsetY,
								0 + ((this.timer - 1) * 10),
								3);
						zm.createByN(5,
								x - 65 - armOffsetX,
								y + 110 - armOffsetY,
								-120 + ((this.timer - 1) * 10),
								3);

						zm.createByN(5,
								x + 65 + armOffsetX,
								y + 110 - armOffsetY,
								180 - ((this.timer - 1) * 10),
								3);
						zm.createByN(5,
								x + 65 + armOffsetX,
								y + 110 - armOffsetY,
								60 - ((this.timer - 1) * 10),
								3);
						zm.createByN(5,
								x + 65 + armOffsetX,
								y + 110 - armOffsetY,
								-60 - ((this.timer - 1) * 10),
								3);
					}
				} else {
					zm.createByN(5,
							x - 65 - armOffsetX,
							y + 110 - armOffsetY,
							120 + ((this.timer - 1) * 10),
							3);
					zm.createByN(5,
							x - 65 - armOffsetX,
							y + 110 - armOffsetY,
							0 + ((this.timer - 1) * 10),
							3);
					zm.createByN(5,
							x - 65 - armOffsetX,
							y + 110 - armOffsetY,
							-120 + ((this.timer - 1) * 10),
							3);

					zm.createByN(5,
							x + 65 + armOffsetX,
							y + 110 - armOffsetY,
							180 - ((this.timer - 1) * 10),
							3);
					zm.createByN(5,
							x + 65 + armOffsetX,
							y + 110 - armOffsetY,
							60 - ((this.timer - 1) * 10),
							3);
					zm.createByN(5,
							x + 65 + armOffsetX,
							y + 110 - armOffsetY,
							-60 - ((this.timer - 1) * 10),
							3);
				}
			} else if (this.timer >= 70) {
					switch (attackPhase) {
					case 0:
						// Charge phase: frameIndex steps every 2 frames for 20 frames, then resets
						// so the beam animation starts at frame 0.
						this.time++;
						if (this.time % 2 == 0) {
							this.frameIndex++;
						}
						if (this.time >= 20) {
							this.time = 0;
							this.frameIndex = 0;
							this.attackPhase = 1;
						}
						break;
					case 1:
						this.time++;
						// Every 3 frames the beam grows through frames 0 to 9, then shrinks back,
						// and reaching 0 hands control to change() to end the attack.
						if (this.time % 3 == 0) {
							switch (attackSubPhase) {

							case 0:
								this.frameIndex++;
								if (this.frameIndex > 9) {
									this.frameIndex = 9;
									this.attackSubPhase = 1;
								}
								break;
							case 1:
								this.frameIndex--;
								if (this.frameIndex < 0) {
									this.frameIndex = 0;
									change();
								}
								break;
							}
						}
						// 击中主角
						if ((Math.abs(x - armOffsetX - 65 - Player.x) < jgim[frameIndex].size.width / 2f
								&& y - armOffsetY - Player.y < -110)
								|| (Math.abs(x + 65 + armOffsetX - Player.x) < jgim[frameIndex].size.width / 2f
										&& y - armOffsetY - Player.y < -110)) {
							game.player.isHit(Player.x, Player.y);
						}
						break;
					}
				
			} else if (this.timer >= 200) {
				this.timer = 20;
				this.mode = 1;
			}
			break;
		case 5:
			
			this.timer++;
			if (this.timer < 149) {
				// For frames 1 to 148, a center fan of three bullets fires during the first 31
				// frames of each 50-frame cycle (timer % 50 from 0 to 30).
				if (this.timer % 50 <= 30) {
	                zm.createByN(2, x, y+100, 180, 20);
	                zm.createByN(2, x-5, y+100,  210, 20);
	                zm.createByN(2, x+5, y+100,  150, 20);
				}
			}
			if (this.timer <= 50) {
				zm.createByN(2, this.x - 65 - armOffsetX, y + 110 - armOffsetY, 180, 15);
				zm.createByN(2, this.x + 65 + armOffsetX, y + 110 - armOffsetY, 180, 15);
			} else if (this.timer < 150) {
				// At difficulty 1 or higher, swingAngle sweeps back and forth between -30 and 30
				// in steps of 5 every (3 - Game.nd) frames, so the claw streams swing in mirror
				// image. At difficulty 0 they stay straight down.
				if (Game.nd >= 1) {
					if (this.timer % (3 - Game.nd) == 0) {
						switch (swingDirection) {
						case 0:
							swingAngle+=5;
							if (swingAngle >= 30) {
								swingAngle = 30;
								swingDirection = 1;
							}
							break;
						case 1:
							swingAngle-=5;
							if (swingAngle <= -30) {
								swingAngle = -30;
								swingDirection = 0;
							}
							break;
						}
					}
				}
				zm.createByN(2, x - 65 - armOffsetX, y + 110 - armOffsetY, 180 + swingAngle, 12);
				zm.createByN(2, x + 65 + armOffsetX, y + 110 - armOffsetY, 180 - swingAngle, 12);
			} else {
				
				// swingAngle is reset so the next sweep starts centered, but swingDirection keeps
				// its value.
				swingAngle = 0;
				this.timer = 20;
				this.mode = 1;
			}
			break;
		case 9://半血后停顿
			this.timer ++;
			if (this.timer >= 100) {
				this.timer = 0;
				this.mode = 10;
			}
			break;
		case 10://爪子转圈
			// mode 9 left timer at 0, so once the arms reach 45 degrees they hold for 10 more
			// frames before moving on.
			armAngle += 10;
			if (armAngle >= 45) {
				armAngle = 45;
				this.timer ++;
				if (this.timer >= 10) {
					this.mode = 11;
				}
			}
			break;
		case 11://挤出两臂
			// The transformation offsets are never reset, so after this claw bullets and lasers
			// come from 20 further out and 50 higher.
			armOffsetX += 5;
			if (armOffsetX >= 20) {
				armOffsetX = 20;
				this.mode = 12;
			}
			break;
		case 12:
			armOffsetY += 10;
			if (armOffsetY >= 50) {
				armOffsetY = 50;
				this.mode = 13;
			}
			break;
		case 13://屁股崩裂
			bodyOffsetY += 10;
			if (bodyOffsetY >= 50) {
				bodyOffsetY = 50;
				// Going back to idle with timer 10 lets change() pick the next attack after 10
				// frames.
				this.timer = 10;
				this.mode = 1;
			}
			break;
		case 20:// 爆炸状态
			frameTick++;
			
			for (int i = 0; i < 3; i++) {
				// Two independent 0.5 checks make each of the six possible explosion effects a 25%
				// chance per frame.
				if (MC.ran.nextFloat() < 0.5 && MC.ran.nextFloat() < 0.5) {
					game.tm.create(Tools.getIntRandom(1, 3),
							x + Tools.getIntRandom(-230, 230),
							y + Tools.getIntRandom(-120, 0),
							0,
							Tools.getIntRandom(6, 15));
				}
				if (MC.ran.nextFloat() < 0.5 && MC.ran.nextFloat() < 0.5) {
					game.tm.create(Tools.getIntRandom(1, 3),
							x + Tools.getIntRandom(-75, 75),
							y + Tools.getIntRandom(-170, 170),
							0,
							Tools.getIntRandom(6, 15));
				}
			}
			
			
			// The boss hides after 70 frames. On level index 8, the record counter goes up on
			// every update once frameTick is past 70, because nothing here moves on from mode 20.
			if (this.frameTick > 70) {
				this.visible = false;
				if (SenceLevel.levelIndex == 8) {
					SenceRen.RW_JILU[9] ++;
				}
				
			}
			// Returning here skips the boss_hp update below.
			return;

		}
		Game.boss_hp = (int)this.hp;

	}

	public void movePY() {
		// Semi-implicit spring step: position moves first, then velocity is pulled back in
		// proportion to the new offset. Starting from 1.2 with a divisor of 30, the velocity
		// becomes 1.2 - 1.2/30 = 1.16, so y bobs around its rest height.
		y += bounceVelocity;
		bounceOffset += bounceVelocity;

		bounceVelocity -= bounceOffset / bounceDamping;
	}

	public void change() {
		// The random roll picks the next mode: below 10 idles for 20 to 80 frames, 10 to 39 is the
		// spiral burst, 40 to 79 the laser, and 80 to 99 a move to a random point.
		int p = Tools.getIntRandom(10, 100);
		if (p < 10) {
			this.timer = Tools.getIntRandom(20, 80);
			this.mode = 1;
		} else if (p < 40) {
			this.timer = 0;
			this.mode = 2;
		} else if (p < 80) {
			if (MC.ran.nextFloat() < 0.5)
				velocityX = 5;
			else
				velocityX = -5;
			this.timer = 0;
			this.mode = 4;
			this.time = 0;
			this.attackPhase = 0;
			this.attackSubPhase = 0;
		} else if (p < 100) {
			targetX = Tools.getIntRandom(180, 360);
			targetY = Tools.getIntRandom(150, 350);
			float dx = targetX - x;
			float dy = targetY - y;
			float vv = (float) Math.sqrt(dx * dx + dy * dy);
			// A target equal to the current position would divide by zero, so a new choice is
			// rolled instead.
			if (vv == 0) {
				change();
			} else {
				velocityX = dx * SPEED / vv;
				velocityY = dy * SPEED / vv;
				this.timer = (int) (vv / SPEED);
				this.mode = 3;
			}
		}
	}
}
