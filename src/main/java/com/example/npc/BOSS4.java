/*
 * Drives a boss enemy as a per-tick state machine. upDate runs the current phase. The idle bob
 * phase calls change to pick the next attack when its timer runs out, and isHit lowers hp and
 * forces phase switches. The shared timer field means something different in each state, and
 * attacks often leave a value in it that sets the next idle length. At half hp the boss enrages,
 * plays the arm animation of states 6 to 8, and uses wider hit boxes and heavier patterns.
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

public class BOSS4 extends NPC {
	//状态说明
	//-1:等待出场
	//0:进场
	//1:上下摇摆
	//2:机翼炮攻击
	//3:移动到目标点
	//4:横移射击
	//5:散弹攻击
	//6:收回肢体
	//7:伸出肢体
	//8:肢体复位
	//20:死亡动画
	float bobSpeed=1.2f;
	float bobOffset;
	/**
	 * Divisor in movePY; a larger value weakens the pull back toward the start height, giving a
	 * slower bob.
	 */
	float bobLength;
	final int stepSpeed=15;

	int deathTimer;
	int armSpeed;
	/**
	 * Horizontal arm shift read by render: at -80 the innermost left segment sits at x-80-(-80)=x,
	 * hidden under the body; at 0 it sits at x-80.
	 */
	float armOffset;
	/**
	 * Negative kick added to the propeller draw height; upDate eases it back by 2 per tick, so -8
	 * returns to 0 in 4 ticks.
	 */
	float recoilY;			//后座力Y
	float velocityX;
	float velocityY;
	float targetX;
	float targetY;

	int timer;
	int state;

	boolean enraged;

	Image[] images;//0:本体1:螺旋桨2:钳子3:肢体4:火焰5:影子
	public BOSS4(Image[] ps,int level){
		bobLength=Tools.getIntRandom(25, 35);
		images=ps;
		x=270;
		y=-200;
		this.level=level;
		state=-1;
		timer=0;
		armSpeed=25;
		armOffset=-80;
		recoilY=0;

		// With level 1 and Game.nd 0 this gives 3500, and enrage triggers once hp reaches 1750.
		hp =1500*level+2000+1500*Game.nd;
		Game.boss_hp=Game.boss_max=(int)hp;
		visible=true;
		enraged=false;
	}
	@Override
	public boolean isHit(float px,float py,float dham,Game game){
		boolean b=false;
		if(enraged==false){
			//受击判定区域
			if((Math.abs(x-px)<125&&y-py<130&&py-y<27)||
				(Math.abs(x-px)<30&&py-y>27&&py-y<130)){
				hp -= dham;
				
				game.tm.create(70,px,py,0,0);
				
				b=true;
				// boss_max still holds the starting hp here, so this fires at half health, and
				// only once because enraged stays true.
				if(hp<=Game.boss_max/2){
					timer=0;
					state=6;
					enraged=true;
				}
			}else{
				b=false;
			}
		}else{
			//受击判定区域
			if((Math.abs(x-px)<125&&y-py<130&&y-py>90)||
					(Math.abs(x-px)<210&&y-py<90&&y-py>35)||
					(Math.abs(x-px)<140&&y-py<35&&y-py>0)||
					(Math.abs(x-px)<110&&y-py<0&&y-py>-27)||
					(Math.abs(x-px)<30&&py-y>27&&py-y<130)){
					hp -= dham;
					
					game.tm.create(70,px,py,0,0);
					
					b=true;
					// The state<20 check keeps the score, win call and boss_max reset from
					// repeating on hits during the death animation.
					if(hp<=0&&state<20){
						Game.score+=500;
						
						deathTimer=0;
						state=20;
						timer=0;
						
						game.player.win();
						Game.boss_max=0;
						MC.zdTime=20;
					}
				}else{
					b=false;
				}
		}

		return b;
	}
	@Override
	public void dead(Game game){

	}
	@Override
	public void render(Canvas g,Paint paint){
		Tools.paintScaleBitmap(images[4], x-40, y-120+MC.ran.nextInt(8), images[4].size.width/2, 130, 1.f, 1.f, -1);
		Tools.paintScaleBitmap(images[4],x+40, y-120+MC.ran.nextInt(8), images[4].size.width/2, 130, 1.f, 1.f, -1);
		//肢体
		Tools.paintRotateImage(images[3], x-80-armOffset, y-10, 0, images[3].size.width/2, 0, -1);
		Tools.paintRotateImage(images[3], x-120-armOffset, y-50, 0, images[3].size.width/2, 0, -1);
		Tools.paintRotateImage(images[3], x-160-armOffset, y-70, 0, images[3].size.width/2, 0, -1);

		Tools.paintRotateImage(images[3], x+80+armOffset, y-10, 0, images[3].size.width/2, 0, -1f,1.f,-1);
		Tools.paintRotateImage(images[3], x+120+armOffset, y-50, 0, images[3].size.width/2, 0, -1f,1.f,-1);
		Tools.paintRotateImage(images[3], x+160+armOffset, y-70, 0, images[3].size.width/2, 0, -1f,1.f,-1);
		//钳子
		Tools.drawBitmap(images[2], x-images[2].size.width-armOffset, y-images[2].size.height+20, -1);
		Tools.paintMImage(images[2], x+armOffset, y-images[2].size.height+20, -1);
		//螺旋桨
		Tools.drawBitmap(images[1], x-30-images[1].size.width/2, y+30-images[1].size.height/2+recoilY, -1);
		Tools.paintMImage(images[1], x+30-images[1].size.width/2, y+30-images[1].size.height/2+recoilY, -1);
		//本体
		Tools.drawBitmap(images[0], x-images[0].size.width/2, y-images[0].size.height/2, -1);
	}
	@Override
	public  void renderYing(Canvas g,Paint paint){
		Tools.paintScaleBitmap(images[5], x+BG.yx, y+BG.yy-50, images[5].size.width/2, images[5].size.height/2, 0.6f, 0.6f, -120);
	}
	@Override
	public void upDate(Game game){
		if(recoilY<0){
			recoilY+=2;
			if(recoilY>=0){
				recoilY=0;
			}
		}
		NZDManager zm=game.nzm;
		switch(state){
		case -1:
			t_w--;
			if(t_w==0){state=0;}
			break;
		case 0:
			// Descends 15 per tick and clamps at 250; the first idle phase then lasts 10 ticks.
			y+=stepSpeed;
			if(y>250){
				y=250;
				state=1;
				timer=10;
			}
			break;
		case 1:
			timer--;
            if(timer<=0){ change(); }
			//上下摇摆
			movePY();
			break;
		case 2:
			timer++;
			if(enraged==false){
				//机翼炮攻击
				if(timer<50){
					// Eight shots per wing, 45 degrees apart and offset by timer, so the ring
					// turns one degree per tick. Ticks 50 to 79 are a pause, then the boss idles
					// for 30 ticks.
					for(int i=0;i<8;i++){
						zm.createByN(2, x-50, y-40, i*45+timer, 20);
						zm.createByN(2, x+50, y-40, i*45+timer, 20);
					}
				}else if(timer>=80){
					timer=30;
					state=1;
				}
				movePY();
				break;
			}else{

				// Up to tick 80, fires four shots per wing, 90 degrees apart. The left ring turns
				// +5 degrees per tick and the right ring mirrors it. The attack ends at 150 with a
				// 40-tick idle.
				if(timer<=80&&timer%(3-Game.nd)==0){
					zm.createByN(2, x-50, y-40, (5*timer)+135, 10);
					zm.createByN(2, x-50, y-40, (5*timer)-45, 10);
					zm.createByN(2, x-50, y-40, (5*timer)+225, 10);
					zm.createByN(2, x-50, y-40, (5*timer)+45, 10);

					zm.createByN(2, x+50, y-40, 135-(5*timer), 10);
					zm.createByN(2, x+50, y-40, -45-(5*timer), 10);
					zm.createByN(2, x+50, y-40, 225-(5*timer), 10);
					zm.createByN(2, x+50, y-40, 45-(5*timer), 10);
				}else if(timer>=150){
					timer=40;
					state=1;
				}
				break;
			}
		case 3:
			x+=velocityX;
			y+=velocityY;
			timer--;
			// timer was dis/15 rounded down, so the last steps can pass the target; snapping there
			// fixes that before the spread attack.
			if(timer<0){
				timer=0;
				x=targetX;
				y=targetY;
				state=5;
			}
			movePY();
			break;
		case 4:
			x+=velocityX;
			timer++;
			if(timer==5){
				recoilY-=8;
			}
			// timer counts up from 1, so this fires once, at tick 5, together with the recoil.
			if(timer<9&&timer%5==0){
				zm.createByN(3, x-30, y+80, 180, 20);
				zm.createByN(3, x+30, y+80, 180, 20);
			}
			// timer stays at 30, which becomes the length of the next idle phase.
			if(timer>=30){
				state=1;
			}
			if(x<200){
				velocityX=Math.abs(velocityX);
			}else if(x>340){
				velocityX=-Math.abs(velocityX);
			}
			//移动攻击
			movePY();
			break;
		case 5:
			timer++;
			if(enraged==false){
				if(timer==2){
					recoilY-=8;
				}
				// Fans close in on 180: at tick 2 the angles are 189 and 171, at tick 11 both are
				// 180, while speed rises from 12 to 21. Leaving at 20 gives a 20-tick idle.
				if(timer>=2&&timer<12){
					zm.createByN(1, x-35, 80+y, 191-timer, timer+10);
					zm.createByN(1, x-35, 80+y, 169+timer, timer+10);

					zm.createByN(1, x+35, 80+y, 191-timer, timer+10);
					zm.createByN(1, x+35, 80+y, 169+timer, timer+10);
				}else if(timer>=20){
					state=1;
				}
				break;
			}else{
				if(timer<40){
					zm.createByN(2, x-80, y+70, 180, 15);
					zm.createByN(2, x-85, y+70, 180+20, 15);
					zm.createByN(2, x-75, y+70, 180-20, 15);

					zm.createByN(2, x-120, y+30, 180, 15);
					zm.createByN(2, x-125, y+30, 180+20, 15);
					zm.createByN(2, x-115, y+30, 180-20, 15);

					zm.createByN(2, x-160, y+0, 180, 15);
					zm.createByN(2, x-165, y+0, 180+20, 15);
					zm.createByN(2, x-155, y+0, 180-20, 15);

					zm.createByN(2, x+80, y+70, 180, 15);
					zm.createByN(2, x+75, y+70, 180+20, 15);
					zm.createByN(2, x+85, y+70, 180-20, 15);

					zm.createByN(2, x+120, y+30, 180, 15);
					zm.createByN(2, x+115, y+30, 180+20, 15);
					zm.createByN(2, x+125, y+30, 180-20, 15);

					zm.createByN(2, x+160, y+0, 180, 15);
					zm.createByN(2, x+155, y+0, 180+20, 15);
					zm.createByN(2, x+165, y+0, 180-20, 15);
				}else if(timer>=50){
					timer=30;
					state=1;
				}
				break;
			}
		case 6:
			timer++;
			// After a 20-tick pause the arms retract 10 per tick. From -80 they clamp at -90 on
			// the first step, and since timer is already past 10, extension starts at once.
			if(timer>=20){
				armOffset-=10;
				if(armOffset<=-90){
					armOffset=-90;
					timer++;
					if(timer>10){
						timer=0;
						state=7;
					}
				}
			}
			break;
		case 7:
			// Extends 25 per tick: -90, -65, -40, -15, then clamps to 10.
			armOffset+=armSpeed;
			if(armOffset>=10){
				armOffset=10;
				state=8;
			}
			break;
		case 8:
			armOffset-=10;
			// Settles at 0 and holds for 20 ticks; the leftover 20 in timer becomes the next idle
			// length.
			if(armOffset<=0){
				armOffset=0;
				timer++;
				if(timer>=20){
					state=1;
				}
			}
			break;
		case 20://死亡动画
			deathTimer++;
			for(int i=0;i<3;i++){
				// Two chained 50% checks give each of the six spawn attempts per tick a 25%
				// chance.
				if(MC.ran.nextFloat()<0.5&&MC.ran.nextFloat()<0.5){
					game.tm.create(Tools.getIntRandom(1, 3), x+Tools.getIntRandom(-230,230)
							, y+Tools.getIntRandom(-120,0), 0,
							Tools.getIntRandom(6,15));
				}
				if(MC.ran.nextFloat()<0.5&&MC.ran.nextFloat()<0.5){
					game.tm.create(Tools.getIntRandom(1, 3), x+Tools.getIntRandom(-75,75)
							, y+Tools.getIntRandom(-170,170), 0,
							Tools.getIntRandom(6, 15));
				}
			}

			if(deathTimer>70){
				visible=false;
				if(SenceLevel.levelIndex==8){
					SenceRen.RW_JILU[9]++;
				}
			}

			// Returning here skips the boss_hp update, so the bar keeps its last value.
			return;
		default:
			break;
		}
        Game.boss_hp=(int)hp;
	}

	/**
	 * Spring-like bob: speed loses offset/bobLength each tick, so the boss swings around its
	 * starting height.
	 */
	public void movePY(){
		y+=bobSpeed;
		bobOffset+=bobSpeed;
		bobSpeed-=(bobOffset/bobLength);
	}

	public void change(){
		// p of 10 to 39 picks the wing guns, 40 to 79 strafing shots, and 80 to 99 a move followed
		// by the spread attack.
		int p=Tools.getIntRandom(10, 100);
		if(p<10){
			timer=Tools.getIntRandom(20, 80);
			state=1;
		}else if(p<40){
			timer=0;
			state=2;
		}else if(p<80){
			float r=MC.ran.nextFloat();
			if(r<0.5){
				velocityX=5;
			}else{
				velocityX=-5;
			}
			timer=0;
			state=4;
		}else if(p<100){
			//移动到随机位置
			targetX=Tools.getIntRandom(200, 340);
			targetY=Tools.getIntRandom(150, 350);
			float tx=(targetX-x);
			float ty=(targetY-y);
			float dis=(float)Math.sqrt(tx*tx+ty*ty);
			// A zero distance would divide by zero, so another pick is made instead.
			if(dis==0){
				change();
			}else{
				velocityX=15.0f*tx/dis;
				velocityY=15.0f*ty/dis;
				// Example: from (270,250) to (270,340), dis is 90, velocity is (0,15) and timer is
				// 6.
				timer=(int)(dis/15.0f);
				state=3;
			}
		}
	}
}
