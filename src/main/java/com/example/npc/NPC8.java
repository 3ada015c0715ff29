/*
 * An enemy that drops straight down to y = 300, moves in a straight line to (mx, my), then loops
 * forever. The loop waits, turns toward Player's position, fires two volleys, and waits again. The
 * state numbers are listed in the comment on state. Hits always deal damage, and dead drops more
 * pickups as Game.nd rises.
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

public class NPC8 extends NPC{
	final float radius = 30;
	float mx;
	float my;
	float velocityX;
	float velocityY;
	/**
	 * 0降落
	 * 1移动
	 * 2准备射击
	 * 3瞄准
	 * 4射击
	 */
	int state;
	Image[]images;
	float angle;
	float targetAngle;
	final float moveSpeed = 15;
	final float turnSpeed = 3;
	int timer;
	/**
	 * Example: x = 100 with target (400, 300) gives dx = 300, dy = 0, l = 300, timer 20 and
	 * velocity (15, 0).
	 */
	public NPC8(Image[]images,float x,float y,float mx,float my,int level){
		this.images = images;
		this.x =x;
		this.y = y;
		this.mx = mx;
		this.my = my;
		this.level = level;
		float r = mx - x;
		float y0 = my - y;
		// the move starts from the landing point (x, 300): falling keeps x
		float dx = mx - x;
		float dy = my - 300;
		float l = (float)Math.sqrt(dx * dx + dy * dy);
		// This is the number of move ticks. State 1 snaps to (mx, my) once the timer goes
		// negative, so rounding in l / moveSpeed never leaves the sprite off target.
		timer = (int)(l / moveSpeed);
		state = 0;
		velocityX = moveSpeed * dx / l;
		velocityY = moveSpeed * dy / l;
		angle = 0;
		targetAngle = 0;
		this.hp = level % 1000 * 10 + 30 + Game.nd*25;
		visible = true;
	}
	@Override
	public boolean isHit(float mx, float my,float h,Game game) {
		if((x - mx) * (x - mx) + (y - my) * (y - my) < (images[0].size.getW() / 2f) * (images[0].size.getH() / 2f)  ){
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
	public void dead(Game game){
		super.dead(game);
		if(visible){
			game.tm.create(1, x, y, 0, 10);
			int r = Tools.getIntRandom(Game.nd*2+2, Game.nd*3+5);
			for(int i = 0;i<r;i++){
				game.jm.create(1, x, y);
			}
		}
		visible = false;
	}
	
	@Override
	public void render(Canvas g,Paint paint) {
		Tools.paintRotateImage(images[0], x, y, angle, images[0].size.width / 2, images[0].size.height / 2,-1);

	}
	
	@Override
	public void renderYing(Canvas g,Paint paint){
		Tools.paintScaleBitmap(images[1],x + BG.yx + 20,y + BG.yy - 70,images[1].size.width / 2f,images[1].size.height / 2f,0.6f,0.6f,angle,0xffffff88);
		
	}

	@Override
	public void upDate(Game game) {
		switch (state) {
		case 0://0降落
			y += moveSpeed;
			if(y >= 300){
				y = 300;
				state = 1;
			}
			break;
		case 1://1移动
			timer--;
			x += velocityX;
			y += velocityY;
			if(timer < 0){
				x = mx;
				y = my;
				// Math.abs of nextInt() % 35 is 0 to 34, so the wait before aiming lasts 5 to 39
				// ticks.
				timer = Math.abs(MC.ran.nextInt() % 35) + 5;
				state = 2;
			}
			break;
		case 2://    2准备射击
			timer--;
			if(timer < 0){
				state = 3;
			}
			break;
		case 3://       3瞄准
			float tx = Player.x;
			float ty = Player.y;
			// Angle is in degrees, and it is 0 when the player is straight below. A player to the
			// right (tx > x) gives a negative angle.
			targetAngle = (float)(Math.atan2(x - tx, ty - y) * 180 /Math.PI);
			// The sprite turns 3 degrees per tick and starts shooting as soon as it passes the
			// target, so it can overshoot by up to 3 degrees. The target is recomputed every tick,
			// so a moving player stretches out the turn.
			if(angle < targetAngle){
				angle += turnSpeed;
				if(angle > targetAngle){
					timer = 0;
					state = 4;
				}
			}else{
				angle-=turnSpeed;
				if(angle < targetAngle){
					timer = 0;
					state = 4;
				}
			}
			break;
		case 4://       4射击
			NZDManager zm = game.nzm;
			timer++;
			// Volleys fire on ticks 1 and 8 in the direction angle + 180.
			if(timer == 1 || timer == 8){
				// targetAngle is reused here to hold the firing direction in radians. On higher
				// difficulties it places two bullets 30 px either side of the centre along that
				// direction.
				targetAngle = (float)((angle + 180) * Math.PI/180);
				if(Game.nd == 0){
					// On difficulty 0 both branches fire the same single centred bullet.
					if(MC.ran.nextInt() % 2 == 0){

						zm.createByN(2, x, y, angle+180, 15);
					}else{

						zm.createByN(2, x, y, angle+180, 15);
					}
				}else {

					zm.createByN(2, x - (float)(Math.cos(targetAngle) * 30) , y - (float)(Math.sin(targetAngle) * 30), angle+180, 15);
					zm.createByN(2, x + (float)(Math.cos(targetAngle) * 30) , y + (float)(Math.sin(targetAngle) * 30), angle+180,15);
				}
			}
			// After tick 10 the sprite returns to the wait state. The wait is 30 to 99 ticks on
			// difficulty 0, 15 to 69 on difficulty 1, and 5 to 49 otherwise.
			if(timer == 10){
				if(Game.nd == 0){
					timer = Math.abs(MC.ran.nextInt() % 70) + 30;
					state = 2;
				}else if(Game.nd == 1){
					timer = Math.abs(MC.ran.nextInt() % 55) + 15;
					state = 2;
				}else{
					timer = Math.abs(MC.ran.nextInt() % 45) + 5;
					state = 2;
				}
			}
			break;
			
		
		}
	}
	
	
	
	

}
