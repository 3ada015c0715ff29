/*
 * Runs a basic enemy that waits pt frames, then flies in a straight line at speed 12 along heading
 * pn, and drops items through game.jm when destroyed.
 */
package com.example.npc;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.example.ldzz.BG;
import com.example.ldzz.Game;
import com.example.ldzz.MC;
import com.example.ldzz.Tools;
import com.g9e.openGL.Image;

/**
 * @ Npc1号 最常见的 飞机
 * 
 * 
 */
public class NPC1 extends NPC {

	Image[] im;
	
	float v = 12;
	float n;
	
	int m;
	int t;
	
	float vx,vy;

	//臭怪      参数含义         x,y怪物位置  t时间？    d  方向   角度   等级
	public NPC1(Image[] images, float ppx, float ppy, float pt, float pn, int lvl) {
		// 图片加载
		im = images;
		// 怪物位置。
		x = ppx;
		y = ppy;
		
		level = lvl;
		m = 0;
		t = (int) pt;

		n=pn;
		// Heading 0 gives vx 0 and vy 12 (moving down); heading 90 gives vx -12 and vy 0.
		float jiao = n*3.1415f/180;
		vx = (float)(-v*Math.sin(jiao));
		vy = (float)(v*Math.cos(jiao));
		
		// Only level modulo 1000 counts, so level 1005 gives 10 hp plus 7 per Game.nd.
		hp = (level%1000)*2+(Game.nd)*7;   
	
		visible = true;
	}

	//死亡，有特效，随机掉落
	public void dead(Game game) {
		// 更新杀敌数量
		super.dead(game);
		if(visible){
			game.tm.create(1, x, y, 0, 10);
		   int s = Tools.getIntRandom(Game.nd*1+1, Game.nd*2+4);
		   for( int i = 0;i < s;i++){
		      game.jm.create(1, x, y);
		    }
		}
		visible = false;

	}

	public boolean isHit(float zx, float zy, float h, Game game) {
		if((x - zx)*(x - zx) + (y - zy)*(y - zy) < 1600 ){
			// A bullet within 40 units is always reported as a hit, but damage applies only while
			// the enemy is on screen below y 50.
			if(x > 0 && x < MC.SW && y > 50 && y < MC.SH){
				hp -= h;
				game.tm.create(70, zx, zy, 0, 0);
				if(hp <= 0 ){
	               dead(game);
				}
			}
			return true;
		}
		return false;
	}

	@Override
	public void render(Canvas g, Paint p) {
		Tools.paintRotateImage(im[0], x, y, n, im[0].size.width / 2, im[0].size.height / 2, -1);

	}
	public void renderYing(Canvas g, Paint p) {
		//阴影
		Tools.paintScaleBitmap(im[1], x + BG.yx + 20,
				y + BG.yy -70, im[1].size.width / 2,
				im[1].size.height / 2, 0.6f, 0.6f, n, -120);
	}

	@Override
	public void upDate(Game game) {
		switch (m) {
		case 0:
			t--;
			if(t < 0){
				m = 1;
				t = 0;
			}
			break;
		case 1://正常飞行
            x += vx;
            y += vy;
            // t flags whether the enemy has been on screen; only after that can leaving the bounds
            // hide it, so an enemy spawned off screen is not removed at once.
            if(t == 0){
            	if(x > 0 && x < MC.SW && y > 0 && y < MC.SH)
            		t = 1;
            }else if(x < -100 || x > 640 || y < -100 || y > 1060){
            	visible = false;
            }
			break;

		}
	}

}
