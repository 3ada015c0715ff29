/*
 * An enemy that first sweeps horizontally at speed 50 until x passes 700 or -200, pauses, then
 * reappears at mx above y=0 and descends to my while its rotation unwinds to zero. It then cycles
 * between waiting (mode 3) and firing (mode 4). In mode 4 it fires spread fans and createToPlayer
 * shots whose counts grow with Game.nd, while movePY bobs it vertically. Death releases effects
 * and drops.
 */
package com.example.npc;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.example.ldzz.BG;
import com.example.ldzz.Game;
import com.example.ldzz.MC;
import com.example.ldzz.NZDManager;
import com.example.ldzz.Tools;
import com.g9e.openGL.Image;

public class NPC6 extends NPC {
	float vy;//速度
	Image[] im;//图片
	float mx,my;//目标坐标 
	int m;//模式
	int t;//时间
	float v;//移动速度 角度
	float n;//角度
	float ty,tl=Tools.getIntRandom(25,35);
	public NPC6(Image[] _im,float _x,float _y,float _mx,float _my,int _level ) 
	{
		im=_im;
		x=_x;
		y=_y;
		mx=_mx;
		my=_my;
		t=0;
		m=0;
		level=_level;
		// A spawn left of x=0 sweeps right; any other spawn sweeps left.
		if(x<0){v=50;n=-90;}
		else {v=-50;n=90;}
		m=0;
		t=0;
		hp=level%1000*60+100+Game.nd*100;		

		visible=true;
	}
	
	public boolean isHit(float zx,float zy,float h,Game game)
	{
		// Fixed hit radius of 50 pixels.
		if((x-zx)*(x-zx)+(y-zy)*(y-zy)<2500)
		{
			hp-=h;
			game.tm.create(70, zx,zy, (byte) 0, 0);
			if(hp<=0)
			{
				dead(game);
			}
			return true;
		}
		else return false;
	}
	
	public void dead(Game game)
	{
		super.dead(game);
		if(visible)
		{
			for(int i=0;i<10;i++) game.tm.create(1, x+MC.ran.nextInt()%100, y+MC.ran.nextInt()%80, -Math.abs(MC.ran.nextInt()%6), (byte) 10);
			int s=Tools.getIntRandom(Game.nd*3+7, Game.nd*5+15);
			for(int i=0;i<s;i++) game.jm.create(1, x, y);
			MC.zdTime=10;
		}
		visible=false;
	}
	
	public void render(Canvas g,Paint paint)
	{
		Tools.paintRotateImage(im[0], x,y, n, im[0].size.width/2, im[0].size.height/2, -1);
	}

	public void renderYing(Canvas g, Paint paint) {
		Tools.paintScaleBitmap(im[1], x + BG.yx, y + BG.yy-70f,  im[1].size.width/2,  im[1].size.height/2, 0.6f, 0.6f, n, -120);
	}
	
	public void upDate(Game game)
	{
		switch(m)
		{case 0: x+=v;if(v>0){if(x>700){m=1;t=Tools.getIntRandom(10, 50);}}else if(x<-200){m=1;t=Tools.getIntRandom(10, 50);}break;
		// n is set so that the per-step change v brings it to zero at my. With my=300, y starts at
		// -200, and 50 steps of 10 reach 300 while n falls from 50 to 0.
		case 1:t--;if(t<=0){x=mx;y=-200;if(v>0){n=1f*(my-y)/10;v=-1;}else {n=-1f*(my-y)/10;v=1;}t=0;m=2;}break;
			case 2:y+=10;n+=v;if(y>=my){y=my;n=0;t=Tools.getIntRandom(10, 50);m=3;ty=0;vy=MC.ran.nextFloat()*4-2;}break;
			case 3:t--;if(t<=0){t=0;m=4;}break;
			
			case 4:NZDManager zm=game.nzm;t++;
			if(Game.nd==0)
			{
				// Each tick from t 6 to 29 fires four bullets fanned 10 and 15 either side of 180
				// at speed 8, 96 in all.
				if(t>5&&t<30){ zm.createByN(2, x-20, y+80, 180+10, 8);zm.createByN(2, x-35, y+80, 180+15, 8);zm.createByN(2, x+20, y+80, 180-10, 8);zm.createByN(2, x+35, y+80, 180-15, 8);}
				else if(t>80&&t<110){zm.createToPlayer(2, x+MC.ran.nextInt()%15, y+55, 10, 0);}
				else if(t>=150) {t=Tools.getIntRandom(10, 100);m=3;}
			}
			else if(Game.nd==1)
			{
				if(t>5&&t<30){ zm.createByN(2, x-20, y+80, 180+10, 8);zm.createByN(2, x-35, y+80, 180+15, 8);zm.createByN(2, x+20, y+80, 180-10, 8);zm.createByN(2, x+35, y+80, 180-15, 8);zm.createByN(2, x-5, y+80, 180+5, 8);zm.createByN(2, x+5, y+80, 180-5, 8);}
				else if(t>80&&t<110){zm.createToPlayer(2, x-35+MC.ran.nextInt()%15, y+80, 10, 0);zm.createToPlayer(2, x+20+MC.ran.nextInt()%15, y+80, 10, 0);}
				else if(t>=150) {t=Tools.getIntRandom(10, 100);m=3;}
			}
			else if(Game.nd==2)
			{
				// At Game.nd 2 the fan widens to eight bullets per tick, three createToPlayer
				// shots fire per tick, and the attack holds until t reaches 200.
				if(t>5&&t<30){ zm.createByN(2, x-20, y+80, 180+10, 8);zm.createByN(2, x-35, y+80, 180+15, 8);zm.createByN(2, x+20, y+80, 180-10, 8);zm.createByN(2, x+35, y+80, 180-15, 8);zm.createByN(2, x-5, y+55, 180+5, 8);zm.createByN(2, x+5, y+55, 180-5, 8);zm.createByN(2, x-45, y+55, 180+20, 8);zm.createByN(2,x+45, y+55, 180-20, 8);}
				else if(t>80&&t<110){zm.createToPlayer(2, x-35+MC.ran.nextInt()%15, y+80, 10, 0);zm.createToPlayer(2, x+MC.ran.nextInt()%15, y+55, 10, 0);zm.createToPlayer(2, x+20+MC.ran.nextInt()%15, y+80, 10, 0);}
				else if(t>=200) {t=Tools.getIntRandom(10, 100);m=3;}
			}
			break;
		}
		
		// Bobbing waits for mode 3 so that it does not add to the 10-per-tick descent of mode 2.
		if(m>2)movePY();
	}
	public void movePY() {
		y += this.vy;
		ty += this.vy;
		vy -= ty/tl;
		vy+=MC.ran.nextFloat()*0.3f-0.15f;
	}
}
