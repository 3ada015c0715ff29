/*
 * Pause overlay drawn over the game scene with three action buttons and two toggles. A touch on an
 * action button stores its index and starts a four-tick countdown in timer, and render() brightens
 * that button's highlight as timer falls. When upData() brings timer to zero, the images are freed
 * and the action runs: resume, restart or back to menu, with item counts reduced for the last two.
 * The toggles act at once in touchDown(): sound on or off together with the music players, and
 * SenceSet.BTN_LR.
 */
package com.example.ldzz;

import com.g9e.openGL.Image;
import com.g9e.openGL.ImageUtil;
import com.g9e.openGL.WGL;

public class SencePause{

	MC mc;
	int timer;
	int btnIndex;     //按钮类型
	
	Image []btnIm   = new Image[3];
	Image []btnbIm  = new Image[3];
	Image []kgIm    = new Image[4];
	Image []ofIm    = new Image[2];
	Image []ziIm    = new Image[2];
	
	public SencePause(MC mc){
		this.mc = mc;
	}
	public void reset(){
		// -1 means no button is chosen, which keeps render() from drawing a highlight.
		btnIndex = -1;
		timer    = 0;
		MC.isZD = false;
	}
	public void init(){
		for(int i=0;i<3;i++){
			btnIm[i]  = ImageUtil.loadImage("pause/pa_btn" + i + ".png");
			btnbIm[i] = ImageUtil.loadImage("pause/p_b" + i + ".png");
		}
		for(int i=0;i<kgIm.length;i++){
			kgIm[i]  = ImageUtil.loadImage("set/kg" + i + ".png");
		}
		for(int i=0;i<ofIm.length;i++){
			ofIm[i]  = ImageUtil.loadImage("set/of" + i + ".png");
			ziIm[i]  = ImageUtil.loadImage("set/z" + i + ".png");
		}
	}
	public void free(){
		for(int i=0;i<3;i++){
			ImageUtil.deleteImage(btnIm[i]);
			ImageUtil.deleteImage(btnbIm[i]);
			btnIm[i]  = null;
			btnbIm[i] = null;
		}
		for(int i=0;i<kgIm.length;i++){
			ImageUtil.deleteImage(kgIm[i]);
			kgIm[i]  = null;
		}
		for(int i=0;i<ofIm.length;i++){
			ImageUtil.deleteImage(ofIm[i]);
			ofIm[i]  = null;
			ImageUtil.deleteImage(ziIm[i]);
			ziIm[i] = null;
		}
	}
	public void render(){
		mc.game.render();
		WGL.getSingle().drawRect(0, 0, MC.SW, MC.SH, 0x88);
		mc.ui.render(-86);
		for(int i=0;i<3;i++){
			Tools.drawBitmap(btnIm[i], 135, 170 + i * 120, 0xffffffff);
		}
		if(btnIndex > -1){
			// Alpha is (4-timer)*50+55: timer 4 gives 55 and timer 1 gives 205.
			Tools.drawBitmap(btnbIm[btnIndex], 135, 170 + btnIndex * 120, 0xffffff00 | (4 - timer) * 0x32 + 0x37);
		}
		for(int i=0;i<2;i++){
			Tools.drawBitmap(ziIm[i], 167, 525 + i * 165, 0xffffffff);
			for(int j=0;j<2;j++){
				Tools.drawBitmap(kgIm[i * 2 + j], 121 + j * 256, 609 + i * 165, 0xffffffff);
			}
		}
		// ofIm[1] marks sound on and ofIm[0] off; the BTN_LR row below uses them the other way
		// round, with ofIm[0] for value 1.
		if(MC.isSound){
			Tools.drawBitmap(ofIm[1], 270 - ofIm[1].size.width/2.0f, 600, 0xffffffff);
		}else{
			Tools.drawBitmap(ofIm[0], 270 - ofIm[0].size.width/2.0f, 600, 0xffffffff);
		}
		//开关控制
		if(SenceSet.BTN_LR == 1){
			Tools.drawBitmap(ofIm[0], 270 - ofIm[0].size.width/2.0f, 765, 0xffffffff);
		}else{
			Tools.drawBitmap(ofIm[1], 270 - ofIm[1].size.width/2.0f, 765, 0xffffffff);
			
		}
	}

	public void upData(){
		mc.ui.upData();
		if(timer > 0){
			timer--;
			if(timer == 0){
				// Images are released before the screen changes, so init() must run again before
				// this screen renders.
				free();
				System.gc();
				switch(btnIndex){
				  case 0: //继续游戏
					  MC.canvasIndex = 40;
					  break;
				  case 1:  //重新开始
					  for(int i=0;i<3;i++){
						  if(SenceRen.DJ_NUM[i] > 0){
							  SenceRen.DJ_NUM[i]--;
						  }
					  }
					  mc.game.reset();
					  MC.canvasIndex = 40;
					  break;
				  case 2: //退出游戏
					  for(int i=0;i<3;i++){
						  if(SenceRen.DJ_NUM[i] > 0){
							  SenceRen.DJ_NUM[i]--;
						  }
					  }
					  mc.loading.backMenu();
					  if(MC.isSound){
						  MC.gamemp.pause();
						  MC.bossmp.pause();
						  MC.bossmp.seekTo(0);
						  MC.warnmp.pause();
						  MC.menump.seekTo(0);
						  MC.menump.start();
					  }
					  MC.canvasIndex = 10;
					  break;
				}
				Data.save();
			}
		}
	}
	public void touchDown(float x, float y){ 
		if(x > 170 && x < 370 && y > 600 && y < 660){ 
			MC.gameSound(1);
			MC.isSound = !MC.isSound;
			if(MC.isSound){
				// With a boss present, boss music resumes where it stopped; otherwise game music
				// restarts from the beginning.
				if(Game.boss_max > 0){
					MC.bossmp.start();
				}else{
					MC.gamemp.seekTo(0);
					MC.gamemp.start();
				}
			}else{
				MC.gamemp.pause();
				MC.bossmp.pause();
				MC.bossmp.seekTo(0);
				MC.warnmp.pause();
			}
		}else if(x > 170 && x < 370 && y > 765 && y < 825){
			if(SenceSet.BTN_LR == 0){
				SenceSet.BTN_LR = 1;
			}else{
				SenceSet.BTN_LR = 0;
			}
			MC.gameSound(1);
		}else{
			//继续游戏\重新开始\退出游戏
			for(int i=0;i<3;i++){
				if(Tools.IsPointInRect1(x, y, 270, 207 + i * 120, 135, 37)){
					// A second press before timer ends replaces the choice and restarts the
					// countdown at 4.
					btnIndex = i;
					timer    = 4;
					MC.gameSound(1);
					return;
				}
			}
		}
	}
}
