/*
 * Runs the title screen. init loads the images, reset sets the counters, and then render and
 * upData run every frame. In stage 0 the title grows to full size and the plane slides into place.
 * In stage 1 the plane and its flames bob up and down while the start prompt pulses. A touch in
 * stage 1 moves to stage 2, where the next upData releases the images, resets the next scene and
 * switches the canvas to 10.
 */
package com.example.ldzz;

import com.g9e.openGL.Image;
import com.g9e.openGL.ImageUtil;

/**
 * 游戏开始场景
 */

/*
	阶段：
		0	载入
		1	开始
		2	进入下一场景
 */
 public class SenceStart {
	 //<editor-fold defaultState="collapsed" desc="变量">
	 Image bgIm;
	 Image nameIm;
	 Image planeIm;
	 Image startIm;
	 Image huoIm;
	 Image[] fireIm = new Image[3];

	 MC mc;

	 int state;		//状态
	 int stage;		//阶段
	 float scale;	//缩放
	 int timer;
	 int alpha;
	 int fireAlpha;
	 int alphaStep;
	 int fireIndex;

	 float velY = 1;
	 float planeY = 300;
	 float fireRotY = 530;
	 float fireY = 588;
	 float huoY = 360;

	 /**
	  * Drawn once per instance. A larger value makes the bob in movePY slower and wider.
	  */
	 float damping = Tools.getIntRandom(25,35);
	 float offsetY;
	 //</editor-fold>
	 /*
	 构造函数
		 */
	 public SenceStart(MC _mc) {
		 mc = _mc;
	 }

	 public void reset(){
		 stage = 0;
		 state = 0;
		 timer = 2;
		 fireAlpha = 5;
		 alpha = 5;
		 alphaStep = 25;
		 scale = 0;
		 fireIndex = 0;
	 }
	public void init(){
		bgIm = ImageUtil.loadImage("start/bg.jpg");
		nameIm = ImageUtil.loadImage("start/name.png");

		planeIm = ImageUtil.loadImage("start/plane.png");
		startIm = ImageUtil.loadImage("start/start.png");
		huoIm = ImageUtil.loadImage("start/huo.png");
		for (int i=0;i<fireIm.length;i++){
			fireIm[i] = ImageUtil.loadImage("start/fire"+i+".png");
		}
	}

	public void free(){

		ImageUtil.deleteImage(bgIm);
		bgIm = null;
		ImageUtil.deleteImage(nameIm);
		nameIm = null;

		ImageUtil.deleteImage(planeIm);
		planeIm = null;
		ImageUtil.deleteImage(startIm);
		startIm = null;
		ImageUtil.deleteImage(huoIm);
		huoIm = null;
		for (int i=0;i<fireIm.length;i++){
			ImageUtil.deleteImage(fireIm[i]);
			fireIm[i] =null;
		}
	}

	public void render(){
		Tools.drawBitmap(bgIm,0,0,0xffffffff);

		switch (stage){
			case 0:
				if(state==1){
					// In state 1 the timer counts down from 2, so the plane slides in from (350,
					// 60) at timer 2 to its resting spot (50, 300) at timer 0.
					Tools.drawBitmap(huoIm,260+timer*150,360-timer*120,0xffffffff);
					Tools.drawBitmap(planeIm,50+timer*150,300-timer*120,0xffffffff);
				}
				Tools.paintScaleBitmap(nameIm,270,170,nameIm.size.width/2,nameIm.size.height/2,scale,1,0xffffffff);
				break;
			case 1:
			case 2:
				Tools.drawBitmap(huoIm,260+fireIndex*8,huoY-fireIndex*6,0xffffffff);
				Tools.drawBitmap(planeIm,50,planeY,0xffffffff);
				Tools.paintRotateImage(fireIm[fireIndex],160,fireRotY,10,450+287,0,0xffffff00|fireAlpha);
				Tools.drawBitmap(fireIm[fireIndex],-287,fireY,0xffffff00|fireAlpha);
				Tools.drawBitmap(nameIm,270-nameIm.size.width/2,170-nameIm.size.height/2,0xffffffff);
				Tools.drawBitmap(startIm,270-startIm.size.width/2,850,0xffffff00 | alpha);
				break;
		}
		mc.ui.lightningManager.render();
	}
	public void upData(){
		switch (stage){
			case 0:	//载入
				switch (state){
					case 0://开始
						if(scale<1){
							// Steps of 0.25 reach exactly 1 after four frames, so the next frame
							// sees scale<1 fail and moves to state 1.
							scale += 0.25 ;
						}else {
							state = 1;
						}
						break;
					case 1:
						if(timer>0){
							timer--;
						}else {
							stage=1;
							state = 0;
							timer = 0;
						}
						break;
				}
				break;
			case 1:
				mc.ui.upDataSD();
				alpha += alphaStep;
				// alpha starts at 5 and steps by 25, so it hits 255 exactly after ten steps and 5
				// again on the way down. These exact equality tests depend on that pairing of
				// start value and step.
				if(alpha==5 || alpha==255){alphaStep = -alphaStep;}
				fireIndex++; if(fireIndex>2){fireIndex=0;}
				timer++;
				// In each 100-frame cycle the flames fade in during the first 20 frames and fade
				// out after frame 80. Ten steps of 25 take fireAlpha between 5 and 255.
				if(timer%100<20){
					if (fireAlpha<255){fireAlpha+=25;}
				}else if(timer%100>80){
					if (fireAlpha>5){fireAlpha-=25;}
				}

				movePY();
				break;
			case 2://进入下一场景
				// Images are released here, and then the start-game scene is reset before the
				// canvas index hands control to it.
				free();

				System.gc();
				mc.sm.reset();
				MC.canvasIndex = 10;

				break;
		}
	}
	public void touchDown(float tx,float ty){
		switch (stage){
			case 0:
				break;
			case 1:
				stage = 2 ;
				break;
		}
	}

	 // 飞机上下浮动：速度按偏移量回拉
	 public void movePY(){
		 planeY += velY;
		 fireRotY += velY;
		 fireY += velY;
		 huoY += velY;

		 offsetY += velY;

		 // Acts like a spring: the velocity is pulled back in proportion to the total offset, so
		 // the plane swings around its start line. With damping 30, the first frame gives offset 1
		 // and velY 1 - 1/30.
		 velY -= offsetY/damping;

	 }
 }
