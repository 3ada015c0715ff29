/*
 * Runs a boss that descends to y 250, then alternates idle waits with randomly chosen bullet
 * patterns fired through game.nzm until its hp runs out. Field m is the phase: -1 waits out the
 * inherited t_w, 0 descends 15 per frame, 1 counts t down and then calls change(), 2 to 5 are
 * patterns that return to 1 with a new random wait, and 20 plays explosions and then hides the
 * boss. isHit lowers hp and enters phase 20, and upDate copies hp to Game.boss_hp in every phase
 * except 20.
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

public class BOSS8 extends NPC{
	
	//动画序列图···基座-0，翅膀-1 门前格子（挡子弹）-2，小飞机-3
	Image[]im;
	final int V = 15;
	/**
	 * t is the frame counter of the current phase, and ft counts frames of the death phase.
	 */
	int t,ft;
	/**
	 * Vertical recoil of the two wing images, set to -10 when a side volley fires and eased back
	 * to 0 by 2 per frame.
	 */
	float dy,dy1;
	int ds;
	float ds1;
    int state;
	
	float vy,vx,my,mx;
	int m;
    float vvy = MC.ran.nextFloat()*4-2;
    float tl,ty;
	public BOSS8( Image[] images,int lvl){

		im = images;
		//生命,位置
		
	    x = 270.0f;
		y = -200.0f;
		level=lvl;
		
		m = -1;
		t = 0;
		dy = 0;
		dy1= 0;
		
		// Example: level 1 with Game.nd 0 gives 1500 + 2000 = 3500 hp.
		hp = 1500 * level+2000 + 1500 * Game.nd;
		Game.boss_hp = (int) hp;
		Game.boss_max = (int) hp;
		visible = true;
	}
	
	public boolean isHit(float zx,float zy,float h,Game game){
  		// The hit area is three boxes: a central one 420 wide, reaching from 40 above y to 70
  		// below it, and one on each side, 170 to 250 from x and 40 to 140 above y.
  		if((Math.abs(x-zx)<210 && y-zy<40 && y-zy>-70) || (x-zx>170 && x-zx<250 && y-zy>40 && y-zy<140)
  		|| (zx-x>170 && zx-x<250 && y-zy>40 && y-zy<140)){
  			hp-=h;
  			game.tm.create(70, zx, zy, 0, 0);
  			//死亡
  			if(hp <= 0 && m < 20){
  				Game.score +=500;
  				ft=0;
  				m = 20;
  				t=0;
  				game.player.win();
  				Game.boss_max = 0;
  				MC.zdTime = 20;
  			}
   			return true;
    	}
    	return false;	
	}
	public void dead(Game game){
     }
	public void render(Canvas g,Paint p){
		/*
		 * x,y  翅当前位置;  x- 当前位置x，y-当前位置y,    角度  ,翅膀位置  ,          中心点位置      x-翅膀的图片大小/2，y-翅膀的图片高度/2
		 */
		Tools.paintScaleBitmap(im[3], x, y-100+MC.ran.nextInt(8), im[3].size.width/2, 130, 1, 1, -1);//中心
		Tools.paintScaleBitmap(im[3], x-115, y-60+MC.ran.nextInt(8), im[3].size.width/2, 130, 0.7f, 0.7f, -1);//左
		Tools.paintScaleBitmap(im[3], x+115, y-60+MC.ran.nextInt(8), im[3].size.width/2, 130, 0.7f, 0.7f, -1);//右
		
		//第一个圆
		Tools.drawBitmap(im[1], x-243, y-130+dy, -1);
		//第二个圆
		Tools.paintMImage(im[1], x+60, y-130+dy1, -1);
		//基座
		Tools.drawBitmap(im[0],x-im[0].size.width/2,y-im[0].size.height/2, -1);
		
		Tools.paintRotateImage(im[2], x-130, y+10,  ds, im[2].size.width/2,  40, -1);
		Tools.paintRotateImage(im[2], x-210, y-80, -ds, im[2].size.width/2, 40, -1);
		Tools.paintRotateImage(im[2], x+130, y+10,-ds, im[2].size.width/2,  40,-1, 1, -1);
		Tools.paintRotateImage(im[2], x+210, y-80,  ds, im[2].size.width/2,  40,-1, 1, -1);//左上 右上

	}
	public void renderYing(Canvas g,Paint p){
		//阴影
		Tools.paintScaleBitmap(im[4], x + BG.yx, y+BG.yy-70, im[4].size.width/2,
				  im[4].size.height/2, 0.6f, 0.6f, -120);
	}
	public void upDate(Game game){
		NZDManager zm = game.nzm;
		if(dy<0){
			dy+=2;
			if(dy>=0){
				dy = 0;
			}
		}
		if(dy1<0){
			dy1+=2;
			if(dy1>=0){
				dy1 = 0;
			}
		}
		switch(m){
		case -1:
			t_w--;
			if(t_w== 0)m = 0;
			break;
		case 0:
			y+=15;
			if(y>250){
				y = 250;
				m = 1;
				t = 10;
			}
			break;
		case 1:
			t--;
			if(t<=0){
				change();
			}
			break;
		case 2:
			t++;
			// For t 1 to 29, each frame fires 12 bullets, a 150/180/210 spread from two muzzles on
			// each side, and frames 30 to 49 are a pause.
			if(t<30){
				zm.createByN(2, x-210, y, 180, 15);
				zm.createByN(2, x-215, y, 210, 15);
				zm.createByN(2, x-205, y, 150, 15);
				zm.createByN(2, x-130, y+80, 180, 15);
				zm.createByN(2, x-135, y+80, 210, 15);
				zm.createByN(2, x-125, y+80, 150, 15);
				
				zm.createByN(2, x+210, y, 180, 15);
				zm.createByN(2, x+205, y, 210, 15);
				zm.createByN(2, x+215, y, 150, 15);
				zm.createByN(2, x+130, y+80, 180, 15);
				zm.createByN(2, x+125, y+80, 210, 15);
				zm.createByN(2, x+135, y+80, 150, 15);
			}else if(t>=50){
				t = Tools.getIntRandom(30, 40);
				m = 1;
			}
			break;
		case 3:
			t++;

			if(t==5){
				dy = -10;
			}
			if(t%55<20){
				zm.createByN(2, x, y+100, 180, 15);
				zm.createByN(2, x-5, y+100, 210, 15);
				zm.createByN(2, x+5, y+100, 150, 15);
			}
			// True only at t 5, and the right-side condition below only at t 55, so each side
			// fires one four-bullet volley.
			if(t%15==5 && t<20){
				
				zm.createByN(3, x-145, y+80, 180, 15);
				zm.createByN(3, x-135, y+100, 180, 15);
				zm.createByN(3, x-120, y+120, 180, 15);
				zm.createByN(3, x-100, y+140, 180, 15);

			}
			if(t%56==55 && t<80){
				dy1 = -10;
				
				zm.createByN(3, x+145, y+80, 180, 15);
				zm.createByN(3, x+135, y+100, 180, 15);
				zm.createByN(3, x+120, y+120, 180, 15);
				zm.createByN(3, x+100, y+140, 180, 15);

			}else if(t>=100){
				t = Tools.getIntRandom(20, 30);
				m = 1;
			}
			movePY();
			break;
		case 4:
			t++;
			if(t<50){
				switch(state){
				case 0:
					ds+=5;
					if(ds>=45){
						ds=45;
						state = 1;
					}
					break;
				case 1:
					ds-=5;
					if(ds<=-45){
						ds=-45;
						state = 0;
					}
					break;
				}
				float jiao,px,py;
				// px and py put each bullet 60 units out along the gun's angle; at ds 30, px is 30
				// and py is about 52.
				jiao = (float)(ds*Math.PI/180);
				px = (float)(60*Math.sin(jiao));
				py = (float)(60*Math.cos(jiao));


				zm.createByN(2, x-130-px, y+10+py, ds-180, (Game.nd*2+15));
				zm.createByN(2, x-210+px, y-80+py, 180-ds, (Game.nd*2+15));
				
				zm.createByN(2, x+130+px, y+10+py, 180-ds, (Game.nd*2+15));
				zm.createByN(2, x+210-px, y-80+py, ds-180, (Game.nd*2+15));
			}
			else{
				// ds moves only in steps of 5 from 0 and clamps at ±45, so it reaches exactly 0
				// here and ends the phase.
				if(ds>0){
					ds-=5;
				}else if(ds<0)
					ds+=5;
				else{
					ds = 0;
					t = Tools.getIntRandom(50, 80);
					m=1;
				}
			}

			
			movePY();
			break;
		case 5:
			t++;
			if(t<=30){
				float jiao,px,py;
				ds1+=5;
				// Five points 72 degrees apart on a radius-50 ring each fire two bullets whose
				// angles turn in opposite directions as ds1 grows.
				for(int i=0;i<5;i++){
					jiao = (float)(i*72*Math.PI/180);
					px = (float)(50*Math.sin(jiao));
					py = (float)(50*Math.cos(jiao));
					zm.createByN(2, x+px, y-py, i*72+126+ds1, (Game.nd*2+15));
					zm.createByN(2, x+px, y-py, i*72-126-ds1, (Game.nd*2+15));
				}
			}
			else if(t>=50){
				ds1=0;
				t = Tools.getIntRandom(20, 40);
				m = 1;
			}
			break;
		case 20:
			ft++;
			for(int i=0;i<3;i++){
				// Two chained 0.5 checks give each explosion a 1 in 4 chance.
				if(MC.ran.nextFloat()<0.5f && MC.ran.nextFloat()<0.5f){
					game.tm.create(Tools.getIntRandom(1, 3), x+Tools.getIntRandom(-230, 230),y+Tools.getIntRandom(-120, 0), 0,Tools.getIntRandom(6, 15));
				}
				if(MC.ran.nextFloat()<0.5f && MC.ran.nextFloat()<0.5f)
					game.tm.create(Tools.getIntRandom(1, 3), x+Tools.getIntRandom(-75, 75),y+Tools.getIntRandom(-170, 170), 0,Tools.getIntRandom(6, 15));
			}
			// The early return below skips the Game.boss_hp update.
			if(ft>70){
				visible = false;
				if(SenceLevel.levelIndex == 8)
					SenceRen.RW_JILU[9] +=1;
			}
			return; 

		}
		Game.boss_hp = (int) hp;
	}

	public void movePY(){
		y+=vvy;
		ty+=vvy;
		// ty is the total bob offset, so vvy is pulled back toward the start height by ty over a
		// random 25 to 50, plus noise of ±0.1.
		vvy-=ty/Tools.getIntRandom(25, 50);
		vvy+=MC.ran.nextFloat()*0.2f-0.1f;
	}
	public void change(){
		// Below 40 picks the spread pattern 2, below 70 the sweeping guns 4, below 100 the side
		// volleys 3, and the rest the ring 5; below 10 just waits again.
		int p=  Tools.getIntRandom(10, 130);
		if(p<10){
			t = Tools.getIntRandom(20, 80);
			m = 1;
		}
		else if(p<40){
			t = 0;
			m = 2;
		}
		else if(p<70){
			t = 0;
			m = 4;
		}
		else if(p<100){
			t = 0;
			m = 3;
		}
		else{
			t = 0;
			m = 5;
		}
	}
}
