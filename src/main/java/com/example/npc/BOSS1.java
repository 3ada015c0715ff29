/*
 * Drives a boss as a per-frame state machine keyed on mode. After an entry sequence it calls
 * change to pick one of four attack patterns, each of which fires bullets through the game's
 * NZDManager and ends by calling change again. upDate advances the current mode once per frame and
 * mirrors hp into Game.boss_hp. isHit applies damage and starts the death sequence, and render
 * draws the body from mirrored parts whose offsets and angles the entry modes animate. Game.nd
 * adds bullets, shortens pauses and raises hp.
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

public class BOSS1 extends NPC
{
	Image[] images;
	/**
	 * -1 waits, 0 climbs, 1 descends, 6 and 7 unfold the parts, 2 to 5 are attacks, and 20 is the
	 * death sequence.
	 */
	int mode;
	int timer;
	float scaleX,scaleY;
	float offsetX1,offsetX2,offsetY2
			,offsetX3,offsetY3,angle,angle1,swingAngle;
	/**
	 * Swing direction for modes 4 and 5: 0 raises swingAngle toward 45, 1 lowers it toward -45.
	 */
	int phase;
	
	int time=0;
	final int SPEED=15; 
	float bobOffset;
	float bobSpeed=1.2f;
	float velocityX,velocityY;
	/**
	 * Spring constant for movePY, fixed per boss at construction; a larger value gives a slower,
	 * wider bob.
	 */
	float bobPeriod=Tools.getIntRandom(25, 35);
	float moveStartX, moveStartY;
	int frameCount;

	
	public BOSS1(Image[] _im,int _level)
	{
		
		images=_im;
		// Starts far from its later resting point (270, 30) while mode -1 counts down t_w.
		x=-270;
		y=1000;
		level=_level;
		
		mode=-1;
		timer=0;
		
		scaleX=0.9f;
		scaleY=0.9f;
		
		time=0;
		
		offsetX1=0;
		offsetX2=0;
		offsetY2=0;
		offsetX3=0;
		offsetY3=0;
		
		angle=0;
		angle1=0;
		swingAngle=0;
		
		phase=0;
		
		// Example: level 1 at nd 0 gives 1500+2000 = 3500 hp; each nd step adds 1500.
		hp=(level*1500)+2000+Game.nd*1500;
		Game.boss_hp=Game.boss_max=(int)hp;
		visible=true;
	}
	
	
	@Override
	public boolean isHit(float zx, float zy, float h,Game game)
	{
		// Mode 0 is the climb, so hits there are ignored and deal no damage.
		if(mode==0)return false;
		// The hit box reaches 174 either side horizontally and 90 vertically around the boss
		// position.
		if(!(Math.abs(x-zx)<174&&Math.abs(y-zy)<90))return false;
		hp-=h;
		game.tm.create(70, zx, zy, 0, 0);
		// The mode<20 guard makes the kill reward and the switch to mode 20 happen only once, even
		// though hits still land during the death sequence.
		if(hp<=0&&mode<20)
		{
			Game.score+=500;
			frameCount=0;
			mode=20;
			timer=0;
			game.player.win();
			Game.boss_max=0;
			MC.zdTime=20;
		}
		return true;
	}
	
	@Override
	public void dead(Game game)
	{

	}
	
	@Override
	public void render(Canvas g,Paint paint)
	{
		// While climbing in mode 0 only images[5] is drawn, shifted 540 to the right, and the body
		// parts are skipped.
		if(mode==0)
		{
			Tools.drawBitmap(images[5], x-images[5].size.width/2.0f+540, y, -96);
			return;
		}
		
		Tools.paintRotateImage(images[3],x-50-offsetX2,y+10+offsetY2,angle1*0.9f,30,20,-1);
		
		Tools.paintRotateImage(images[3],x-50-offsetX3,y+20+offsetY3,angle*0.9f,30,20,-1);
		
		Tools.paintRotateImage(images[3],x+50+offsetX2,y+10+offsetY2,-angle1*0.9f,30,20,-1.0f,1.0f,-1);
		Tools.paintRotateImage(images[3],x+50+offsetX3,y+20+offsetY3,-angle*0.9f,30,20,-1.0f,1.0f,-1);
		
		Tools.drawBitmap(images[1], x-images[1].size.width/2.0f, y-42, -1);
		
		// nextInt(8) adds 0 to 7 pixels of vertical jitter, drawn independently for each side
		// every frame.
		Tools.paintM2Image(images[4], x-offsetX1-images[4].size.width/2.0f, y+30+70+MC.ran.nextInt(8), -1);
		Tools.paintM2Image(images[4], x+offsetX1-images[4].size.width/2.0f, y+30+70+MC.ran.nextInt(8), -1);
		
		
		Tools.drawBitmap(images[0], x-66-offsetX1, y-42, -1);
		Tools.paintMImage(images[0], x-18+offsetX1, y-42, -1);
		
		Tools.paintRotateImage(images[2],x-offsetX1,y+70,swingAngle,22,12,-1);
		Tools.paintRotateImage(images[2],x+offsetX1,y+70,-swingAngle,22,12,-1);
	}
	
	@Override
	public void renderYing(Canvas g, Paint p)
	{
		// Nothing is drawn here in mode 0; otherwise images[5] is drawn at 0.6 scale about its
		// centre, offset by BG.yx and BG.yy.
		if(mode==0)return;
    	Tools.paintScaleBitmap(images[5], x+BG.yx, y+BG.yy, images[5].size.width/2.0f, images[5].size.height/2.0f, 0.6f, 0.6f, -120);
	}
	
	@Override
	public void upDate(Game game)
	{
		NZDManager zm=game.nzm;
		switch(mode)
		{
			case -1:
			{
				t_w--;
				// t_w is decremented before the test, so it must start positive; mode 0 begins
				// after exactly t_w frames.
				if(t_w==0)mode=0;
				break;
			}
			case 0:
			{
				y-=60;
				// Climbs 60 per frame; once at -300 it snaps to x=270 and stays 10 frames before
				// descending.
				if(y<=-300)
				{
					y=-300;
					x=270;
					timer++;
					if(timer>=10)
					{
						timer=0;
						mode=1;
					}
				}
				break;
			}
			case 1:
			{
				y+=15;
				// Descends 15 per frame to y=30, holds 10 frames, then begins the unfold in mode
				// 6.
				if(y>=30)
				{
					y=30;
					timer++;
					if(timer>=10)
					{
						mode=6;
						timer=0;
					}
				}
				break;
			}
			case 2:
			{
				timer++;
				
				// Fires only at timer 13, 14 and 15, so extraSpeed is 3..5 and bullet speed is 9..11.
				// The 9 bullets span 100..260 degrees in steps of 20, and higher nd adds copies at
				// ±3 degrees.
				if(this.timer>10&&this.timer<20&&(timer%10==3||timer%10==4||timer%10==5))
				{
					int extraSpeed=timer%10;
					for(int i=0;i<9;i++)
					{
						if(Game.nd==0)
						{
							zm.createByN(1, x-62, y+70, i*20-80+180, extraSpeed+6);
							zm.createByN(1, x+62, y+70, i*20-80+180, extraSpeed+6);
						}else if(Game.nd==1)
						{
							zm.createByN(1, x-62, y+70, i*20-80+180, extraSpeed+6);
							zm.createByN(1, x-62, y+70, i*20-80-3+180, extraSpeed+6);
							zm.createByN(1, x+62, y+70, i*20-80+180, extraSpeed+6);
							zm.createByN(1, x+62, y+70, i*20-80-3+180, extraSpeed+6);
						}else
						{
							zm.createByN(1, x-62, y+70, i*20-80+180, extraSpeed+6);
							zm.createByN(1, x-62, y+70, i*20-80-3+180, extraSpeed+6);
							zm.createByN(1, x-62, y+70, i*20-80+3+180, extraSpeed+6);
							
							zm.createByN(1, x+62, y+70, i*20-80+180, extraSpeed+6);
							zm.createByN(1, x+62, y+70, i*20-80-3+180, extraSpeed+6);
							zm.createByN(1, x+62, y+70, i*20-80+3+180, extraSpeed+6);
						}
					}
				}else if(timer>=50+(2-Game.nd)*30)
				{
					// Once the firing window is over, change waits until timer reaches
					// 50+(2-nd)*30: 110 at nd 0, 80 at nd 1, 50 at nd 2.
					change();
				}
				movePY();
				break;
			}
			case 3:
			{
				timer++;
				
				// timer%25==24 with timer<30 holds only at timer 24, so each visit fires one
				// type-3 pair; change follows at 160, 130 or 100 frames for nd 0, 1, 2.
				if(this.timer%25==24&&timer<30)
				{
					zm.createByN(3, x-62, y+70, 180, 20);
					zm.createByN(3, x+62, y+70, 180, 20);
				}else if(timer>=100+(2-Game.nd)*30)
				{
					change();
				}
				movePY();
				break;
			}
			case 4:
			{
				// velocityX is the ±5 set by change; the bounds check below turns it around
				// outside 150..390.
				x+=velocityX;
				timer++;
				if(timer<50)
				{
					if(this.timer>10&&this.timer<20)if(timer%10==3||timer%10==4||timer%10==5)
					{
						int extraSpeed=timer%10;
						for(int i=0;i<9;i++)
						{
							if(Game.nd==0)
							{
								zm.createByN(1, x-62, y+70, i*20-80+180, extraSpeed+6);
								zm.createByN(1, x+62, y+70, i*20-80+180, extraSpeed+6);
							}else if(Game.nd==1)
							{
								zm.createByN(1, x-62, y+70, i*20-80+180, extraSpeed+6);
								zm.createByN(1, x-62, y+70, i*20-80-3+180, extraSpeed+6);
								zm.createByN(1, x+62, y+70, i*20-80+180, extraSpeed+6);
								zm.createByN(1, x+62, y+70, i*20-80-3+180, extraSpeed+6);
							}else
							{
								zm.createByN(1, x-62, y+70, i*20-80+180, extraSpeed+6);
								zm.createByN(1, x-62, y+70, i*20-80-3+180, extraSpeed+6);
								zm.createByN(1, x-62, y+70, i*20-80+3+180, extraSpeed+6);
								
								zm.createByN(1, x+62, y+70, i*20-80+180, extraSpeed+6);
								zm.createByN(1, x+62, y+70, i*20-80-3+180, extraSpeed+6);
								zm.createByN(1, x+62, y+70, i*20-80+3+180, extraSpeed+6);
							}
						}
					}
				}else if(timer<Game.nd*20+70)
				{
					// From timer 50 until nd*20+70 the guns sweep between -45 and 45 degrees in
					// steps of 5 while firing.
					switch(this.phase)
					{
						case 0:
						{
							this.swingAngle+=5;
							if(swingAngle>=45)
							{
								swingAngle=45;
								phase=1;
							}
							break;
						}
						case 1:
						{
							this.swingAngle-=5;
							if(swingAngle<=-45)
							{
								swingAngle=-45;
								phase=0;
							}
							break;
						}
					}
					// Fires every 3-nd frames: every third frame at nd 0, every frame at nd 2.
					if(timer%(3-Game.nd)==0)
					{
						float jiao=(float)(this.swingAngle*Math.PI/180);
						// The muzzle follows the swing: at swingAngle 0, px is 0 and py is 26, and
						// the two bullets get angles -180 and 180, the right side mirroring the
						// left.
						float px=(float)(22*Math.sin(jiao));
						float py=(float)(26*Math.cos(jiao));
						zm.createByN(1, x-32-px, y+70+py, swingAngle-180, 10);
						zm.createByN(1, x+32+px, y+70+py, 180-swingAngle, 10);
					}
				}else if(timer<140)
				{
					if(this.swingAngle>0)
					{
						this.swingAngle-=5;
						if(swingAngle<=0)
						{
							swingAngle=0;
						}
					}else
					{
						this.swingAngle+=5;
						if(swingAngle>=0)
						{
							swingAngle=0;
						}
					}
					// Inside this window the test matches only at timer 110 for nd 0, 1 and 2,
					// since 110 leaves remainder 20 for divisors 90, 45 and 30, so one type-3 pair
					// is fired.
					if(timer%(90/(1+Game.nd))==20)
					{
						zm.createByN(3, x-62, y+70, 180, 20);
						zm.createByN(3, x+62, y+70, 180, 20);
					}
				}else if(timer>150)
				{
					// Timers 140 to 150 do nothing; change first runs at 151.
					change();
				}
				if(x<150)
				{
					velocityX=Math.abs(velocityX);
				}else if(x>390)
				{
					velocityX=-Math.abs(velocityX);
				}
				
				movePY();
				break;
			}
			case 5:
			{
				x+=velocityX;
				timer++;
				if(timer<50)
				{
					switch(this.phase)
					{
						case 0:
						{
							this.swingAngle+=5;
							if(swingAngle>=45)
							{
								swingAngle=45;
								phase=1;
							}
							break;
						}
						case 1:
						{
							this.swingAngle-=5;
							if(swingAngle<=-45)
							{
								swingAngle=-45;
								phase=0;
							}
							break;
						}
					}
					if(timer%(3-Game.nd)==0)
					{
						float jiao=(float)(this.swingAngle*Math.PI/180);
						float px=(float)(22*Math.sin(jiao));
						float py=(float)(26*Math.cos(jiao));
						zm.createByN(1, x-32-px, y+70+py, swingAngle-180, 10);
						zm.createByN(1, x+32+px, y+70+py, 180-swingAngle, 10);
					}
				}else if(timer<100)
				{
					// After timer 50 the swing eases back to 0 in steps of 5.
					if(this.swingAngle>0)
					{
						this.swingAngle-=5;
						if(swingAngle<=0)
						{
							swingAngle=0;
						}
					}else
					{
						this.swingAngle+=5;
						if(swingAngle>=0)
						{
							swingAngle=0;
						}
					}
				}else if(timer<150)
				{
					// This branch is first reached at timer 100, so mode 5 always hands over to
					// change after 100 frames.
					change();
				}
				if(x<150)
				{
					velocityX=Math.abs(velocityX);
				}else if(x>390)
				{
					velocityX=-Math.abs(velocityX);
				}
				
				movePY();
				break;
			}
			case 6:
			{
				timer++;
				// Offsets grow by 4 per frame and clamp at 32 after 8 frames; the mode lasts 10
				// frames.
				this.offsetX1+=4;
				this.offsetX2+=4;
				this.offsetX3+=4;
				
				if(this.offsetX1>=32)
				{
					offsetX1=32;
					offsetX2=32;
					offsetX3=32;
				}
				
				if(timer>=10)
				{
					mode=7;
					timer=0;
				}
				break;
			}
			case 7:
			{
				timer++;
				this.offsetX2-=1;
				this.offsetY2+=2.5;
				this.offsetX3-=4;
				
				this.offsetY3+=10;
				
				// Both clamps re-apply on every later frame, so from frame 4 offsetX2 holds at 28,
				// offsetX3 at 16, and the angles stay set for render.
				if(this.offsetX2<=28)
				{
					offsetX2=28;
					offsetY2=10;
					angle=40;
				}
				if(this.offsetX3<=16)
				{
					offsetX3=16;
					offsetY3=40;
					angle1=60;	
				}
				if(timer>=20)
				{
					change();
				}
				break;
			}
			case 20:
			{
				this.frameCount++;
				// Each of the six tries spawns an effect only when two random draws both fall
				// below 0.5, about one in four.
				for(int i=0;i<3;i++)
				{
					if(MC.ran.nextFloat()<0.5&&MC.ran.nextFloat()<0.5)game.tm.create(Tools.getIntRandom(1,3), x+Tools.getIntRandom(-230, 230), y+Tools.getIntRandom(-120, 0),0,Tools.getIntRandom(6, 15));
					if(MC.ran.nextFloat()<0.5&&MC.ran.nextFloat()<0.5)game.tm.create(Tools.getIntRandom(1,3), x+Tools.getIntRandom(-75, 75), y+Tools.getIntRandom(-170, 170),0,Tools.getIntRandom(6, 15));
				}	
				// frameCount>70 first holds on the 71st frame of the death sequence.
				if(frameCount>70)
				{
					this.visible=false;
					if(SenceLevel.levelIndex==8)
					{
						SenceRen.RW_JILU[9]++;
					}
				}
				// 死亡动画期间不再同步血量
				return;
			}
		}
		
		// Reached by every mode except 20, so Game.boss_hp follows hp each frame until death.
		Game.boss_hp=(int)hp;
	}
	
	public void movePY()
	{
		// Spring step: bobSpeed is pulled back by bobOffset/bobPeriod, so y oscillates around
		// where bobbing began; with period 30 the first step moves y by 1.2 and cuts bobSpeed to
		// 1.16.
		y+=bobSpeed;
	    bobOffset+=bobSpeed;
	    bobSpeed-=bobOffset/bobPeriod;
	}
	
	
	public void change()
	{
		// Thresholds 10, 50 and 80 on p map to modes 2, 3, 5 and 4 in that order; each branch
		// resets timer so the new mode starts from frame 0.
		int p=Tools.getIntRandom(0, 100);
		if(p<10)
		{
			mode=2;
			this.timer=0;
		}else if(p<50)
		{
			mode=3;
			this.timer=0;
		}else if(p<80)
		{
			mode=5;
			this.timer=0;
			// Modes 5 and 4 start moving 5 per frame in a random direction.
			if(MC.ran.nextFloat()<0.5)
			{
				velocityX=5;
			}else
			{
				velocityX=-5;
			}
			moveStartX = x;
		}else
		{
			mode=4;
			this.timer=0;
			if(MC.ran.nextFloat()<0.5)
			{
				velocityX=5;
			}else
			{
				velocityX=-5;
			}
			moveStartX = x;
		}
			
	}
}
