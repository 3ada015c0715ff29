/*
 * A shot drawn rotated by a fixed angle n that moves by a constant velocity each frame. It hides
 * once it is more than 40 units outside the 540 by 960 area, and a hit spawns an effect near it
 * and hides it.
 */
package com.example.pzd;

import com.example.ldzz.Game;
import com.example.ldzz.MC;
import com.example.ldzz.Tools;
import com.g9e.openGL.Image;

public class PZD2 extends PZD {
	
	Image frame;
	float halfWidth;
    float halfHeight;
    
    
	public PZD2(Image image,float startX,float startY,float velocityX,
			float velocityY,float angle,float radius){
		this.frame=image;
		this.x=startX;
		this.y=startY;
		this.vx=velocityX;
		this.vy=velocityY;
		this.n=angle;
		this.hl=radius;
		
		this.halfWidth=frame.size.width/2.0f;
		this.halfHeight=frame.size.height/2.0f;
		
		this.visible = true;
	}
	
	@Override
	public void dead(Game game) {
		// Java's remainder keeps the sign of nextInt, so each offset lies in -19..19.
		game.tm.create(10,x+(MC.ran.nextInt() % 20), y+(MC.ran.nextInt() % 20), -Math.abs(MC.ran.nextInt() % 3), 3);
        this.visible = false;
		
	}

	@Override
	public void render() {
		Tools.paintRotateImage(frame, x, y, n, halfWidth, halfHeight,-1);
	}

	@Override
	public void updata(Game game) {
		this.x += this.vx;
        this.y += this.vy;
        if ((x < -40) || (x > (540+40)) || (y < -40) || (y > (960+40))) {
            this.visible = false;
        }
	}

	

	
}
