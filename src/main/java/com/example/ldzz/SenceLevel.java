/*
 * Runs the level picker as a state machine driven by upData and touchDown. State 0 fades in, state
 * 1 takes input, state 2 plays a carousel slide to the previous or next of nine levels, and state
 * 10 fades out. After the fade-out it switches scene according to btnIndex. ndSuo limits which
 * difficulty rows can be chosen for each level, and ndIndex holds the chosen row. render reads
 * state and timer to pick which images to draw and how transparent they are.
 */
package com.example.ldzz;

import com.g9e.openGL.Image;
import com.g9e.openGL.ImageUtil;

public class SenceLevel extends Object {
	MC mc;
	
	/**
	 * These are static, so the selected level and row live on the class rather than on each
	 * instance, and reset does not clear levelIndex.
	 */
	public static int levelIndex,ndIndex;
	Image lockIm,arrowLeftIm,arrowRightIm,selectIm,openIm,namediIm;
	Image[] levelIm = new Image[9];
	Image[] btnIm = new Image[2];
	Image[] btnHoverIm = new Image[2];
	Image[] nameIm = new Image[9];
	Image[] subtitleIm = new Image[9];
	Image titIm;
    Image[] chapterImgs = new Image[3];
	int state,timer,levelCount=9,moveDir;
	int into,btnIndex;
	int arrowTimer;
	int paint,alpha;
    /** 关卡和开关状态 */
    public static int[] ndSuo = {1, 0, 0, 0, 0, 0, 0, 0, 0};
    /**
     * Holds the centre x,y pairs of the two bottom buttons, read as BTN_POINT[i*2] and
     * BTN_POINT[i*2+1]: button 0 at (130,900) and button 1 at (410,900).
     */
    final float[] BTN_POINT = {130, 900, 410, 900};
	public SenceLevel(MC _mc) { mc = _mc; }
	
	public void reset(){
		state = 0;
		btnIndex = 0;
		arrowTimer = 0;
		paint = 0;
        moveDir = 0;
        // Defaults the selection to the highest unlocked row, so a count of 2 gives row 1 and a
        // count of 0 gives -1, which means no frame is drawn.
        ndIndex = ndSuo[levelIndex] - 1;
	}
	
	public void init(){
		lockIm = ImageUtil.loadImage("level/suo.png");
		arrowLeftIm = ImageUtil.loadImage("level/jt0.png");
		arrowRightIm = ImageUtil.loadImage("level/jt1.png");
		selectIm = ImageUtil.loadImage("level/l_xk.png");
		openIm = ImageUtil.loadImage("level/zk.png");
		namediIm = ImageUtil.loadImage("plane/name_di.png");
		for(int i=0;i<levelIm.length;i++){
			levelIm[i] = ImageUtil.loadImage("level/gk"+i+".png");
		}
        for(int i=0;i<chapterImgs.length;i++){
            chapterImgs[i] = ImageUtil.loadImage("level/nd"+i+".png");
        }
		for(int i=0;i<btnIm.length;i++){
			btnIm[i] = ImageUtil.loadImage("level/l_btn"+i+".png");
		}
		for(int i=0;i<btnHoverIm.length;i++){
			btnHoverIm[i] = ImageUtil.loadImage("plane/h_b"+i+".png");
		}
		for(int i=0;i<nameIm.length;i++){
			nameIm[i] = ImageUtil.loadImage("level/gn"+i+".png");
		}
		for(int i=0;i<subtitleIm.length;i++){
			subtitleIm[i] = ImageUtil.loadImage("level/gz"+i+".png");
		}
	}
	
