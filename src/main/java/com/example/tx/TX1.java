/*
 * Shrinking flash that draws the first image at double size with a random angle, cuts the scale by
 * 0.2 per update and hides after about ten updates.
 */
package com.example.tx;

import com.example.ldzz.MC;
import com.example.ldzz.Tools;
import com.g9e.openGL.Image;

public class TX1 extends TX {

	float scale;

	public TX1(Image[] images, float x, float y, int frameIndex, int frameLength) {
		super(images, x, y, frameIndex, frameLength);

		angle = MC.ran.nextInt(360);
		scale = 2f;
	}

	@Override
	public void render() {

		Tools.paintRotateImage(images[0], x, y, angle, 24f, 22f, scale, scale, 0xffffffff);
	}

	@Override
	public void upData() {
		
		// 逐渐缩小
		scale -= 0.2f;
		// 如果图片缩放比小于等于0，则不可见
		if (scale <= 0) {
			visible = false;
		}
	}

}
