/*
 * An enemy that drops straight down at speed v until it reaches my. It then cycles between waiting
 * (mode 1) and firing bullet fans and rings through game.nzm (mode 2), scaled by Game.nd. Once it
 * has stopped, movePY makes it bob vertically. Its death releases effects and drops, and at
 * Game.nd 2 a bullet burst as well.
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

public class NPC5 extends NPC {
	float vx,vy;//速度
	Image[] im;//图片
	float my;//目标坐标
	int m;//模式
	int t;//时间
	float v;//移动速度
	float n;//角度
	float ty,tl=Tools.getIntRandom(25,35);
	public NPC5(Image[] _im,float _x,float _y,float _my,float _v,int _level ) 
	{
		im=_im;
		x=_x;
		y=_y;
		my=_my;
		v=_v;
		t=0;
		m=0;
		level=_level;
		hp=level%1000*80+70+Game.nd*50;
		visible=true;
	}
	
	public boolean isHit(float zx,float zy,float h,Game game)
	{
		// Fixed hit radius: 1600 is 40 squared.
		if((x-zx)*(x-zx)+(y-zy)*(y-zy)<1600)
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
			if(Game.nd==2) 
			{
				// Three speeds times 18 directions 20 apart, each with shots at offsets 10, 11 and
				// 19, give 162 bullets.
				for(int i=0;i<3;i++) for(int j=0;j<18;j++){ game.nzm.createByN(1, x, y, j*20+10, i+10);game.nzm.createByN(1, x, y, j*20+15-4, i+10);game.nzm.createByN(1, x, y, j*20+15+4, i+10);}
			}
			for(int i=0;i<6;i++) game.tm.create(1, x+MC.ran.nextInt()%50, y+MC.ran.nextInt()%50, -Math.abs(MC.ran.nextInt()%6), (byte) 10);
			int s=Tools.getIntRandom(Game.nd*4+5, Game.nd*5+10);
			for(int i=0;i<s;i++) game.jm.create(1, x, y);	
			MC.zdTime=10;
		}
		visible=false;
	}
	
	public void render(Canvas g,Paint paint)
	{
		Tools.drawBitmap(im[0], x-im[0].size.width/2, y-im[0].size.height/2, -1);
	}

	public void renderYing(Canvas g, Paint paint) {
		Tools.paintScaleBitmap(im[1], x + BG.yx + 20, y + BG.yy-70f,  im[1].size.width/2,  im[1].size.height/2, 0.6f, 0.6f, 0, -120);
	}
	
	public void upDate(Game game)
	{
		switch(m)
		{
			case 0:y+=v;if(y>=my){y=my;t=Tools.getIntRandom(5, 25);m=1;ty=0;vy=MC.ran.nextFloat()*4-2;}break;
			// From here on, my no longer holds the stop height; it becomes a random angle offset
			// for the ring volleys below.
			case 1:t--;if(t<=0){my= Tools.getIntRandom(0, 36);t=0;m=2;}break;
			case 2:NZDManager zm=game.nzm;t++;
			// The first 6 ticks fire ten bullets from 135 to 225 in steps of 10, with speed rising
			// from 8 to 13. Volleys at t 42, 44, 46, 52 and so on up to 76 give 12 rings of 8
			// triplets.
			if(Game.nd==0)
			{if(t<=6){for(int i=0;i<10;i++) zm.createByN(1, x, y,i*10-45+180, t+7);}
			else if(t>40&&t<80&&(t%10==2||t%10==4||t%10==6)){for(int i=0;i<8;i++){ zm.createByN(1, x, y, i*45, 11);zm.createByN(1, x, y, i*45-5, 11);zm.createByN(1, x, y, i*45+5, 11);}}
			else if(t>=130){t=Tools.getIntRandom(10, 100);m=1;}}
			else
			{
				if(t<=6)
				{
					for(int i=0;i<10+Game.nd*2;i++) zm.createByN(1, x, y,-45-Game.nd*10+i*10+180, t+7);
				}
				else if(t>40&&t<80&&(t%10==2||t%10==4||t%10==6))
				{
					for(int i=0;i<10;i++){ zm.createByN(1, x, y, my+i*36, 11);zm.createByN(1, x, y, my+i*36-5, 11);zm.createByN(1, x, y, my+i*36+5, 11);}
				}
				else if(t>=120-Game.nd*10)
				{
					t=Tools.getIntRandom(10, 100-Game.nd*20);m=1;
				}
			}
			break;
		}
		if (m > 0) {
			movePY();
		}
	}
	public void movePY() {
		y += this.vy;
		ty += this.vy;
		vy -= ty/tl;
		vy+=MC.ran.nextFloat()*0.3f-0.15f;
	}
}
