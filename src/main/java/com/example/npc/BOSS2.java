/*
 * Runs a two-phase boss enemy as a per-frame state machine keyed on mode. upDate advances the
 * current mode, and the idle mode 1 calls change() to pick the next attack, move or wait; each of
 * those modes ends by returning to mode 1. isHit applies damage, switches to the enraged phase
 * (mode 5 arm extension) once hp falls below half of Game.boss_max, and enters the death mode 20
 * at zero hp. render and movePY read the shared position, arm offsets and bob state that the modes
 * update.
 */
package com.example.npc;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.example.ldzz.BG;
import com.example.ldzz.Game;
import com.example.ldzz.MC;
import com.example.ldzz.NZDManager;
import com.example.ldzz.SenceLevel;
import com.example.ldzz.SenceRen;
import com.example.ldzz.Tools;
import com.g9e.openGL.Image;

public class BOSS2 extends NPC
{
	/**
	 * Spring-like bobbing state: bobPos is the accumulated offset from rest and bobVel its
	 * per-frame change, both advanced only by movePY.
	 */
	float bobPos;
	float bobVel;
	float velX;
	float velY;
	float randFloat1;
	float randFloat2;
	float randFloat3;
	float tl;
	/**
	 * Reused per mode: in mode 3 these hold the destination; in mode 4 targetX is the sweep's
	 * start x and targetY counts how often the boss passes it.
	 */
	float targetX;
	float targetY;
	float armOffX;
	float armOffY;
	final int speed = 15;
	Image images[];
	int mode;
	int timer;
	float dist1,dist2;
	int deathTimer;
	boolean enraged;
	
	public BOSS2(Image[] im, int argLev)
	{
		super();
		bobVel = MC.ran.nextFloat()*4 -2;
		images = im;
		x = 270;
		y = -200;
		level = argLev;
		mode = -1;
		timer = 0;
		armOffX = 0;
		armOffY = 0;
		dist1 = 180;
		dist2 = 180;
		enraged = false;
		// Example: level 1 and Game.nd 0 give 1500 + 2000 + 0 = 3500 hp, which also becomes the
		// bar's maximum.
		hp = level*1500 + 2000 + Game.nd*1500;
		Game.boss_hp = Game.boss_max = (int)hp;
		visible = true;
	}
	@Override
	public boolean isHit(float argX, float argY, float argD, Game game) 
	{
		boolean result = false;
		
		// Before enraging, the hitbox is a 200 by 200 square around the centre. The half-hp check
		// uses integer division of boss_max.
		if(!enraged)
		{
			if(Math.abs(x - argX)<100 && Math.abs(y - argY)<100)
			{
				hp -= argD;
				game.tm.create(70, argX, argY,0,0);
				if(hp < Game.boss_max/2)
				{
					enraged = true;
					mode = 5;
				}
				result = true;
			}
		}
		else
		{
			// The enraged hitbox is the union of three zones: a narrow central body, two side
			// bands 40 to 75 out, and a wide strip from 140 above to 20 below y.
			if((Math.abs(x - argX)<40 && Math.abs(y - argY)<80) ||
			   (Math.abs(x - argX)>=40 && Math.abs(x - argX)<75&& Math.abs(y - argY)<140) ||
			    (Math.abs(x - argX)<190 && argY<y+20 && argY>y-140))
			{
				hp -= argD;
				// The mode<20 guard makes the death sequence start once even if more hits land
				// while dying.
				if(hp <= 0 && mode<20)
				{
					Game.score+=500;
					deathTimer = 0;
					mode = 20;
					timer = 0;
					game.player.win();
					Game.boss_max = 0;
					MC.zdTime = 20;
				}
				result = true;
			}
		}
		
		return result;
	}

	@Override
	public void dead(Game game) 
	{
		
	}

