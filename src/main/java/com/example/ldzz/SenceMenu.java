/*
 * Runs the main menu as a three-phase sequence driven by into. Phase 0 plays the intro: the top
 * four buttons grow in one after another, then the three bottom buttons slide into place. Phase 1
 * accepts touches and fades a highlight over the pressed button. Phase 2 resets the chosen scene
 * and switches MC.canvasIndex to it.
 */
package com.example.ldzz;

import com.g9e.openGL.Image;
import com.g9e.openGL.ImageUtil;

public class SenceMenu extends Object {
	MC mc;
	
	Image[] btnIm = new Image[7];
	Image[] btnHoverIm = new Image[7];
    Image nameIm;
	int into,state,btnIndex;
	int t,paint,slideOffset;
	float[] scal = new float[]{0, 0, 0, 0};
	/**
	 * Holds seven centre x,y pairs: four buttons stacked at x 270, then bottom-left, bottom-right
	 * and bottom-centre.
	 */
	float[] BTN_POINT = new float[]{270, 360, 270, 490, 270, 620, 270, 750, 53, 900, 487, 900, 270, 920};
    float velT,posT,velJ0,posJ0,velJ1,posJ1;

	public SenceMenu(MC _mc) { mc = _mc; }
	
	public void reset(){
		into = 0;
        state = 0;
        // With slideOffset at 5, the side buttons start 100 pixels outward and the bottom button
        // starts 60 pixels lower.
        slideOffset = 5;
        posT = 0f;
        posJ0 = 400f;
        posJ1 = 700f;
        velT = 40f;
		btnIndex = 0;
		t = 0;
		paint = 0;
		for(int i=0;i<scal.length;i++){
			scal[i] = 0;
		}
	}
	
	public void init(){
		for(int i=0;i<btnIm.length;i++){
			btnIm[i] = ImageUtil.loadImage("menu/btn"+i+".png");
			btnHoverIm[i] = ImageUtil.loadImage("menu/h_btn"+i+".png");
		}
		nameIm = ImageUtil.loadImage("start/name.png");
	}
	
	public void free(){
		// Destroy bitmap
		for(int i=0;i<btnIm.length;i++){
			ImageUtil.deleteImage(btnIm[i]);
			btnIm[i] = null;
			ImageUtil.deleteImage(btnHoverIm[i]);
			btnHoverIm[i] = null;
		}
		ImageUtil.deleteImage(nameIm);
		nameIm = null;
	}

	public void render(){
		if(into ==0||into ==2) {
			// The low byte follows t, which the intro caps at 5: t 0 gives 5 and t 5 gives 255.
			paint = (t*50+5)|0xFFFFFF00;
		}
		else
			paint = -1;
		mc.ui.render(paint);
        Tools.drawBitmap(nameIm, 270 - nameIm.size.width/2, 40, paint);
		mc.ui.lightningManager.render();
		switch(into){
		case 0:
			for(int i=0;i<btnIm.length;i++){
				if(i<4){
                    Tools.paintScaleBitmap(btnIm[i], BTN_POINT[i*2], BTN_POINT[i*2+1],
                            btnIm[i].size.width/2, btnIm[i].size.height/2, scal[i], scal[i], paint);
				}
				else{
					switch(i){
					case 4:
                        Tools.drawBitmap(btnIm[i], BTN_POINT[i*2]-btnIm[i].size.width/2 - slideOffset*20, BTN_POINT[i*2+1]-btnIm[i].size.height/2,
                                paint);
						break;
					case 5:
                        Tools.drawBitmap(btnIm[i], BTN_POINT[i*2]-btnIm[i].size.width/2 + slideOffset*20, BTN_POINT[i*2+1]-btnIm[i].size.height/2,
                                paint);
						break;
					case 6:
                        Tools.drawBitmap(btnIm[i], BTN_POINT[i*2]-btnIm[i].size.width/2, BTN_POINT[i*2+1]-btnIm[i].size.height/2+slideOffset*12,
                                paint);
						break;
				}
			}
			}
			break;
		case 1:
		case 2:
			for(int i=0;i<btnIm.length;i++){
                Tools.drawBitmap(btnIm[i], BTN_POINT[i*2]-btnIm[i].size.width/2, BTN_POINT[i*2+1]-btnIm[i].size.height/2, paint);
			}
			// As t counts down from 4, the highlight alpha goes 15, 75, 135, 195.
			if(t > 0 && btnIndex >-1){
				switch(btnIndex){
				case 0:
				case 1:
				case 2:
				case 3:
				default:
                    Tools.drawBitmap(btnHoverIm[btnIndex], BTN_POINT[btnIndex*2]-btnHoverIm[btnIndex].size.width/2, BTN_POINT[btnIndex*2+1]-btnHoverIm[btnIndex].size.height/2,
                            (4-t)*60+15|0xFFFFFF00);
					break;
				case 4:
				case 5:
				case 6:
                    Tools.drawBitmap(btnHoverIm[btnIndex], BTN_POINT[btnIndex*2]-btnHoverIm[btnIndex].size.width/2, BTN_POINT[btnIndex*2+1]-btnHoverIm[btnIndex].size.height/2,
                            (4-t)*60+15|0xFFFFFF00);
					break;
				}
			}
			break;
		}
	}

