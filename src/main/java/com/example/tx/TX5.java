/*
 * Short puff whose life comes from Tools.getIntRandom(7, 10) and whose scale comes from the passed
 * frameLength.
 */
package com.example.tx;

import com.example.ldzz.Tools;
import com.g9e.openGL.Image;

public class TX5 extends TX {

	float scale;

	public TX5(Image[] images, float x, float y, int frameIndex, int frameLength) {
		super(images, x, y, frameIndex, Tools.getIntRandom(7, 10));
		// Here frameLength is the parameter, not the field, e.g. 50 gives scale 0.5.
		scale = frameLength * 0.01f;
	}

	@Override
	public void render() {

		if (frameIndex >= 0) {
			// Fades only to half opacity: at the last frame the formula gives 255/2 = 127.
			Tools.paintRotateImage(images[frameIndex * images.length / frameLength], x, y, angle, halfWidth, halfHeight, scale, scale,
					0xffffff << 8 | ((frameLength * 2 - frameIndex) * 255 / (frameLength * 2)));
		}
	}

}