	public void free(){
		// Destroy bitmap
		ImageUtil.deleteImage(lockIm);
		lockIm = null;
		ImageUtil.deleteImage(arrowLeftIm);
		arrowLeftIm = null;
		ImageUtil.deleteImage(arrowRightIm);
		arrowRightIm = null;
		ImageUtil.deleteImage(selectIm);
		selectIm = null;
		ImageUtil.deleteImage(openIm);
		openIm = null;
		ImageUtil.deleteImage(namediIm);
		namediIm = null;
		for(int i=0;i<levelIm.length;i++){
			ImageUtil.deleteImage(levelIm[i]);
			levelIm[i] = null;
		}
        for(int i=0;i<chapterImgs.length;i++){
            ImageUtil.deleteImage(chapterImgs[i]);
            chapterImgs[i] = null;
        }
		for(int i=0;i<btnIm.length;i++){
			ImageUtil.deleteImage(btnIm[i]);
			btnIm[i] = null;
			ImageUtil.deleteImage(btnHoverIm[i]);
			btnHoverIm[i] = null;
		}
		for(int i=0;i<nameIm.length;i++){
			ImageUtil.deleteImage(nameIm[i]);
			nameIm[i] = null;
			ImageUtil.deleteImage(subtitleIm[i]);
			subtitleIm[i] = null;
		}
	}

	public void render(){
		if(state == 0 || state == 10){
			// In the fade states the low byte follows timer: timer 0 gives 5 and timer 10 gives
			// 255. The fade-out drives it back down as timer falls.
			paint = 0xFFFFFF00|(timer*25+5);
		}
		else paint = -1;
		mc.ui.render(paint);
		switch(state){
		case 2:
			// The first scale goes 0.99, 0.66, 0.33, 0 on the current level for timer 0 to 3. It
			// then grows 0.33, 0.66, 0.99 on the neighbour chosen by moveDir for timer 4 to 6.
			if(timer < 4)
                Tools.paintScaleBitmap(levelIm[levelIndex], 270, 310, levelIm[0].size.width/2,
                        levelIm[0].size.height/2, (float) ((3-timer)*0.33d), 1, paint);
			else{
				if(moveDir == -1){
                    // Adding 9 - 1 before the modulo wraps level 0 to 8 without producing a
                    // negative remainder.
                    Tools.paintScaleBitmap(levelIm[(levelIndex + 9 - 1) % 9], 270, 310, levelIm[0].size.width/2, levelIm[0].size.height/2,
							(float) ((timer-3)*0.33d), 1, paint);
				}
				else if(moveDir == 1){
                    Tools.paintScaleBitmap(levelIm[(levelIndex + 1) % 9], 270, 310, levelIm[0].size.width/2, levelIm[0].size.height/2,
							(float) ((timer-3)*0.33d), 1, paint);
				}
			}
			break;
		default:
            Tools.drawBitmap(levelIm[levelIndex], 270 - levelIm[0].size.width/2, 310 - levelIm[0].size.height/2, paint);
			break;
		}
        Tools.drawBitmap(arrowLeftIm, 34, 310-arrowLeftIm.size.height/2, paint);
        // arrowTimer cycles 0 to 5, so the inner arrows move by up to 10 pixels.
        Tools.drawBitmap(arrowRightIm, 64 - arrowTimer * 2, 310-arrowRightIm.size.height/2, paint);
        Tools.paintMImage(arrowLeftIm, 506 - arrowLeftIm.size.width, 310-arrowLeftIm.size.height/2, paint);
        Tools.paintMImage(arrowRightIm, 476 - arrowRightIm.size.width + arrowTimer * 2, 310-arrowRightIm.size.height/2, paint);
        Tools.drawBitmap(namediIm, 270 - namediIm.size.width/2, 20, paint);
        Tools.drawBitmap(nameIm[levelIndex], 270 - nameIm[0].size.width/2, 42, paint);
        for (int i = 0; i < 3; i++) {
            Tools.drawBitmap(chapterImgs[i], 35, 510 + i * 105, paint);
        }
        // Draws locks from the unlocked count up to row 2, so a count of 1 locks rows 1 and 2.
        for (int i = ndSuo[levelIndex]; i < 3; i++) {
            Tools.drawBitmap(lockIm, 70, 470 + i * 105, paint);
        }
		if(ndIndex>-1){
            Tools.drawBitmap(selectIm, 34, 492 + ndIndex * 105, paint);
		}
        Tools.drawBitmap(openIm, 194, 490, paint);
        Tools.drawBitmap(subtitleIm[levelIndex], 225, 520, paint);
        Tools.drawBitmap(btnIm[0], BTN_POINT[0] - btnIm[0].size.width/2, BTN_POINT[1] - btnIm[0].size.height/2, paint);
		if(ndSuo[levelIndex]>0){
            Tools.drawBitmap(btnIm[1], BTN_POINT[2] - btnIm[1].size.width/2, BTN_POINT[3] - btnIm[1].size.height/2, paint);
		}
		if(state == 1 && timer > 0){
            // The highlight's low byte grows as timer counts down from 4: 15 at timer 4 and 195 at
            // timer 1.
            Tools.drawBitmap(btnHoverIm[btnIndex], BTN_POINT[btnIndex * 2] - btnIm[btnIndex].size.width/2, BTN_POINT[btnIndex * 2 + 1] - btnIm[btnIndex].size.height/2, (4-timer)*60+15 | 0xFFFFFF00);
		}
	}