	public void upData(){
		mc.ui.upData();
        mc.ui.upDataSD();
		switch(into){
		case 0:
		{
			if(t < 5){
				t++;
			}
			switch (state) {
				case 0:
					// Each scale rises by 0.25 per frame, and the next button starts on the frame
					// the previous one reaches 0.75. Steps of 0.25 are exact in float, so the == 1
					// test on scal[3] is reached.
					if (scal[0] < 1) {
						scal[0] += 0.25f;
					}
					if (scal[0] >= 0.75f) {
						if (scal[1] < 1) {
							scal[1] += 0.25f;
						}
					}
					if (scal[1] >= 0.75f) {
						if (scal[2] < 1) {
							scal[2] += 0.25f;
						}
					}
					if (scal[2] >= 0.75f) {
						if (scal[3] < 1) {
							scal[3] += 0.25f;
						} else if (scal[3] == 1) {
							state = 1;
						}
					}
					break;
				case 1:
					// slideOffset counts 5 down to 0, then one more frame opens input and clears
					// t.
					if (slideOffset > 0) {
						slideOffset--;
					} else if (slideOffset == 0) {
						state = 0;
						into = 1;
						t = 0;
					}
					break;
			}
		}
			break;
		case 1:
			if(t > 0){
				t--;
				if(t == 0){
					// Button 3 clears the highlight and keeps the menu in phase 1. Every other
					// button moves on to phase 2.
					if(btnIndex == 3){
						btnIndex = -1;
					}
					else {
						into = 2;
					}
				}
			}
			break;
		case 2:
			// Maps the pressed button to a scene: 0 to canvas 20, 1 to 11, 2 to 12, 4 to 13, 5 to
			// 14 and 6 to 15. Each switch comes after that scene's reset.
			System.gc();
			switch(btnIndex){
			case 0:
				mc.sp.reset();
				MC.canvasIndex = 20;
				break;
			case 1:
				mc.shop.reset();
				MC.canvasIndex = 11;
				break;
			case 2:{
				mc.set.reset();
				MC.canvasIndex = 12;
			}
			break;
			case 4:
				mc.help.reset();
				MC.canvasIndex = 13;
				break;
			case 5:
				mc.gy.reset();
				MC.canvasIndex = 14;
				break;
			case 6:
				mc.sr.reset();
				MC.canvasIndex = 15;
				break;
			}
			break;
		}
	}
	
	public void touchDown(float tx,float ty){
		// Touches are taken throughout phase 1, including during the highlight countdown, so a
		// second press restarts t with the new button.
		if(into ==1){
			for(int i=0;i<btnIm.length;i++){
				// The hit test passes half of each button image's width and height around its
				// centre.
				if(Tools.IsPointInRect1(tx, ty, BTN_POINT[i*2], BTN_POINT[i*2+1], btnIm[i].size.width/2, btnIm[i].size.height/2)){
					// Button 3 also calls MID.mid.Finish when pressed.
					if(i == 3){
						MID.mid.Finish();
					}
					t = 4;
					btnIndex = i;
					MC.gameSound(1);
					return;
				}
			}
		}
	}
}