	@Override
	public void render(Canvas canvas, Paint paint) 
	{
		// The random 0 to 7 added to y makes this sprite jitter every frame.
		Tools.paintScaleBitmap(images[4] , x, y-110 + MC.ran.nextInt(8), images[4].size.width/2 , 130, 1, 1, -1);
		
		if(enraged)
		{
			Tools.paintScaleBitmap(images[4] , x+24+armOffX, y-80+armOffY + MC.ran.nextInt(8), images[4].size.width/2 , 130, 1, 1, -1);
			Tools.paintScaleBitmap(images[4] , x-24-armOffX, y-80+armOffY + MC.ran.nextInt(8), images[4].size.width/2 , 130, 1, 1, -1);

		}
		
		Tools.paintScaleBitmap(images[1], x+armOffX+44, y +armOffY, images[1].size.width/2 , images[1].size.height/2, -1, 1, -1);
		Tools.drawBitmap(images[1], x-images[1].size.width/2-44-armOffX, y +armOffY-images[1].size.height/2,-1);

		Tools.drawBitmap(images[2], x-images[2].size.width/2-52-armOffX, y-10-30+armOffY,-1);
		Tools.drawBitmap(images[2], x-images[2].size.width/2+52+armOffX, y-10-30+armOffY,-1);
		Tools.drawBitmap(images[0], x-images[0].size.width/2, y-images[0].size.height/2, -1);

	}
	@Override
	public void renderYing(Canvas canvas, Paint paint) 
	{
		Tools.paintScaleBitmap(images[3], x + BG.yx , y + BG.yy, images[3].size.width/2, images[3].size.height/2, 0.6f, 0.6f, -120); 
	}
	@Override
	public void upDate(Game game)
	{
		NZDManager nzm = game.nzm;
		switch(mode)
		{
			case -1:
				this.t_w--;
				if(t_w == 0)
				{
					mode = 0;
				}
				break;
			// The boss descends 15 per frame to y 250, then idles with timer 0 so change() runs on
			// the next frame.
			case 0:
				y += speed;
				if(y > 250)
				{
					y = 250;
					mode = 1;
					timer = 0;
				}
				break;
			case 1:
				timer--;
				if(timer <= 0)
				{
					change();
				}
				movePY();
				break;
			case 2:
				timer++;
				if(timer < 30)
				{
					// Fires 9 bullets per frame for timer 1 to 29, or 15 when enraged at Game.nd 2
					// or higher. It then holds until timer reaches 40 and idles for 20 frames.
					nzm.createByN(2, x-50, y + 50, 180, 15);
					nzm.createByN(2, x-55, y + 50, 210, 15);
					nzm.createByN(2, x-45, y + 50, 150, 15);
					nzm.createByN(2, x+50, y + 50, 180, 15);
					nzm.createByN(2, x+55, y + 50, 150, 15);
					nzm.createByN(2, x+45, y + 50, 210, 15);
					nzm.createByN(2, x, y + 20, 180, 15);
					nzm.createByN(2, x+5, y + 20, 150, 15);
					nzm.createByN(2, x-5, y + 20, 210, 15);
					
					if(enraged && Game.nd>=2)
					{
						nzm.createByN(2, x-120, y + 80, 180, 15);
						nzm.createByN(2, x-125, y + 80, 210, 15);
						nzm.createByN(2, x-115, y + 80, 150, 15);
						nzm.createByN(2, x+120, y + 80, 180, 15);
						nzm.createByN(2, x+125, y + 80, 150, 15);
						nzm.createByN(2, x+115, y + 80, 210, 15);
					}
				}
				else if(timer >= 40)
				{
					timer = 20;
					mode = 1;
				}
				
				movePY();
				break;
			case 3:
				// The boss travels for the frame count set in change(), then snaps exactly onto
				// the target to absorb rounding and starts the mode 9 burst there.
				x += velX;
				y += velY;
				timer--;
				if(timer < 0)
				{
					timer = 0;
					x= targetX;
					y = targetY;
					mode = 9;
				}
				
				movePY();
				break;
			case 4:
				x += velX;
				timer++;
				
				if(timer < 50)
				{
					// During the first 49 frames, 8 bullets go out 45 degrees apart, and adding
					// timer rotates the ring one degree per frame.
					for(int i=0; i<8; i++)
						nzm.createByN(2, x, y+30, i*45 + timer, 20);
				}
				
				// A pass counts when x is within one step of its start. The fourth pass makes
				// targetY exceed 3 and returns to idle.
				if(Math.abs(x - targetX)< Math.abs(velX))
				{
					targetY += 1;
					if(targetY > 3)
					{
						timer = 10;
						mode = 1;
					}
				}
				if(x < 150)
					velX = Math.abs(velX);
				else if(x > 390)
					velX = -Math.abs(velX);
					
				movePY();
				break;
			case 5:
				// Moving the arms out to 72 takes 9 frames, then mode 6 waits 10 frames and mode 7
				// lowers them to 40 in 8 frames.
				armOffX += 8;
				if(armOffX >= 72)
				{
					armOffX = 72;
					mode = 6;
					timer = 10;
				}
				break;
			case 6:
				timer--;
				if(timer <= 0)
				{
					timer = 0;
					mode = 7;
				}
				break;
			case 7:
				armOffY += 5;
				if(armOffY >= 40)
				{
					armOffY = 40;
					timer = 20;
					mode = 1;
				}
				break;
			case 8:
				timer++;
				// In each 6-frame group, remainders 2 to 4 emit rings 0 to 2 at radius 40, 35 and
				// 30 with speed 8 to 10. Example: timer 14 gives angleBase 2*36+162 = 234, ring 0
				// and radius 40.
				if((timer < 60) && (timer%6 == 2 || timer%6 == 3 || timer%6==4))
				{
					int angleBase = (timer/6)*36 + 162;
					int ring = timer%6 - 2;
					int radius = 40 - ring*5;
					// There are 24 points 15 degrees apart around each of two centres, 100 to
					// either side of x.
					for(int i=0; i<24; i++)
					{
						nzm.createByN(1, (float)(x-100 + radius*Math.sin(((i*15)*3.1415)/180)), 
								 (float)(y+80 + radius*Math.cos(((i*15)*3.1415)/180)), 
								 angleBase, ring+8);
						nzm.createByN(1, (float)(x+100 + radius*Math.sin(((i*15)*3.1415)/180)), 
								 (float)(y+80 + radius*Math.cos(((i*15)*3.1415)/180)), 
								 angleBase, ring+8);
					}
				}
				else if(timer > 60)
				{
					timer = 20;
					mode = 1;
				}
				break;
			case 9:
				timer++;
				// Every fifth frame alternates between a full circle and one rotated by half the
				// spacing: 18 bullets 20 degrees apart, or 36 bullets 10 degrees apart from
				// Game.nd 2.
				if(timer <= 30)
				{
					if(Game.nd < 2)
					{
						if(timer%10 == 0)
						{
							for(int i=0; i<18; i++)
							{
								nzm.createByN(2, x, y, i*20 + 180, 15);
							}
						}
						if(timer%10 == 5)
						{
							for(int i=0; i<18; i++)
							{
								nzm.createByN(2, x, y, i*20 + 10 + 180, 15);
							}
						}
					}
					else
					{
						if(timer%10 == 0)
						for(int i=0; i<36; i++)
						{
							nzm.createByN(2, x, y, i*10 + 180, 15);
						}
						if(timer%10 == 5)
						for(int i=0; i<36; i++)
						{
							nzm.createByN(2, x, y, i*10 + 5 + 180, 15);
						}
					}
				}
				else
				{
					timer = 30;
					mode = 1;
				}
				break;
			case 20:
				deathTimer++;
				// Each frame makes up to six random explosions, each with roughly a one-in-four
				// chance, spread over the wide body and the tall central column.
				for(int i =0; i < 3; i++)
				{
					if(MC.ran.nextFloat() < 0.5 && MC.ran.nextFloat() < 0.5)
						game.tm.create(Tools.getIntRandom(1, 3), x + Tools.getIntRandom(-230, 230), y + Tools.getIntRandom(-120, 0), 0, Tools.getIntRandom(6, 15));
					if(MC.ran.nextFloat() < 0.5 && MC.ran.nextFloat() < 0.5)
						game.tm.create(Tools.getIntRandom(1, 3), x + Tools.getIntRandom(-75, 75), y + Tools.getIntRandom(-170, 170), 0, Tools.getIntRandom(6, 15));
				}
				if(deathTimer>70)
				{
					this.visible = false;
					if(SenceLevel.levelIndex == 8)
					{
						SenceRen.RW_JILU[9] +=1;
					}
				}
				// the boss hp bar is not updated while dying
				return;
		}
		
		Game.boss_hp = (int)hp;
	}
	
