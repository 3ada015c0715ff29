/*
 * An arrow that crosses the screen from a random side, its size and speed both tied to a random
 * alpha.
 */
package com.example.ldzz;

import com.g9e.openGL.Image;

public class JIANTOU {
	int alpha,id;
	float x, y, scal;
	float velocityX;
	float speed = 60;
	Image im;
	boolean visible;

	public JIANTOU(Image image) {
		im=image;
		id=Math.abs(MC.ran.nextInt()) % 2;
		switch (MC.canvasIndex) {
		case 20:
			alpha=MC.ran.nextInt(100) + 105;
			break;
		default:
			alpha=MC.ran.nextInt(150) + 105;
			break;
		}
		
		// Alpha 204 gives scale 0.8 and speed 48, so fainter arrows are smaller and slower.
		scal = (float)alpha / 255;
		velocityX = speed * alpha / 255;
		switch (id) {
		case 0:
			x =-460 ;// 在屏幕左边出现
			break;
		case 1:
			x = 540;// 在屏幕右边出现
			velocityX = -velocityX;
			break;
		}
		switch (MC.canvasIndex) {
		case 20:
		y = MC.ran.nextInt(200)+620;
			break;
		default:
		y = MC.ran.nextInt(560)+200;
			break;
		
		}
		
		visible = true;
	}

	public void render() {
		// Right-side arrows are drawn mirrored with a negative x scale at x+460.
		if(id==0)   
			Tools.paintScaleBitmap(im, x, y,  scal, scal,alpha|0xffffff00);
		else if(id==1)   
			Tools.paintScaleBitmap(im, x + 460, y, -scal, scal,alpha|0xffffff00);
	}

	public void upData() {
		x += velocityX;
		if (x < -500 || x > 1500) {
			visible = false;
		}
	}

}
