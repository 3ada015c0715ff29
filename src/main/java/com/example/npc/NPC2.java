/*
 * Runs an enemy that slides in horizontally to x = mx, fires aimed shots there, then turns for pt
 * frames and flies off. Spawning left of 0 makes it move right with heading -90 and a turn of +5
 * per frame; otherwise it moves left with heading 90 and a turn of -5. When destroyed it drops
 * items through game.jm.
 */
package com.example.npc;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.example.ldzz.BG;
import com.example.ldzz.Game;
import com.example.ldzz.Tools;
import com.g9e.openGL.Image;

public class NPC2 extends NPC {

	Image[] im;
	
	float v = 10;
	
	float n,nv;
	float vx,vy,mx;
	
	int m;
	int t;
	
	//绯红                                   x位置  y位置  去往x位置
	public NPC2(Image[] images, float ppx, float ppy, float pmx, float pt, int lvl) {
		// 图片加载
		im = images;
		// 怪物位置。
		x = ppx;
		y = ppy;
		
		mx = pmx;
		if(x < 0){
			vx = v;
			n = -90;
			nv = 5;
		}else{
			vx = -v;
			n = 90;
			nv = -5;
		}
		
		level = lvl;
		m = 0;
		t = (int) pt;

		
		// Example: level 3 with Game.nd 1 gives 30 + 7 = 37 hp.
		hp =  (level%1000)*10 + Game.nd*7;   
	
		visible = true;
	}
    
	public boolean isHit(float zx, float zy, float h, Game game) {
		if((x - zx)*(x - zx) + (y - zy)*(y - zy) < 1600 ){
			hp -= h;
			game.tm.create(70, zx, zy, 0, 0);
			if(hp <= 0 ){
	           dead(game);
			}
			return true;
		}
		return false;
	}

	@Override
	public void dead(Game game) {
		super.dead(game);
			if(visible){
				// 死亡掉落，特效
				game.tm.create(1, x, y, 0, 10);
				int s = Tools.getIntRandom(Game.nd*2+2, Game.nd*3+5);
				for( int i = 0;i < s;i++){
						game.jm.create(1, x, y);
				}
			}
		visible = false;
	}

	

	@Override
	public void render(Canvas g, Paint p) {
		Tools.paintRotateImage(im[0], x, y, n, im[0].size.getW() / 2, im[0].size.getH() / 2, -1);
	}

	@Override
	public void renderYing(Canvas g, Paint p) {
		Tools.paintScaleBitmap(im[1], x + BG.yx + 20,
				y + BG.yy -70, im[1].size.width / 2,
				im[1].size.height / 2, 0.6f, 0.6f, n, -120);
	}

	@Override
	public void upDate(Game game) {
		switch (m) {
		case 0://来场 速度很快
           x+=vx;
           // Snaps to mx on passing it; Game.nd 1 fires two aimed shots, Game.nd 2 fires three,
           // and any other value fires none. Shots from the left use 15 where those from the right
           // use 10.
           if(vx > 0){
	          if(x > mx){
	          	x = mx;
	          	m = 1;
	          	if(Game.nd == 1){
              	   game.nzm.createToPlayer(1, x, y,15 , 10);
	               game.nzm.createToPlayer(1, x, y,15 , -10);
	              }else if(Game.nd == 2){
	               game.nzm.createToPlayer(1, x, y,15,20);
	               game.nzm.createToPlayer(1, x, y,15,-20);
	               game.nzm.createToPlayer(1, x, y,15,0);
	              }
	          }
           }else{
        	   if(x < mx){
 		          	x = mx;
 		          	m = 1;
 		          	if(Game.nd == 1){
 		          		 game.nzm.createToPlayer(1, x, y,10 , 10);
 	 	                 game.nzm.createToPlayer(1, x, y,10 , -10);
 	                }else if(Game.nd == 2){
 	             	     game.nzm.createToPlayer(1, x, y,10 , 20);
 	                     game.nzm.createToPlayer(1, x, y,10 , -20);
 	                     game.nzm.createToPlayer(1, x, y,10 , 0);
 	                }
 		          }
           }
			break;
		case 1://离场 转弯
			x+=vx;
	           // vy stays 0 until this phase, so the enemy moves only sideways while entering.
	           y+=vy;
	           n+=nv;
				float jiao = (float)(n*Math.PI/180);
	          // Velocity follows the heading: from the left n goes -90, -85 and on, so vx starts
	          // at 10 and shrinks while vy grows from 0 toward 10, curving the path downward.
	          vx = (float)(-v*Math.sin(jiao));
               vy = (float)(v*Math.cos(jiao));
			t--;
			if(t<=0){
				t = 0;
				m=2;
			}
			break;
		case 2:
			 x+=vx;
	         y+=vy;
	         if(x < -100 || x > 640 || y < -100 || y > 1060)
					visible = false;
			break;

		}
	}

}
