/*
 * An enemy that flies straight from its spawn point to (mx, my) while spinning. It then cycles
 * between waiting (mode 1) and firing bursts through game.nzm (mode 2), with the pattern chosen by
 * Game.nd. After arrival, movePY makes it bob vertically. isHit takes damage and calls dead at
 * zero hp.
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

public class NPC4 extends NPC {
	float vx,vy;//速度
	Image[] im;//图片
	float mx,my;//目标坐标
	int m;//模式
	int t;//时间
	float v;//移动速度 角度
	float n;//角度
	float ty,tl=Tools.getIntRandom(25,35);
	public NPC4(Image[] _im,float _x,float _y,float _mx,float _my,int _level ) 
	{
		im=_im;
		x=_x;
		y=_y;
		mx=_mx;
		my=_my;
		level=_level;
		// Dividing by 40 makes the flight take about 40 updates; for example, x=0 and mx=200 give
		// vx=5.
		vx=(mx-x)/40;
		vy=(my-y)/40;
		n=0;
		if(vx>0)v=18;
		else v=-18;
		m=0;
		t=0;
		hp=level%1000*10+30+Game.nd*25;
		visible=true;
	}

	public boolean isHit(float zx,float zy,float h,Game game)
	{
		// A hit counts when the squared distance is below half the width times half the height; a
		// 60x40 image gives 600, a radius of about 24.5 pixels.
		if((x-zx)*(x-zx)+(y-zy)*(y-zy)<im[0].size.getW()/2*im[0].size.getH()/2)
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
			for(int i=0;i<4;i++) game.tm.create(1, x+MC.ran.nextInt()%30, y+MC.ran.nextInt()%50, -Math.abs(MC.ran.nextInt()%4), (byte) 10);
			int  s=Tools.getIntRandom(Game.nd*2+5, Game.nd*3+7);
			for(int i=0;i<s;i++) game.jm.create(1, x, y);		
		}
		visible=false;
	}
	
	public void render(Canvas g,Paint paint)
	{
		Tools.paintRotateImage(im[0], x,y, n, im[0].size.width/2, im[0].size.height/2, -1);
	}

	public void renderYing(Canvas g, Paint paint) {
		Tools.paintScaleBitmap(im[1], x + BG.yx, y + BG.yy-70f, im[1].size.width/2,  im[1].size.height/2, 0.6f, 0.6f, n, -120);
	}
	
	public void upDate(Game game)
	{
		switch(m)
		{
			// t only exceeds 40 after 41 steps, which is one step past the target, so the position
			// is snapped back and the bob offset ty restarts at zero.
			case 0:t++;x+=vx;y+=vy;n+=v;if(t>40){x=mx;y=my;n=0;t=Tools.getIntRandom(10, 100);m=1;ty=0;vy=MC.ran.nextFloat()*4-2;}break;
			case 1:t--;if(t<=0){t=0;m=2;}break;
			case 2:t++;NZDManager zm=game.nzm;
			if(Game.nd==0){if(t<=5){zm.create(2, x-30+t*5, y+55, 0, 7+t*1.5f, 0);zm.create(2, x+30-t*5, y+55, 0, 7+t*1.5f, 0);}
			else if(t>=20){t=Tools.getIntRandom(40, 100);m=1;}}
			else if(Game.nd==1){if(t<=5){zm.create(2, x-30+t*5, y+55, 0, 7+t*1.5f, 0);zm.create(2, x+30-t*5, y+55, 0, 7+t*1.5f, 0);}
			else if(t>50&&t<70&&t%10==5){zm.createByN(2, x-10, y+55, 180+10, 12);zm.createByN(2, x+10, y+55, 180-10, 12);zm.createByN(2, x-30, y+55, 180+30, 12);zm.createByN(2, x+30, y+55, 180-30, 12);}else if(t>=90){t=Tools.getIntRandom(40, 100);m=1;}}
			else if(Game.nd==2)
			{
				if(t>=120){t=Tools.getIntRandom(40, 100);m=1;}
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
		// Pulls vy back in proportion to the offset ty, so y swings around its rest point; ty=10
		// with tl=25 removes 0.4 from vy.
		vy -= ty/tl;
		vy+=MC.ran.nextFloat()*0.3f-0.15f;
	}
}
