/*
 * Base animated effect that holds a frame sequence, a position and a random rotation, draws the
 * image picked by its frame counter, and hides itself once the counter reaches frameLength.
 * Callers alternate upData and render and drop the effect once visible is false; a negative start
 * frame delays drawing.
 */
package com.example.tx;

import com.example.ldzz.Tools;
import com.g9e.openGL.Image;

public class TX {

	Image[] images;
	// 图片X坐标
	float x; 
	// 图片Y坐标
	float y; 
	// 帧数
	int frameIndex;
	//总共帧数
	int frameLength;
	// 图片半宽、半高
	int halfWidth;
	int halfHeight; 
	// 角度
	float angle;
	// TX是否可见？
	public boolean visible; 

	public TX(Image[] _images, float _x, float _y, int _frameIndex, int frameLength) {

		this.images = _images;
		this.x = _x;
		this.y = _y;
		this.frameIndex = _frameIndex;
		this.frameLength = frameLength;
		halfWidth = (int) (images[0].size.width / 2f);
		halfHeight = (int) (images[0].size.height / 2f);
		angle = Tools.getIntRandom(0, 360);
		// 可见
		visible = true;
	}

	public void render() {
		// 帧数非负时绘制当前帧
		if (frameIndex >= 0) {
			// Scales the counter to the array size, e.g. 4 images over 8 frames: frame 5 gives
			// 5*4/8 = image 2.
			Tools.paintRotateImage(images[frameIndex * images.length / frameLength], x, y, angle, halfWidth, halfHeight, 0xffffffff);
		}
	}

	public void upData() {

		frameIndex ++;
		if (frameIndex >= frameLength) {
			visible = false;
		}
	}
}
