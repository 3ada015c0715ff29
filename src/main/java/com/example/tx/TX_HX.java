/*
 * Shatter effect of eight pieces that start at one point and fly outward for 12 updates. The
 * constructor gives each piece a random image, tilt, speed, scale and alpha. upData moves the
 * pieces and, in the second half of the life, shrinks and fades them. render draws each piece
 * rotated about its top centre. On the final update the effect hides and decrements the shared
 * counter TXManager.l_hx.
 */
package com.example.tx;

import com.example.ldzz.MC;
import com.example.ldzz.TXManager;
import com.example.ldzz.Tools;
import com.g9e.openGL.Image;

public class TX_HX extends TX {

	// 碎片数量
	int pieceCount = 8;
	// 特效持续帧数
	int lifeFrames = 12;
	int time;
	float speed; 
	int[] pieceId;
	int[] pieceAngle;
	int[] pieceAlpha;
	int[] alphaStep;
	float[] pieceX;
	float[] pieceY;
	float[] velX;
	float[] velY;
	float[] pieceScale;
	float[] scaleStep;
	float lastScale;

	public TX_HX(Image[] images, float x, float y, int frameIndex, int frameLength) {
		super(images, x, y, frameIndex, frameLength);

		pieceId = new int[pieceCount];
		pieceAngle = new int[pieceCount];
		pieceAlpha = new int[pieceCount];
		alphaStep = new int[pieceCount];
		pieceX = new float[pieceCount];
		pieceY = new float[pieceCount];
		velX = new float[pieceCount];
		velY = new float[pieceCount];
		pieceScale = new float[pieceCount];
		scaleStep = new float[pieceCount];

		for (int i = 0; i < pieceCount; i++) {
			// The first seven pieces use images 0–2 and the last uses image 3 or 4, so the array
			// needs at least five images.
			if (i < pieceCount - 1) {
				pieceId[i] = MC.ran.nextInt(3);
			} else {
				pieceId[i] = MC.ran.nextInt(2) + 3;
			}

			pieceX[i] = x;
			pieceY[i] = y;
			pieceScale[i] = MC.ran.nextFloat();
			// Doubled because shrinking only runs in the later half, e.g. scale 0.6 gives 0.6/12*2
			// = 0.1 per step, leaving 0.1 after five steps.
			scaleStep[i] = pieceScale[i] / lifeFrames * 2;
			// Tilt of -45 to 45 degrees; 0 degrees sends the piece straight down at speed/2 per
			// update.
			pieceAngle[i] = MC.ran.nextInt(91) - 45;
			float speed = MC.ran.nextInt(31) + 10;// 10-40

			// 这个角度既是图片的旋转角，也决定运动方向
			float ang = (float) (pieceAngle[i] * Math.PI / 180);
			velX[i] = (float) (-speed * Math.sin(ang) * 0.5f);
			velY[i] = (float) (+speed * Math.cos(ang) * 0.5f);

			pieceAlpha[i] = MC.ran.nextInt(106) + 150;
			// Integer division, e.g. alpha 200 gives 200/12*2 = 32 per step.
			alphaStep[i] = pieceAlpha[i] / lifeFrames * 2;
		}
		// The last piece's vertical scale is 50–100% of its horizontal one and is never reduced.
		lastScale = (MC.ran.nextFloat() * 0.5f + 0.5f) * pieceScale[pieceCount - 1];
		time = 0;
	}

	@Override
	public void render() {

		for (int i = 0; i < pieceCount; i++) {

			if (i < pieceCount - 1) {
				// Pivot at half width and zero height, so each piece swings from its top edge.
				Tools.paintRotateImage(images[pieceId[i]], pieceX[i], pieceY[i], pieceAngle[i], images[pieceId[i]].size.getW() / 2f, 0f, pieceScale[i], pieceScale[i],
						0xffffff << 8 | pieceAlpha[i]);
			} else {
				Tools.paintRotateImage(images[pieceId[i]], pieceX[i], pieceY[i], pieceAngle[i], images[pieceId[i]].size.getW() / 2f, 0f, pieceScale[i], lastScale,
						0xffffff << 8 | pieceAlpha[i]);
			}
		}
	}

	@Override
	public void upData() {

		time++;
		// Hides on exactly the twelfth update; the counter drop happens only here, once per
		// effect.
		if (time == lifeFrames) {
			visible = false;
			TXManager.l_hx -= 1;
		} else {
			for (int i = 0; i < pieceCount; i++) {
				
				pieceX[i] += velX[i];
				pieceY[i] += velY[i];
				// With lifeFrames 12 this shrinks and fades only on updates 7 to 11.
				if (time > lifeFrames / 2) {
					pieceScale[i] -= scaleStep[i];
					pieceAlpha[i] -= alphaStep[i];
				}
			}
		}
	}
}
