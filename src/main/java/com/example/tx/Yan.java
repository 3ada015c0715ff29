/*
 * Smoke puff that picks a random image once. Each update lowers alpha by 10 and scale by
 * 0.01–0.05, and the puff hides once either reaches zero, so it lasts at most 26 updates.
 */
package com.example.tx;

import com.example.ldzz.MC;
import com.g9e.openGL.Image;
import com.g9e.openGL.WGL;

public class Yan {
	Image[] images;

	int frame;
	float x;
	float y;
	int alpha;
	int halfWidth;
	int halfHeight;
	float scale;

	public boolean visible;

	public Yan(Image[] _images, float _x, float _y) {

		this.images = _images;
		this.frame = Math.abs(MC.ran.nextInt() % images.length);
		this.x = _x;
		this.y = _y;
		this.alpha = 255;
		halfWidth = (int) (images[frame].size.width / 2f);
		halfHeight = (int) (images[frame].size.height / 2f);
		this.scale = 1f;
		// 设置可见
		this.visible = true;
	}

	public void render() {
		// OR with 0xffffff00 puts white in the RGB bytes and alpha in the low byte.
		WGL.getSingle().drawImage(images[frame], x, y, halfWidth, halfHeight, scale, scale, 0, alpha | 0xffffff00);
	}

	public void updata() {
		
		// 烟的透明度逐渐减小
		alpha -= 10;
		// 图片缩放比逐渐减小
		scale -= MC.ran.nextFloat() * 0.04f + 0.01f;
		// Clamped so drawing never receives a negative scale.
		if (scale <= 0) {
			scale = 0;
		}
		// 烟消散之后不可见
		if (alpha <= 0 || scale <= 0) {
			visible = false;
		}
	}
}
