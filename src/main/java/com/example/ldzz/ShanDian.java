/*
 * Shows a short flash of an image centred on (x, y). Alpha starts at 31×8 = 248 and drops by 31 on
 * each upData until timer reaches 0 and the flash is marked invisible.
 */
package com.example.ldzz;

import com.g9e.openGL.Image;

public class ShanDian {
	//<editor-fold defaultState="collapsed" desc="变量">
	Image im;
	boolean visible;
	int id;

	float x,y;
	int timer;
	//</editor-fold>
	/*
	构造函数
		 */
	public ShanDian(int _id, Image _im, float _x, float _y){
		im = _im;
		x = _x;
		y = _y;
		visible = true;
		timer = 8;
	}

	public void render(){
		Tools.drawBitmap(im,x-im.size.width/2,y-im.size.height/2,0xffffff00 | (31*timer));
	}
	public void upData(){
		timer--;
		if(timer<=0) visible=false;

	}

}
