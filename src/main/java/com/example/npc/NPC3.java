/*
 * Runs an enemy that flies straight to (mx, my) and then loops: it waits, turns toward the player,
 * fires two volleys, and waits again. Waits get shorter as Game.nd rises, and while m is above 0,
 * movePY makes it bob vertically.
 */
package com.example.npc;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.example.ldzz.BG;
import com.example.ldzz.Game;
import com.example.ldzz.MC;
import com.example.ldzz.NZDManager;
import com.example.ldzz.Player;
import com.example.ldzz.Tools;
import com.g9e.openGL.Image;

public class NPC3 extends NPC {

	final float w = 16;
	final float v = 10;
	final float nv = 3;
	float n,mn;

	Image[] im;

	int m;
	int t;
	float vx, vy, mx, my;
	
	float ty;
	float tl = Tools.getIntRandom(25, 35);
	public NPC3(Image[] images, float ppx, float ppy, float pmx, float pmy,
			int lvl) {
		// 图片加载
		im = images;
		// 怪物位置。
		x = ppx;
		y = ppy;
		mx = pmx;
		my = pmy;
		level = lvl;
		float a = mx - x;
		float b = my - y;
		float c = (float) Math.sqrt(a * a + b * b);
		// Example: from (0, 0) to (30, 40), c is 50 and t is 5 frames at vx 6, vy 8; the snap on
		// arrival absorbs any remainder from truncating t. Spawn and target must differ, since a c
		// of 0 divides by zero.
		t = (int) (c / v);
		m = 0;
		vx = v * a / c;
		vy = v * b / c;

		hp = 10 + (level % 1000) * 10 + Game.nd * 25;

		visible = true;
	}

	
	public void dead(Game game) {
		super.dead(game);
			if(visible){
				game.tm.create(1, x, y, 0, 10);
				int s = Tools.getIntRandom(Game.nd*1+3,Game.nd*2+7);
				for (int i = 0 ; i < s ; i++){
					game.jm.create(1, x, y);
				}
			}
		visible = false;
	}

	public boolean isHit(float zx, float zy, float h, Game game) {
		if ((x - zx) * (x - zx) + (y - zy) * (y - zy) < 35 * 35) {
			hp -= h;
			game.tm.create(70, zx, zy, 0, 0);
			if (hp <= 0) {
				dead(game);
			}
			return true;
		}
		return false;
	}

	

	@Override
	public void render(Canvas g, Paint p) {
		Tools.paintRotateImage(im[0], x, y, n, im[0].size.width / 2, im[0].size.height / 2, -1);
	}
	@Override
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
			x += vx;
			y += vy;
			if (t <= 0) {
				x = mx;
				y = my;
				t = Math.abs(MC.ran.nextInt()%35) + 5;
				m = 1;
				ty=0;
				// vy changes from travel speed to bob speed, and ty = 0 centres the bob on the
				// arrival point.
				vy=MC.ran.nextFloat()*4-2;
			}
			break;
		case 1:
			t--;
			if (t <= 0)
				m = 2;
			break;
		case 2:
			Player f = game.player;
			// Target heading in degrees, in the same convention as the velocity formula vx = -v
			// sin, vy = v cos; turning 3 degrees per step can overshoot it by less than 3.
			mn = (float) (Math.atan2(x-f.x,f.y-y)*180/Math.PI);
			if(n<mn){
				n+=nv;
				if(n>mn){
					t = 0;
					m=3;
				}
			}else{
				n-=nv;
				if(n<mn){
					t = 0;
					m=3;
				}
			}
			break;
		case 3:
			NZDManager zm = game.nzm;
			t++;
			if (t == 1 || t == 8) {
				// mn is reused as the radian angle of n + 180 to place two shots 16 units to
				// either side; Game.nd 0 fires one centred shot instead.
				mn = (float) ((n + 180) * Math.PI / 180);
				if(Game.nd == 0){
					if(MC.ran.nextInt()%2 == 0){
						zm.createByN(2, x,y,n+180, 15);
					}else
						zm.createByN(2, x,y,n+180, 15);
				}else{
					zm.createByN(2, x - (float) (Math.cos(mn) * w), y
							- (float) (Math.sin(mn) * w), n + 180, 15);
					zm.createByN(2, x + (float) (Math.cos(mn) * w), y
							+ (float) (Math.sin(mn) * w), n + 180, 15);
				}

			} else if (t == 10) {
				if(Game.nd == 0){
					// Waits are 30 to 99 frames at Game.nd 0, 15 to 69 at 1, and 5 to 49
					// otherwise.
					t = Math.abs(MC.ran.nextInt()%70) + 30;
					m = 1;
				}else if(Game.nd == 1){
					t = Math.abs(MC.ran.nextInt()%55) + 15;
					m = 1;
				}else{
					t = Math.abs(MC.ran.nextInt()%45) + 5;
					m = 1;
				}
			}
			break;
			
		}
		if(m > 0)
			movePY();
	}
	public void movePY(){
		y+=vy;
		ty+=vy;
		vy-=ty/tl;
		vy+=MC.ran.nextFloat()*0.3f-0.15f;
	}
}
