/*
 * Draws one help image at the origin. Any touch sets btnIndex to 0, and the next upData resets
 * mc.sm and sets MC.canvasIndex to 10. reset must set btnIndex to -1 first, or the scene leaves at
 * once.
 */
package com.example.ldzz;

import com.g9e.openGL.Image;
import com.g9e.openGL.ImageUtil;

public class SenceHelp extends Object {
	MC mc;
	
	Image helpIm;
	int btnIndex;
	public SenceHelp(MC _mc) { mc = _mc; }
	
	public void reset(){
		btnIndex = -1;
	}
	
	public void init(){
		helpIm = ImageUtil.loadImage("help/h_bg.jpg");
	}
	
	public void free(){
		// Destroy bitmap
		ImageUtil.deleteImage(helpIm);
		helpIm = null;
	}

	public void render(){
        Tools.drawBitmap(helpIm, 0.0f, 0.0f, -1);
	}

	public void upData(){
		if(btnIndex>-1){
			mc.sm.reset();
			MC.canvasIndex = 10;
		}
	}
	
	public void touchDown(float tx,float ty){
		btnIndex = 0;
	}
	
}