	// vertical bobbing around the rest position
	public void movePY()
	{
		y += bobVel;
		bobPos += bobVel;
		// Pulls back toward rest in proportion to bobPos with a random divisor of 25 to 50, and
		// adds noise of up to 0.1 so the motion never settles into a fixed cycle.
		bobVel -= bobPos / Tools.getIntRandom(25, 50);
		bobVel += MC.ran.nextFloat() * 0.2f - 0.1f;
	} 
	
	public void change()
	{
		int rand;
		
		if(!enraged)
			rand = Tools.getIntRandom(10, 100);
		else
			rand = Tools.getIntRandom(10, 150);
		
		// Thresholds: below 10 waits 20 to 80 frames, below 40 fires the volley, below 70 sweeps,
		// below 100 relocates, and anything higher uses the ring attack. The higher values come
		// from the 10 to 150 range used when enraged.
		if(rand<10)
		{
			timer = Tools.getIntRandom(20, 80);
			mode = 1;
		}
		else if(rand<40)
		{
			timer = 0;
			mode = 2;
		}
		else if(rand<70)
		{
			if(MC.ran.nextFloat()<0.5)
				velX = 5;
			else
				velX = -5;
			targetX = x;
			targetY = 0;
			timer = 0;
			mode = 4;
		}
		else if(rand<100)
		{
			targetX = Tools.getIntRandom(180, 360);
			targetY = Tools.getIntRandom(150, 350);
			
			float dx = (targetX-x);
			float dy = (targetY-y);
			float d = (float)Math.sqrt(dx*dx + dy*dy);
			
			// A zero distance would divide by zero, so the choice is rolled again.
			if(d==0)
			{
				change();
			}
			else
			{
				velX = speed*(dx)/d;
				velY = speed*(dy)/d;
				// The frame count is distance over 15. Example: moving from (270,250) to (270,340)
				// gives d 90, velY 15 and timer 6.
				timer = (int)(d/speed);
				mode = 3;
			}
		}
		else
		{
			mode = 8;
			timer = 0;
		}
		
	}
}
