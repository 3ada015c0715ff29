/*
 * Flickering effect where the frameIndex argument chooses a size level instead of a start frame.
 * The counter restarts at 0, and each update jitters the scale by up to ±0.01 and re-rolls the
 * angle until frameLength is reached.
 */
package com.example.tx;

import com.example.ldzz.MC;
import com.example.ldzz.Tools;
import com.g9e.openGL.Image;

public class TX3 extends TX {

	float scale;

	public TX3(Image[] images, float x, float y, int frameIndex, int frameLength) {
		super(images, x, y, frameIndex, frameLength);
		
		this.frameIndex = 0;
		// 按传入的等级设置缩放比
		switch (frameIndex) {
		case 1:
			scale = 0.5f;
			break;
		case 2:
			scale = 0.75f;
			break;
		case 3:
			scale = 1f;
			break;
		}
	}

	@Override
	public void render() {
		// 随机选取图片
		Tools.paintRotateImage(images[Math.abs(MC.ran.nextInt() % images.length)], x, y, angle, 128f, 128f, scale, scale, 0xffffffff);
	}

	@Override
	public void upData() {
		
		scale += MC.ran.nextFloat() * 0.02f - 0.01f;
		angle = Tools.getIntRandom(0, 360);
		frameIndex++;
		if (frameIndex >= frameLength) {
			visible = false;
		}
	}
}
