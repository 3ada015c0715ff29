/*
 * Debris particle that flies off in a random direction at 2 to 10 pixels per update. Its size
 * comes from a level of 1 to 3, and it steps through its images while fading over a random life.
 */
package com.example.tx;

import com.example.ldzz.MC;
import com.example.ldzz.Tools;
import com.g9e.openGL.Image;

public class TX4 extends TX {	

	float vx, vy;
	float scale; 

	public TX4(Image[] images, float x, float y, int frameIndex, int frameLength) {
		// The frameIndex argument is reused as a size level, so the animation always starts at
		// frame 0 with a life from Tools.getIntRandom(10, 20).
		super(images, x, y, 0, Tools.getIntRandom(10, 20));

		switch (frameIndex) {
		case 1:
			scale = 0.4f;
			break;
		case 2:
			scale = 0.6f;
			break;
		case 3:
			scale = 0.8f;
			break;
		}

		float ang = (float) (MC.ran.nextFloat() * Math.PI * 2);
		float speed = MC.ran.nextFloat() * 8 + 2;
		vx = (float) (speed * Math.sin(ang));
		vy = (float) (speed * Math.cos(ang));
	}

	@Override
	public void render() {

		if (frameIndex >= 0) {
			// Alpha falls linearly with the remaining life, e.g. life 10 at frame 5 gives 5*255/10
			// = 127.
			Tools.paintRotateImage(images[frameIndex * images.length / frameLength], x, y, angle, halfWidth, halfHeight, scale, scale,
					0xffffff << 8 | ((frameLength - frameIndex) * 255 / frameLength));
		}
	}

	@Override
	public void upData() {

		x += vx;
		y += vy;
		frameIndex++;
		if (frameIndex >= frameLength) {
			visible = false;
		}
	}

}
