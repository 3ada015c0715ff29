/*
 * An enemy that fades and scales in at a fixed point, bobs vertically, fires a bullet pattern
 * chosen by Game.nd, then goes back to fading in. upDate advances a state machine once per tick: 0
 * or 1 is appear, 2 is wait, 3 is fire, and 3 leads back to 0. State 1 is appear delayed until
 * time reaches 100, and render draws nothing before then. isHit takes damage only once alpha is
 * 255. dead spawns effects and drops only while still visible, then clears visible.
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

public class NPC7 extends NPC{
	float scale;
	int time;
	int timer;
	float scaleSpeed;
	int state;
	float originX;
	float originY;
	Image[]images;
	float bounceOffset;
	float velocityX;
	float velocityY;
	/**
	 * Drawn once per instance, between 25 and 35; it divides the offset in movePY, so a larger
	 * value gives a softer, slower bob.
	 */
	float bouncePeriod = Tools.getIntRandom(25, 35);	int alpha;
	
	
	public NPC7(Image[]images,float x,float y,float state,float time,int level){
		this.images =images;
		// The start position is overwritten with originX/originY on every appear tick, so it only
		// matters before the first update.
		this.x = 270;
		this.y = -300;
		this.originX = x;
		this.originY = y;
		this.level = level;
		this.scale = 0;
		this.scaleSpeed = 0.1f;
		velocityY = MC.ran.nextFloat() * 4 - 2;
		this.time =(int)time; 
		this.timer = 0;
		this.state = (int)state;
		// Example: level 1005 with Game.nd 1 gives 5*10 + 30 + 25 = 105 hp.
		this.hp = level % 1000 * 10 + 30 + Game.nd*25;
		alpha = 0;
		
		visible = true;
	}
	
	@Override
	public boolean isHit(float mx, float my,float h,Game game) {
		// Squared distance is compared with half width times half height, which acts as a circle
		// when the image is square.
		if((x - mx) * (x - mx) + (y - my) * (y - my) < (images[0].size.getW() / 2f) * (images[0].size.getH() / 2f)  ){
			
			
			// A shot that lands while the sprite is still fading in counts as a hit but deals no
			// damage.
			if(alpha >= 255){
				hp -= h;
				game.tm.create(70, mx, my, 0, 0);
				if(hp <= 0){
					dead(game);
				}
			}
			return true;
		}else{
			return false;
			
		}
	}
	
	@Override
	public void dead(Game game){
		super.dead(game);
		if(visible){
			int r;
			for(int i = 0;i<4;i++){
				game.tm.create(1, x + MC.ran.nextInt() % 30, y + MC.ran.nextInt() % 50, -Math.abs(MC.ran.nextInt() % 4), 10);
			}
			r = Tools.getIntRandom(Game.nd*2+5, Game.nd*3+7);
			for(int i = 0;i<r;i++){
				game.jm.create(1, x, y);
			}
		}
		visible = false;
	}
	@Override
	public void render(Canvas g,Paint paint) {
		if(state == 0){
			Tools.paintScaleBitmap(images[0], x, y, images[0].size.width / 2f, images[0].size.height / 2f, scale, 1, 0xffffff00 | alpha);
		}else if(state == 1){
			if(time >= 100){
				Tools.paintScaleBitmap(images[0], x, y, images[0].size.width / 2f, images[0].size.height / 2f, scale, 1, 0xffffff00 | alpha);
			}
		}else {
			Tools.paintScaleBitmap(images[0], x, y, images[0].size.width / 2f, images[0].size.height / 2f, scale, 1, 0xffffff00 | alpha);
		}
		
	}
	@Override
	public void renderYing(Canvas g,Paint paint) {
		Tools.paintScaleBitmap(images[1],x + BG.yx,y + BG.yy - 70,images[1].size.width / 2f,images[1].size.height / 2f,0.6f,0.6f,scale,0xffffff00 | alpha/2);
		
	}

	@Override
	public void upDate(Game game) {
		switch (state) {
		case 0:
			// For 20 ticks the sprite is pinned to its origin. Alpha steps 50, 100, 150, 200, then
			// 250 exceeds 200 and falls back to 100, so it flickers until it jumps to 255 on tick
			// 21.
			timer++;
			if(timer <= 20){
				x = originX;
				y = originY;
				alpha += 50;
				if(alpha > 200){
					alpha = 100;
				}
				scale += scaleSpeed;
				if(scale >= 1){
					scale = 1;
				}
			}else{
				alpha = 255;
				scale = 1;
				// The wait in state 2 is random, between 10 and 100 ticks.
				timer = Tools.getIntRandom(10, 100);
				state = 2;
				bounceOffset = 0;
				velocityY = MC.ran.nextFloat() * 4 - 2;
			}
			break;
		case 1:
			time++;
			
			
			if(time >= 100){
				timer++;
				if(timer <= 20){
					x = originX;
					y = originY;
					alpha += 50;
					if(alpha > 200){
						alpha = 100;
					}
					scale += scaleSpeed;
					if(scale >= 1){
						scale = 1;
					}
				}else{
					alpha = 255;
					scale = 1;
					timer = Tools.getIntRandom(10, 100);
					state = 2;
					bounceOffset = 0;
					velocityY = MC.ran.nextFloat() * 4 - 2;
				}
			}
			break;
		case 2:
			timer--;
			if(timer <= 0){
				timer = 0;
				state = 3;
			}
			break;
		case 3:
			timer++;
			NZDManager zm = game.nzm;
			
			// On every difficulty the first 5 fire ticks send two bullets that move inward from
			// ±25 to ±5 px, with the last value rising from 8.5 to 14.5.
			if(Game.nd == 0){
				if(timer <= 5){
					zm.create(2, x - 30 + timer * 5, y + 55,0, 7 + timer * 1.5f, 0);
					zm.create(2, x + 30 - timer * 5, y + 55,0, 7 + timer * 1.5f, 0);
				}else if(timer >= 20){
					timer = Tools.getIntRandom(40, 100);
					state = 0;
				}
			}else if(Game.nd == 1){
				if(timer <= 5){
					zm.create(2, x - 30 + timer * 5, y + 55,0, 7 + timer * 1.5f, 0);
					zm.create(2, x + 30 - timer * 5, y + 55,0, 7 + timer * 1.5f, 0);
				}else if(timer > 50 && timer < 70 && timer % 10 == 5){
					// Only ticks 55 and 65 pass this test, and each fires a fan of four bullets at
					// 150, 170, 190 and 210.
					zm.createByN(2, x - 10, y + 55, 360 - 170, 12);
					zm.createByN(2, x + 10, y + 55, 360 - 190, 12);
					zm.createByN(2, x - 30, y + 55, 360 - 150, 12);
					zm.createByN(2, x + 30, y + 55, 360 - 210, 12);
				}else if(timer >= 90){
					timer = Tools.getIntRandom(40, 100);
					state = 0;
				}
			}else if(Game.nd == 2){
				if(timer <= 5){
					zm.create(2, x - 30 + timer * 5, y + 55,0, 7 + timer * 1.5f, 0);
					zm.create(2, x + 30 - timer * 5, y + 55,0, 7 + timer * 1.5f, 0);
				}else if(timer > 20 && timer < 40 && timer % 10 == 5){
					zm.createByN(2, x - 10, y + 55, 360 - 170, 12);
					zm.createByN(2, x + 10, y + 55, 360 - 190, 12);
					zm.createByN(2, x - 30, y + 55, 360 - 150, 12);
					zm.createByN(2, x + 30, y + 55, 360 - 210, 12);
				}else if(timer > 80 && timer < 100 && timer % 5 == 2){
					zm.createToPlayer(2, x - 30, y + 55,  12, 0);
					zm.createToPlayer(2, x + 30, y + 55,  12, 0);
				}else if(timer >= 120){
					timer = Tools.getIntRandom(40, 100);
					state = 0;
				}
			}
			
			break;
			
		}
		// The bob runs only while timer is above 20. A wait of 20 or less, and the first 20 fire
		// ticks, leave the sprite still.
		if(timer > 20){
			movePY();
		}
	}
	
	/**
	 * This is a damped spring with jitter. bounceOffset is the displacement gathered since the bob
	 * was reset, and it pulls the velocity back. For example, an offset of 10 with a period of 30
	 * removes 0.33 per tick, and a random term from -0.15 to 0.15 is then added.
	 */
	public void movePY(){
		y += velocityY;
		bounceOffset += velocityY;
		velocityY -= bounceOffset / bouncePeriod;
		velocityY += MC.ran.nextFloat()* 0.3f - 0.15f;
	}

}
