/*
 * Spinning ring that grows from a random 0.45–0.55 scale toward 1, turns 15 degrees and fades on
 * each update, and hides after frameLength updates.
 */
package com.example.tx;

import com.example.ldzz.MC;
import com.example.ldzz.Tools;
import com.g9e.openGL.Image;

public class TX2 extends TX {

	// 每创建一个实例递增30
	public static int nextSpin = 0;
	// 全局图片缩放比
	float scale = 0.45f + MC.ran.nextFloat() * 0.1f;
	// 当前旋转角角度
	float spin = nextSpin;
	// alpha颜色
	int alpha = 255;
	// 每次缩放比
	float scaleStep;
	// 每次透明度
	int alphaStep;

	public TX2(Image[] images, float x, float y, int frameIndex, int frameLength) {
		super(images, x, y, frameIndex, frameLength);

		spin = Tools.getIntRandom(0, 360);
		// Spreads growth and fade over the life, e.g. scale 0.5 over 10 frames adds 0.05 each
		// time; alpha drops 205/10 = 20 (integer division), ending near 55.
		scaleStep = (1 - scale) / frameLength;
		alphaStep = 205 / frameLength;
		nextSpin += 30;
	}

	@Override
	public void render() {
		
		// White RGB shifted into the top three bytes, alpha in the low byte.
		Tools.paintRotateImage(images[0], x, y, spin, 100f, 100f, scale, scale, 0xffffff << 8 | alpha);
	}

	@Override
	public void upData() {
		
		scale += scaleStep;
		spin += 15f;
		alpha -= alphaStep;
		frameIndex++;
		if (frameIndex >= frameLength) {
			visible = false;
		}
	}
}
