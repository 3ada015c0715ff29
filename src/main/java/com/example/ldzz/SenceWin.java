/*
 * Draws the victory overlay on top of the paused game. reset uses up one of each of the first
 * three items and saves, then picks a rating image from the hit count. upData shrinks the banner
 * from scale 4 to 1, then fades in the rating, the collected count and two buttons. Once the fade
 * ends, a touch chooses a button, and the next upData frees the images. It then returns to canvas
 * 20, or moves to the next level on canvas 30, and switches from game music to menu music.
 */
package com.example.ldzz;

import com.g9e.openGL.Image;
import com.g9e.openGL.ImageUtil;
import com.g9e.openGL.WGL;

public class SenceWin {
	//<editor-fold defaultState="collapsed" desc="变量">
	Image winIm;
	Image numIm;
	Image[] pfIm = new Image[6];
	Image[] btnIm = new Image[2];
	Image[] ziIm = new Image[2];

	MC mc;

	int state;
	float scale;
	float pfScale;
	int alpha;
	int pfIndex;
	int btnIndex;
	//</editor-fold>
	/*
	构造函数
		 */
	public SenceWin(MC _mc) {
		mc = _mc;
	}

	public void reset() {
		int deadline = 11;

		for (int i = 0; i < 3; i++) {
			if (SenceRen.DJ_NUM[i] > 0) {
				SenceRen.DJ_NUM[i]--;
			}
			// Saves once per loop pass, so reset saves three times.
			Data.save();
		}
		state = 0;
		btnIndex = -1;
		scale = 4;
		pfScale = 5.5f;
		alpha = 0;
		// The hit count is capped at 11 and halved, which gives an index from 0 to 5 for the six
		// rating images. For example, 7 hits gives index 3.
		pfIndex = (Game.NUM_HIT <= deadline ? Game.NUM_HIT : deadline) / 2;
	}

	public void init() {
		winIm = ImageUtil.loadImage("win/win.png");
		numIm = ImageUtil.loadImage("win/w_num.png");

		int i;
		for (i = 0; i < pfIm.length; i++) {
			pfIm[i] = ImageUtil.loadImage("win/pf" + i + ".png");
		}
		for (i = 0; i < btnIm.length; i++) {
			btnIm[i] = ImageUtil.loadImage("win/w_btn" + i + ".png");
			ziIm[i] = ImageUtil.loadImage("win/w_zi" + i + ".png");
		}
	}

	public void free() {

		ImageUtil.deleteImage(winIm);
		winIm = null;
		ImageUtil.deleteImage(numIm);
		numIm = null;

		int i;
		for (i = 0; i < pfIm.length; i++) {
			ImageUtil.deleteImage(pfIm[i]);
			pfIm[i] = null;
		}
		for (i = 0; i < btnIm.length; i++) {
			ImageUtil.deleteImage(btnIm[i]);
			btnIm[i] = null;
			ImageUtil.deleteImage(ziIm[i]);
			ziIm[i] = null;
		}
	}

	public void render() {
		mc.game.render();
		WGL.getSingle().drawRect(0, 0, MC.SW, MC.SH, 0x00000000|170);
		int paint;
		mc.ui.render(0xffffff00 | 170);

		Tools.paintScaleBitmap(winIm, 270, 240, 165, 56, scale, scale, 0xffffffff);

		paint = 0xffffff00 | alpha;
		Tools.paintScaleBitmap(pfIm[pfIndex], 270, 420, 58, 58, pfScale, pfScale, paint);

		Tools.paintScaleBitmap(ziIm[1], 200, 581, 70, 26, 0.8f, 0.8f, paint);
		Tools.paintNum2(numIm, 268, 550, Game.GET_BAO, -2, paint);

		Tools.drawBitmap(btnIm[0], 44, 647, paint);
		Tools.drawBitmap(btnIm[1], 292, 647, paint);
	}
	public void upData(){
		mc.ui.upData();
		switch (state){
			case 0:
				if(scale>1){
					scale-=0.5f;
					// Steps of 0.5 take scale from 4 to exactly 1 in six frames. isZD is set at
					// that moment and cleared when the fade-in finishes.
					if(scale==1) MC.isZD=true;
				}else {
					alpha+=28;
					pfScale-=0.4f;
					// alpha reaches 280 on the tenth frame and is clamped to 255. By then pfScale
					// has shrunk from 5.5 to about 1.5.
					if(alpha>255){alpha =255;state=1;MC.isZD = false;}
				}
				break;
			case 1:

				if(btnIndex>-1){
					free();
					switch (btnIndex){
						case 0:
							mc.loading.backMenu();
							MC.canvasIndex = 20;
							break;
						case 1:
							SenceLevel.levelIndex++;
							mc.loading.backMenu();
							MC.canvasIndex = 30;
							break;
					}

					MC.gamemp.pause();
					if(MC.isSound) {
						MC.menump.seekTo(0);
						MC.menump.start();
					}
				}

				break;
		}

	}
	public void touchDown(float tx,float ty){
		if(state==1){
			// Each button has a 204×76 hit box starting at y 647, one at x 44 and one at x 292.
			if(tx>44&&tx<248&&ty>647&& ty<723){
				btnIndex = 0;
				MC.gameSound(1);
			}else if(tx>292&&tx<496&&ty>647&& ty<723){
				btnIndex = 1;
				MC.gameSound(1);
			}
		}

	}
}