	public void upData(){
		switch(state){
		case 0:
			timer++;
			// The fade-in lasts until timer reaches 11, after which input opens.
			if(timer > 10){
				timer = 0;
				state = 1;
			}
			break;
		case 1:
			mc.ui.upData();
			// A button press sets timer to 4. Once the countdown reaches 0, the scene enters the
			// fade-out with timer at 10.
			if(timer > 0){
				timer--;
				if(timer == 0){
					timer = 10;
					state = 10;
				}
			}
			break;
		case 2:
			mc.ui.upData();
			timer++;
			// On the seventh slide frame levelIndex moves, and ndIndex is reset to the new level's
			// highest unlocked row.
			if(timer > 6){
				if(moveDir == -1){
					levelIndex = (levelIndex + 9 - 1) % 9;
				}
				else if(moveDir == 1){
					levelIndex = (levelIndex + 1) % 9;
				}
				timer = 0;
				state = 1;
                moveDir = 0;
                ndIndex = ndSuo[levelIndex] - 1;
			}
			break;
		case 10:
			timer-=2;
			if(timer<=0){
				// The fade-out takes five frames (10, 8, 6, 4, 2, then 0). Button 0 then resets
				// mc.sp and goes to canvas 20, and button 1 resets mc.sz and goes to canvas 35.
				System.gc();
				switch(btnIndex){
				case 0:
					mc.sp.reset();
					MC.canvasIndex = 20;
					break;
				case 1:
					mc.sz.reset();
					MC.canvasIndex = 35;
					break;
				}
			}
			break;
		}
		// Runs in every state, so the arrows keep moving during fades and slides.
		upDataJT();
	}
	
	public void upDataJT(){
		arrowTimer++;
		if(arrowTimer > 5){
			arrowTimer = 0;
		}
	}
	
	public void touchDown(float tx,float ty){
		switch(state){
		case 1:
			// Touches in the band from 262 to 358 at either screen edge start a slide. Each
			// returns early, so one touch never also selects a row or a button.
			if(ty>262&&ty<358&&tx<100){
				state = 2;
				timer = 0;
				moveDir = -1;
				return;
			}
			else if(ty>262&&ty<358&&tx>440){
				state = 2;
				timer = 0;
				moveDir = 1;
				return;
			}
			// Only unlocked rows are hit-tested, so touches on locked rows do nothing.
			for(int i=0;i<ndSuo[levelIndex];i++){
				if(tx>35&&tx<182&&ty>510+i*105&&ty<586+i*105){
					ndIndex = i;
					return;
				}
			}
			for(int i=0;i<2;i++){
				if(Tools.IsPointInRect1(tx, ty, BTN_POINT[i*2], BTN_POINT[i*2+1], 85, 43)){
					// Ignores the second button while the level has no unlocked rows, which
					// matches render not drawing it.
					if(i == 1 && ndSuo[levelIndex]==0){
						return;
					}
					btnIndex = i;
					timer = 4;

					mc.ui.swordManager.reset();
					MC.gameSound(1);
					return;
				}
			}
			break;
		}
	}
	
}
