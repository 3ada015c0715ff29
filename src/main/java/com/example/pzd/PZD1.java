/*
 * A shot that moves by a fixed velocity each frame. It draws a base image plus an overlay whose
 * opacity bounces between 0 and 255 by a random step of 25..224. It hides more than 15 units
 * outside the 540 by 960 area. A hit spawns an effect near it and hides it.
 */
package com.example.pzd;

import com.example.ldzz.Game;
import com.example.ldzz.MC;
import com.example.ldzz.Tools;
import com.g9e.openGL.Image;

public class PZD1  extends PZD {
	
	Image[] frames;
	
	int alpha;
    int alphaStep;

    int halfWidth;
    int halfHeight;
    
    
	public PZD1(Image[] images,float startX,float startY,float velocityX,
			float velocityY,float radius){
		
		this.frames=images;
		this.x=startX;
		this.y=startY;
		this.vx=velocityX;
		this.vy=velocityY;
		this.hl=radius;
		this.alpha =(int)(255 * MC.ran.nextFloat());
		this.alphaStep = (int)((MC.ran.nextFloat() * 200)+25);
		
		this.halfWidth=(int)(frames[0].size.width / 2.0f);
		this.halfHeight=(int)(frames[0].size.height / 2.0f);
		
		this.visible = true;
	}
	
	@Override
	public void dead(Game game) {
		game.tm.create(10,x+(MC.ran.nextInt() % 20), y+(MC.ran.nextInt() % 20), -Math.abs(MC.ran.nextInt() % 3), 3);
        this.visible = false;
	}

	@Override
	public void render() {
		Tools.drawBitmap(frames[0],x-halfWidth, y-halfHeight, -1);
		Tools.drawBitmap(frames[1],x-halfWidth, y-halfHeight,(this.alpha|0xffffff00));
		
	}

	@Override
	public void updata(Game game) {
		// pulse the overlay alpha back and forth
		this.alpha += this.alphaStep;
		 
		// Bounce example: alpha 200 with step 100 reaches 300, is clamped to 255, and the step
		// becomes -100; later a value of -45 is clamped to 0 and the step turns positive.
		if (this.alpha >= 255) {
		    this.alpha = 255;
		    this.alphaStep = -Math.abs(this.alphaStep);
		} else if (this.alpha <= 0) {
		    this.alpha = 0;
		    this.alphaStep = Math.abs(this.alphaStep);
		}
		 
		this.x += this.vx;
		this.y += this.vy;
		 
		if ((x < -15) || (x > (540+15)) || (y < -15) || (y > (960+15))) {
		    this.visible = false;
		}
		
	}

	
}
