/*
 * A boss enemy that drops in from above the screen, hovers with a spring-like bob and cycles
 * through randomly chosen attack patterns in an integer state machine run by upDate once per
 * frame. State 1 is the idle hub: when its timer runs out, change() picks the next state, and each
 * attack ends by returning to state 1 with a fresh cooldown. Four inner Turret objects ride at
 * fixed offsets from the boss and aim and fire on their own timers. isHit tests shots against
 * three stacked rectangles, and zero hp switches to state 20, which plays explosion effects and
 * then hides the boss.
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

public class BOSS7 extends NPC {	
	/**
	 * Destination of the state 3 dash, chosen in change(); the boss snaps to it when the dash
	 * timer runs out.
	 */
	float targetX;
	float targetY;
	/**
	 * Per-frame step. In state 4 its sign flips to sweep between x 250 and 290; in state 6 it is
	 * treated as an unsigned step toward the centre.
	 */
	float velocityX;
	float velocityY;
	final int moveSpeed = 15;
	int timer;
	int state;
	/**
	 * Spring divisor in movePY; a larger value gives a slower, wider bob.
	 */
	float bobPeriod;
	float bobOffset;
	float bobVelocity;
	/**
	 * Stays 0 until state 6 sets it to 20, and it is then passed to every bullet of the state 7
	 * wall.
	 */
	float bulletSpeed;
	Image[] images;
	Turret[] turrets;
	int deathTimer;

	public BOSS7(Image[] images, int level) {
		turrets = new Turret[4];
		bobVelocity = 1.2f;
		bobPeriod = Tools.getIntRandom(25, 35);
		this.images = images;
		x = 270;
		y = -200;
		this.level = level;		
		// State -1 waits until the inherited t_w counts down to exactly zero.
		state = -1;
		timer = 0;
		bulletSpeed = 0;
		turrets[0] = new Turret(-190, -80);
		turrets[1] = new Turret(-130, -50);
		turrets[2] = new Turret(190, -80);
		turrets[3] = new Turret(130, -50);
		// Example: level 1 at Game.nd 0 gives 2000 + 1500 + 0 = 3500 hp, copied into both HUD
		// values.
		hp = 2000 + level * 1500 + Game.nd * 1500;
		Game.boss_hp = Game.boss_max = (int) hp;
		visible = true;
	}

	@Override
	public boolean isHit(float npcX, float npcY, float hurt, Game game) {
		boolean ishit = false;
		// The hit area narrows downward (y grows down the screen): 230 px half-width from 20 to
		// 120 px above centre, 150 from 20 above to 40 below, 50 from 40 to 100 below.
		if ((Math.abs(x - npcX) < 230 && y - npcY < 120 && y - npcY > 20)
				|| (Math.abs(x - npcX) < 150 && y - npcY < 20 && y - npcY > -40)
				|| Math.abs(x - npcX) < 50 && y - npcY < -40 && y - npcY > -100) {
			hp -= hurt;
			game.tm.create(70, npcX, npcY, 0, 0);
			// The state < 20 guard makes the kill bonus and win call run once; later hits still
			// lower hp and spawn effects.
			if (hp <= 0 && state < 20) {
				Game.score += 500;
				deathTimer = 0;
				state = 20;
				timer = 0;
				game.player.win();
				Game.boss_max = 0;
				MC.zdTime = 20;
			}
			ishit = true;
		}
		return ishit;
	}

	@Override
	public void dead(Game game) {

	}

	@Override
	public void render(Canvas g, Paint paint) {
		// Drawn first so the body covers it, at double scale with 0–7 px of random vertical jitter
		// each frame.
		Tools.paintScaleBitmap(images[3], x, y - 110 + MC.ran.nextInt(8),
				images[3].size.width / 2f, 130, 2, 2, -1);
		Tools.drawBitmap(images[0], x - images[0].size.width / 2f, y
				- images[0].size.height / 2f, -1);
		Tools.drawBitmap(images[2], x - images[2].size.width / 2f, y
				- images[2].size.height / 2f - 40, -1);
		for (int i = 0; i < turrets.length; i++) {
			turrets[i].render();
		}
	}

	@Override
	public void renderYing(Canvas g, Paint paint) {
		// Drawn at 0.6 scale, shifted by the background offsets BG.yx and BG.yy.
		Tools.paintScaleBitmap(images[4], x + BG.yx, y + BG.yy - 70, images[4].size.width / 2f,
				images[4].size.height / 2f, 0.6f, 0.6f, -120);
	}

	@Override
	public void upDate(Game game) {
		NZDManager zm = game.nzm;
		switch (state) {
		case -1:
			t_w--;
			if (t_w == 0) {
				state = 0;
			}
			break;
		case 0:
			// Descends 15 px a frame from y -200; the 31st frame reaches 265 and is clamped to
			// 250.
			y += 15;
			if (y > 250) {
				y = 250;
				state = 1;
				timer = 10;
			}
			break;
		case 1:
			timer--;
			if (timer <= 0) {
				change();
			}
			movePY();
			break;
		case 2:
			timer++;
			// Below Game.nd 2 the fan bullets use speed 15 instead of 20 and the stream uses 20
			// instead of 25; the break skips the harder branch.
			if(Game.nd<2){
				// Fires 21 of every 30 frames: three bullets at 150, 180 and 210 from each side
				// gun. Until frame 80, odd frames also add four bullets from x-15 to x+15.
				if (timer % 30 <= 20) {
					zm.createByN(2, x - 65, y - 30, 180, 15);
					zm.createByN(2, x - 70, y - 30, 210, 15);
					zm.createByN(2, x - 60, y - 30, 150, 15);
					zm.createByN(2, x + 65, y - 30, 180, 15);
					zm.createByN(2, x + 60, y - 30, 210, 15);
					zm.createByN(2, x + 70, y - 30, 150, 15);
				}
				if (timer <= 80 && timer % 2 == 1) {
					for (int i = 1; i < 5; i++) {
						zm.createByN(2, x - 25 + i * 10, y - 5, 180, 20);
					}
				} else if (timer > 80) {
					timer = 20;
					state = 1;
				}
				break;
			}
			if (timer % 30 <= 20) {
				zm.createByN(2, x - 65, y - 30, 180, 20);
				zm.createByN(2, x - 70, y - 30, 210, 20);
				zm.createByN(2, x - 60, y - 30, 150, 20);
				zm.createByN(2, x + 65, y - 30, 180, 20);
				zm.createByN(2, x + 60, y - 30, 210, 20);
				zm.createByN(2, x + 70, y - 30, 150, 20);
			}
			if (timer <= 80 && timer % 2 == 1) {
				for (int i = 1; i < 5; i++) {
					zm.createByN(2, x - 25 + i * 10, y - 5, 180, 25);
				}
			} else if (timer > 80) {
				timer = 20;
				state = 1;
			}
			break;
		case 3:
			x += velocityX;
			y += velocityY;
			// The timer holds the whole frames that change() computed; after them the position
			// snaps to the target so rounding cannot leave it short.
			timer--;
			if (timer < 0) {
				timer = 0;
				x = targetX;
				y = targetY;
				state = 5;
			}
			movePY();
			break;
		case 4:
			x += velocityX;
			timer++;
			// Each gun fires three bullets 120 degrees apart, rotating 10 degrees a frame, the
			// right gun in the opposite sense. The easier mode fires only on even frames, and
			// frames 31 to 80 only sweep.
			if(Game.nd<2){
				if (timer <= 30) {
					if (timer % 2 == 0) {
						zm.createByN(5, x - 65, y - 35, (timer - 1) * 10 + 120, 3);
						zm.createByN(5, x - 65, y - 35, (timer - 1) * 10 + 0, 3);
						zm.createByN(5, x - 65, y - 35, (timer - 1) * 10 - 120, 3);
						zm.createByN(5, x + 65, y - 35, 180 - (timer - 1) * 10, 3);
						zm.createByN(5, x + 65, y - 35, 60 - (timer - 1) * 10, 3);
						zm.createByN(5, x + 65, y - 35, -60 - (timer - 1) * 10, 3);
					}
				} else if (timer > 80) {
					timer = 20;
					state = 1;
				}
			}else{
				if (timer <= 30) {
					zm.createByN(5, x - 65, y - 35, (timer - 1) * 10 + 120, 3);
					zm.createByN(5, x - 65, y - 35, (timer - 1) * 10 + 0, 3);
					zm.createByN(5, x - 65, y - 35, (timer - 1) * 10 - 120, 3);
					zm.createByN(5, x + 65, y - 35, 180 - (timer - 1) * 10, 3);
					zm.createByN(5, x + 65, y - 35, 60 - (timer - 1) * 10, 3);
					zm.createByN(5, x + 65, y - 35, -60 - (timer - 1) * 10, 3);
				} else if (timer > 80) {
					timer = 20;
					state = 1;
				}
			}
			if (x < 250) {
				velocityX = Math.abs(velocityX);
			} else if (x > 290) {
				velocityX = -Math.abs(velocityX);
			}
			movePY();
			break;
		case 5:
			// Each firing frame, each gun sends four bullets 90 degrees apart turning +5 degrees a
			// frame and four turning -5. Frames 1 to 91 turn each set through 450 degrees.
			timer++;
			if(Game.nd<2){
				if (timer <= 91) {
					if (timer % 2 == 0) {
						zm.createByN(2, x - 65, y - 35, (timer - 1) * 5 + 135, 10);
						zm.createByN(2, x - 65, y - 35, (timer - 1) * 5 - 45, 10);
						zm.createByN(2, x - 65, y - 35, (timer - 1) * 5 + 225, 10);
						zm.createByN(2, x - 65, y - 35, (timer - 1) * 5 + 45, 10);
						
						zm.createByN(2, x - 65, y - 35, 135 - (timer - 1) * 5, 10);
						zm.createByN(2, x - 65, y - 35, -45 - (timer - 1) * 5, 10);
						zm.createByN(2, x - 65, y - 35, 225 - (timer - 1) * 5, 10);
						zm.createByN(2, x - 65, y - 35, 45 - (timer - 1) * 5, 10);
						
						zm.createByN(2, x + 65, y - 35, (timer - 1) * 5 + 135, 10);
						zm.createByN(2, x + 65, y - 35, (timer - 1) * 5 - 45, 10);
						zm.createByN(2, x + 65, y - 35, (timer - 1) * 5 + 225, 10);
						zm.createByN(2, x + 65, y - 35, (timer - 1) * 5 + 45, 10);
						
						zm.createByN(2, x + 65, y - 35, 135 - (timer - 1) * 5, 10);
						zm.createByN(2, x + 65, y - 35, -45 - (timer - 1) * 5, 10);
						zm.createByN(2, x + 65, y - 35, 225 - (timer - 1) * 5, 10);
						zm.createByN(2, x + 65, y - 35, 45 - (timer - 1) * 5, 10);
					}						
				} else if (timer > 91) {
					timer = 50;
					state = 1;
				}
			}else{
				if (timer <= 91) {
					zm.createByN(2, x - 65, y - 35, (timer - 1) * 5 + 135, 10);
					zm.createByN(2, x - 65, y - 35, (timer - 1) * 5 - 45, 10);
					zm.createByN(2, x - 65, y - 35, (timer - 1) * 5 + 225, 10);
					zm.createByN(2, x - 65, y - 35, (timer - 1) * 5 + 45, 10);
					
					zm.createByN(2, x - 65, y - 35, 135 - (timer - 1) * 5, 10);
					zm.createByN(2, x - 65, y - 35, -45 - (timer - 1) * 5, 10);
					zm.createByN(2, x - 65, y - 35, 225 - (timer - 1) * 5, 10);
					zm.createByN(2, x - 65, y - 35, 45 - (timer - 1) * 5, 10);
					
					zm.createByN(2, x + 65, y - 35, (timer - 1) * 5 + 135, 10);
					zm.createByN(2, x + 65, y - 35, (timer - 1) * 5 - 45, 10);
					zm.createByN(2, x + 65, y - 35, (timer - 1) * 5 + 225, 10);
					zm.createByN(2, x + 65, y - 35, (timer - 1) * 5 + 45, 10);
					
					zm.createByN(2, x + 65, y - 35, 135 - (timer - 1) * 5, 10);
					zm.createByN(2, x + 65, y - 35, -45 - (timer - 1) * 5, 10);
					zm.createByN(2, x + 65, y - 35, 225 - (timer - 1) * 5, 10);
					zm.createByN(2, x + 65, y - 35, 45 - (timer - 1) * 5, 10);
				} else {
					timer = 50;
					state = 1;
				}
			}
			break;
		case 6:
			// The 10 px dead band around 270 is wider than the 5 px step, so the approach cannot
			// jump over it. Example: 262, then 267, then a snap to 270.
			if (x < 265) {
				x += velocityX;
			}else if(x > 275){
				x -= velocityX;
			} else {
				x = 270;
				bulletSpeed = 20;
				state = 7;
			}
			break;
		case 7:
			timer++;
			// Fires on 6 of every 30 frames. The inner V has 20 pairs spaced 10 px apart, rising
			// from 155 px below centre by i*7 (the integer 105/15). The outer arms have 10 pairs
			// from ±200 px, rising 12 px per step.
			if ( timer % 30 <= 5) {
				for (int i = 0; i < 20; i++) {					
					zm.create(2, x + i * 10, y + 155 - i *105/15,
								0, bulletSpeed, 0);
					zm.create(2, x - i * 10, y + 155 - i *105/15,
								0, bulletSpeed, 0);
				}
				for (int i = 0; i < 10; i++) {					
					zm.create(2, x + 200 + i * 5, y + 15 - i * 12,
							0, bulletSpeed, 0);
					zm.create(2, x - 200 - i * 5, y + 15 - i * 12,
							0, bulletSpeed, 0);
				}
			}
			if ( timer >= 99) {
				timer = 30;
				state = 1;
			}
			break;
		case 20:
			// Each frame makes three tries of two independent 25% chances (0.5 * 0.5), one over
			// the wide upper band and one over the narrow column.
			deathTimer++;
			for (int i = 0; i < 3; i++) {
				if (MC.ran.nextFloat() < 0.5
						&& MC.ran.nextFloat() < 0.5) {
					game.tm.create(
							Tools.getIntRandom(1, 3),
							x + Tools.getIntRandom(-230, 230),
							y
									+ Tools.getIntRandom(-120, 0),
							0, Tools.getIntRandom(6, 15));
				}
				if (MC.ran.nextFloat() < 0.5
						&& MC.ran.nextFloat() < 0.5) {
					game.tm.create(
							Tools.getIntRandom(1, 3),
							x + Tools.getIntRandom(-75, 75),
							y
									+ Tools.getIntRandom(-170, 170),
							0, Tools.getIntRandom(6, 15));
				}
			}
			// After frame 70 the boss is hidden, and on level index 8 record slot 9 is
			// incremented.
			if (deathTimer > 70) {
				visible = false;
				if (SenceLevel.levelIndex == 8) {
					SenceRen.RW_JILU[9] ++;
				}
			}
			// Returning here skips the turret updates and the boss_hp sync for the rest of the
			// death sequence.
			return;
		}
		// Turrets update after the boss moves, so they take this frame's boss position.
		for (int i = 0; i < turrets.length; i++) {
			turrets[i].update(game);
		}
		Game.boss_hp = (int) hp;
	}

	public void movePY() {// 漂浮运动
		// bobVelocity and bobOffset are never reset between states, so the bob carries on across
		// every state that calls movePY.
		y += bobVelocity;
		bobOffset += bobVelocity;
		// Velocity is pulled back by offset/period, a discrete spring about the start point.
		// Example: period 30 gives a cycle of about 2π√30 ≈ 34 frames, and a 1.2 start speed gives
		// about 6.6 px of swing.
		bobVelocity -= bobOffset / bobPeriod;
	}

	public void change() {
		// Thresholds: 10–39 start the state 2 fan, 40–69 the state 4 sweep, 70–99 a dash, and 100
		// up the state 6 return to centre.
		int p = Tools.getIntRandom(10, 120);
		if (p < 10) {
			timer = Tools.getIntRandom(20, 80);
			state = 1;
			return;
		}
		if (p < 40) {
			timer = 0;
			state = 2;
			return;
		}
		if (p < 70) {
			if (MC.ran.nextFloat() < 0.5f) {
				velocityX = 5;
			} else
				velocityX = -5;
			timer = 0;
			state = 4;
			return;
		}
		if (p < 100) {
			targetX = Tools.getIntRandom(250, 290);
			targetY = Tools.getIntRandom(150, 350);
			float dx = targetX - x;
			float dy = targetY - y;
			float len = (float) Math.sqrt(dx * dx + dy * dy);
			// Zero distance would divide by zero, so it draws again.
			if (len == 0) {
				change();
				return;
			} else {
				// Velocity has length moveSpeed. Example: from (270,250) to (250,350) the length
				// is about 102, giving velocity (-2.9, 14.7) and timer 6. State 3 moves 7 frames
				// and then snaps to the target.
				velocityX = moveSpeed * dx / len;
				velocityY = moveSpeed * dy / len;
				timer = (int) (len / moveSpeed);
				state = 3;
				return;
			}
		}else{
			timer = 0;
			velocityX = 5;
			state =6;
			return;
		}
	}

	/**
	 * A gun mounted at a fixed offset from the boss. It waits, turns to a random or player-facing
	 * angle, then fires one volley or a burst.
	 */
	class Turret {
		float x;
		float y;
		float offsetX;
		float offsetY;
		int state; // 0:等待 1:转向目标 2:单次射击 3:连续射击
		/**
		 * Degrees; 0 points straight down, since the muzzle sits at (x - 80 sin, y + 80 cos).
		 */
		int angle;
		int targetAngle;
		int timer;// 计时器,发射频率
		/**
		 * Negative while recoiling; render adds it to the pivot, and -8 recovers by 2 a frame,
		 * reaching 0 after four frames.
		 */
		int recoil; // 后座力

		Turret(float offsetX, float offsetY) {
			this.offsetX = offsetX;
			this.offsetY = offsetY;
			this.x = BOSS7.this.x + offsetX;
			this.y = BOSS7.this.y + offsetY;
			timer = Tools.getIntRandom(50, 350);
			state = 0;
			recoil = 0;
		}

		void render() {// 绘制
			Tools.paintRotateImage(images[1], x, y, angle,
					images[1].size.width / 2f, 20 + recoil, -1);
		}

		void update(Game game) {
			NZDManager zm = game.nzm;
			x = BOSS7.this.x + offsetX;
			y = BOSS7.this.y + offsetY;
			if (recoil < 0) {
				recoil += 2;
				if (recoil >= 0) {
					recoil = 0;
				}
			}
			switch (state) {
			case 0:
				timer--;
				if (timer <= 0) {
					// 40% pick a random angle within ±30; otherwise aim from the boss centre, not
					// the turret, at the player. A player straight below gives atan2(0, +) = 0.
					if (MC.ran.nextFloat() < 0.4) {
						targetAngle = Tools.getIntRandom(-30, 30);
					} else {
						targetAngle = (int) (Math.atan2(BOSS7.this.x
								- Player.x, Player.y - BOSS7.this.y)
								  * 180 / Math.PI);
					}
					state = 1;
				}
				break;
			case 1:
				// Angles are ints turned one degree a frame, so equality is always reached.
				if (angle < targetAngle) {
					angle++;
				} else if (angle > targetAngle) {
					angle--;
				} else {
					if (Tools.getIntRandom(0, 100) < 40) {
						timer = 0;
						state = 2;
					} else {
						timer = 0;
						state = 3;
					}
				}
				break;
			case 2:
				timer++;
				// After a 5-frame delay, three bullets leave the muzzle 80 px out. The side two
				// are 0.05 rad off the barrel and slightly slower, so the group spreads.
				if (timer >= 5) {// 发射子弹
					recoil = -8;
					float jiao = angle * 3.1415f / 180;
					zm.createByN(2, (float) (x - 80 * Math.sin(jiao)),
							(float) (y + 80 * Math.cos(jiao)),
							angle + 180, 15);
					zm.createByN(2,
							(float) (x - 80 * Math.sin(jiao + 0.05f)),
							(float) (y + 80 * Math.cos(jiao + 0.05f)),
							angle + 180, 14.5f);
					zm.createByN(2,
							(float) (x - 80 * Math.sin(jiao - 0.05f)),
							(float) (y + 80 * Math.cos(jiao - 0.05f)),
							angle + 180, 14.5f);
					// Waits 50–150 frames before choosing a new target.
					timer = Tools.getIntRandom(50, 150);
					state = 0;
				}
				break;
			case 3:
				timer++;
				if (timer == 5) {
					recoil = -8;
				}
				// Fires a volley every frame from 5 to 12, eight volleys, then returns to waiting.
				if (timer >= 5) {// 发射子弹
					recoil = -8;
					float jiao = angle * 3.1415f / 180;
					zm.createByN(2, (float) (x - 80 * Math.sin(jiao)),
							(float) (y + 80 * Math.cos(jiao)),
							angle + 180, 15);
					zm.createByN(2,
							(float) (x - 80 * Math.sin(jiao + 0.05f)),
							(float) (y + 80 * Math.cos(jiao + 0.05f)),
							angle + 180, 14.5f);
					zm.createByN(2,
							(float) (x - 80 * Math.sin(jiao - 0.05f)),
							(float) (y + 80 * Math.cos(jiao - 0.05f)),
							angle + 180, 14.5f);
				}
				if (timer >= 12) {
					timer = Tools.getIntRandom(50, 150);
					state = 0;
				}
				break;
			}
		}
	}
}
