/*
 * An enemy that moves in a straight line from its spawn point to (mx, my) and then bobs
 * vertically. It alternates a random countdown with a ten-tick phase, and that phase only resets
 * the countdown. It takes damage within a fixed 35 px radius. dead spawns effects and drops only
 * while visible.
 */
package com.example.npc;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.example.ldzz.BG;
import com.example.ldzz.Game;
import com.example.ldzz.MC;
import com.example.ldzz.Tools;
import com.g9e.openGL.Image;

public class NPC9 extends NPC{
	float mx;
	float my;
	Image[]images;
	float velocityX;
	float velocityY;
	int state;
	float angle;
	float targetAngle;
	int timer;
	final float speed = 10;
	/**
	 * Example: from (0, 0) to (300, 400), l = 500, timer 50 and velocity (6, 8).
	 */
	public NPC9(Image[]images,float x,float y,float mx,float my,int level){
		this.images = images;
		this.x =x;
		this.y = y;
		this.mx = mx;
		this.my = my;
		this.level = level;
		float r = mx - x;
		float y0 = my - y;
		float l = (float)Math.sqrt(r * r + y0 * y0);
		timer = (int)(l / speed);
		state = 0;
		velocityX = speed * r / l;
		velocityY = speed * y0 / l;
		angle = 0;
		// The base is 10 rather than 30, so this enemy has 20 fewer hp than NPC7 and NPC8 at the
		// same level and difficulty.
		this.hp = level % 1000 * 10 + 10 + Game.nd*25;
		visible = true;
	}
	
	@Override
	public void dead(Game game){
		super.dead(game);
		if(visible){
			game.tm.create(1, x, y, 0, 10);
			// Drop count range: 3 to 7 on difficulty 0, and 5 to 9 on difficulty 2.
			int r = Tools.getIntRandom(Game.nd*1+3, Game.nd*2+7);
			for(int i = 0;i<r;i++){
				game.jm.create(1, x, y);
			}
		}
		visible = false;
	}

	@Override
	public boolean isHit(float mx, float my,float h,Game game) {
		if((x - mx) * (x - mx) + (y - my) * (y - my) < 35  * 35 ){
			hp -= h;
			game.tm.create(70, mx, my, 0, 0);
			if(hp <= 0){
				dead(game);
			}
		
		return true;
		}else{
			return false;
		}
	}

	@Override
	public void render(Canvas g,Paint paint) {
		Tools.paintRotateImage(images[0], x, y, angle, images[0].size.width / 2f, images[0].size.height / 2f,-1);
		
	}
	
	@Override
	public void renderYing(Canvas g,Paint paint){
		Tools.paintScaleBitmap(images[1],x + BG.yx + 20,y + BG.yy - 70,images[1].size.width / 2f,images[1].size.height / 2f,0.6f,0.6f,angle,0xffffff88);
		
	}

	@Override
	public void upDate(Game game) {
		switch(state)
		{
			case 0://移动   
				timer--;
				x += velocityX;
				y += velocityY;
				
				// On arrival the sprite snaps to the target, zeroes the bob offset, and takes a
				// random vertical speed between -2 and 2 so the bob starts at once.
				if(timer <= 0){
					x = mx;
					y = my;
					timer = Math.abs(MC.ran.nextInt() % 35) + 5;
					state = 1;
					bounceOffset = 0;
					velocityY = MC.ran.nextFloat() * 4 - 2;
				}
				break;
			case 1://准备攻击
				timer--;
				if(timer <= 0){
					state = 2;
				}
				break;
			case 2://攻击中
				timer++;
				if(timer == 1 || timer == 8){
					targetAngle = (float)((angle + 180) * Math.PI/180);
					if(Game.nd == 0){
						if(MC.ran.nextInt() % 2 == 0){
							
						}else{
					
						}
					}else{
					
					}
				}
				// The countdown ranges by difficulty are 30 to 99, 15 to 69, and 5 to 49 ticks.
				if(timer == 10){
					if(Game.nd == 0){
						timer = Math.abs(MC.ran.nextInt() % 70) + 30;
						state = 1;
					}else if(Game.nd == 1){
						timer = Math.abs(MC.ran.nextInt() % 55) + 15;
						state = 1;
					}else{
						timer = Math.abs(MC.ran.nextInt() % 45) + 5;
						state = 1;
					}
				}
				break;
		}
		// The bob starts only after arrival, so the straight move in state 0 is not disturbed.
		if(state > 0){
			movePY();
		}
		
		
	}
	float bounceOffset;
	float bouncePeriod = Tools.getIntRandom(25, 35);
	/**
	 * The same damped spring as NPC7: displacement pulls velocity back by offset / bouncePeriod,
	 * plus jitter of ±0.15.
	 */
	public void movePY(){
	
		y += velocityY;
		
		bounceOffset += velocityY;
		velocityY -= bounceOffset / bouncePeriod;
		velocityY += MC.ran.nextFloat() * 0.3f  - 0.15f;;
	}
	
	
	
	
	
	

}
