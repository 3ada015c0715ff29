/*
 * Shows a centred about image over the shared UI layer, with an exit button below it. A touch
 * inside the exit box sets btnIndex, and the next upData resets mc.sm and switches MC.canvasIndex
 * to 10. reset must run first so that btnIndex starts at -1.
 */
package com.example.ldzz;

import com.g9e.openGL.Image;
import com.g9e.openGL.ImageUtil;

public class SenceGuan extends Object {
	MC mc;
	
	Image guanyuIm,exitIm;
	int btnIndex;
	public SenceGuan(MC _mc) { mc = _mc; }
	
	public void reset(){
		btnIndex = -1;
	}
	
	public void init(){
		guanyuIm = ImageUtil.loadImage("guanyu/gy.png");
		exitIm = ImageUtil.loadImage("guanyu/exit.png");
	}
	
	public void free(){
		// Destroy bitmap
		ImageUtil.deleteImage(guanyuIm);
		guanyuIm = null;
		ImageUtil.deleteImage(exitIm);
        exitIm = null;
	}

	public void render(){
		mc.ui.render(-1);
        Tools.drawBitmap(guanyuIm, 270.0f - guanyuIm.size.width / 2, 480.0f - guanyuIm.size.height / 2, -1);
        
        Tools.paintScaleBitmap(exitIm, 410f, 900f, 1.2f, 1.2f, -1);
	}

	public void upData(){
		mc.ui.upData();
		if(btnIndex>-1){
			mc.sm.reset();
			MC.canvasIndex = 10;
		}
	}
	
	public void touchDown(float tx,float ty){
		MC.gameSound(1);
		// The bounds are strict, so a touch at exactly x=410 misses. Sound 1 plays on every touch,
		// whether or not it hits.
		if(tx>410&&tx<510&&ty>900&&ty<950){//退出
			btnIndex = 0;
		}
	}
	
}
