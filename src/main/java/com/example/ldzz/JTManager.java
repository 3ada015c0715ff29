/*
 * Fixed pool of arrows sharing one image; init must load it before create, since each arrow keeps
 * the reference given. create drops arrows when full, and upData swaps in the last arrow over each
 * one that leaves the screen.
 */
package com.example.ldzz;

import com.g9e.openGL.Image;
import com.g9e.openGL.ImageUtil;

public class JTManager {

	int count;
	Image im;
	JIANTOU[] arrows;

	public JTManager(int max) {
		arrows = new JIANTOU[max];
	}

	public void init() {
		im = ImageUtil.loadImage("menu/jian.png");
	}

	public void free() {
		ImageUtil.deleteImage(im);
		im = null;
	}

	public void reset() {
		for (int i = 0; i < arrows.length; i++) {
			arrows[i] = null;
		}
		count = 0;
	}

	public void render() {
		for (int i = 0; i < count; i++) {
			arrows[i].render();
		}
	}

	public void upData() {
		for (int i = 0; i < count; i++) {
			arrows[i].upData();
			if (!arrows[i].visible) {
				arrows[i] = arrows[count - 1];
				arrows[count - 1] = null;
				count--;
				i--;
			}
		}
	}

	public void create() {
		if (count < arrows.length) {
			arrows[count] =new JIANTOU(im);
			count++;
		}
	}
}
