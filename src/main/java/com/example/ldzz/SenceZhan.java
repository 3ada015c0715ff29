/*
 * Runs the shop screen. It lists six items, each with its price, its owned count out of 9 and a
 * purchase row. State 0 fades the screen in over six frames, state 1 takes touches, and state 2
 * fades out before leaving. Item counts and the currency, slot 6, live in SenceRen.DJ_NUM and are
 * changed directly by touchDown. A press on the bottom banner calls the payment hook instead of
 * buying.
 */
package com.example.ldzz;

import com.g9e.openGL.Image;
import com.g9e.openGL.ImageUtil;

public class SenceZhan {
	//<editor-fold defaultState="collapsed" desc="变量">
	Image kuangIm;
	Image skIm;
	Image skbIm;
	Image nameIm;
	Image namediIm;

	Image yiIm;
	Image baoIm;
	Image num0Im;
	Image num1Im;
	Image xieIm;
	Image[] btnIm = new Image[2];
	Image[] btnHoverIm = new Image[2];
	Image[] ziIm = new Image[6];
	Image[] num2Im = new Image[10];

	MC mc;

	int state;
	/**
	 * Recomputed on every render from state and timer, so every element fades together.
	 */
	int paint;
	int djIndex;
	int btnIndex;
	int timer;
	int shuTimer;

	/**
	 * Centre (x, y) pairs for the two buttons. Their half-width is 95 and their half-height is 43,
	 * used for both drawing and hit tests.
	 */
	final float[] BTN_POINT = {130,900,410,900};
	/**
	 * Price per row. Index i lines up with ziIm[i], the row at y 240+i*86, and DJ_NUM[i].
	 */
	final int[] BS_NUM = {500,500,500,600,300,400};
	//</editor-fold>
	/*
	构造函数
		 */
	public SenceZhan(MC _mc) {
		mc = _mc;
	}

	public void reset(){
		state = 0;
		paint = 0;
		djIndex = -1;
		btnIndex = -1;
		timer = 0;
		shuTimer = 0;
	}
	public void init(){
		kuangIm = ImageUtil.loadImage("shop/s_kuang.png");
		skIm = ImageUtil.loadImage("shop/s_k.png");
		skbIm = ImageUtil.loadImage("shop/s_kb.png");
		nameIm = ImageUtil.loadImage("shop/z_name.png");
		namediIm = ImageUtil.loadImage("plane/name_di.png");
		yiIm = ImageUtil.loadImage("shop/s_yi.png");
		baoIm = ImageUtil.loadImage("rw/d6.png");
		num0Im = ImageUtil.loadImage("shop/s_num.png");
		num1Im = ImageUtil.loadImage("rw/num.png");

		xieIm= ImageUtil.loadImage("shop/xie.png");

		btnIm[0] = ImageUtil.loadImage("level/l_btn0.png");
		btnIm[1] = ImageUtil.loadImage("shop/s_btn1.png");
		btnHoverIm[0] = ImageUtil.loadImage("plane/h_b0.png");
		btnHoverIm[1] = ImageUtil.loadImage("shop/h_b2.png");

		int i;
		for (i=0;i<ziIm.length;i++){
			ziIm[i] = ImageUtil.loadImage("shop/z_zi"+i+".png");
		}
		for (i=0;i<num2Im.length;i++){
			num2Im[i] = ImageUtil.loadImage("shop/n"+i+".png");
		}


	}

	public void free(){
		ImageUtil.deleteImage(kuangIm);
		kuangIm = null;
		ImageUtil.deleteImage(skIm);
		skIm = null;
		ImageUtil.deleteImage(skbIm);
		skbIm = null;
		ImageUtil.deleteImage(nameIm);
		nameIm = null;
		ImageUtil.deleteImage(namediIm);
		namediIm = null;
		ImageUtil.deleteImage(yiIm);
		yiIm = null;
		ImageUtil.deleteImage(baoIm);
		baoIm = null;
		ImageUtil.deleteImage(num0Im);
		num0Im = null;
		ImageUtil.deleteImage(num1Im);
		num1Im = null;
		ImageUtil.deleteImage(xieIm);
		xieIm = null;
		for (int i=0;i<2;i++){
			ImageUtil.deleteImage(btnIm[i]);
			btnIm[i] = null;
			ImageUtil.deleteImage(btnHoverIm[i]);
			btnHoverIm[i] = null;
		}
		for (int i=0;i<ziIm.length;i++){
			ImageUtil.deleteImage(ziIm[i]);
			ziIm[i] = null;
		}
		for (int i=0;i<num2Im.length;i++){
			ImageUtil.deleteImage(num2Im[i]);
			num2Im[i] = null;
		}
	}

	public void render(){
		if(state==0 || state==2){
			// timer runs 0 to 5, giving alpha 5 to 255. In state 2 timer counts back down from 5,
			// so the same formula fades the screen out.
			paint = 0xffffff00 | (timer*50+5);
		}else {
			paint = 0xffffffff;
		}
		mc.ui.render(paint);
		Tools.drawBitmap(namediIm,270-namediIm.size.width/2,20,paint);
		Tools.drawBitmap(nameIm,270-nameIm.size.width/2,42,paint);

		Tools.drawBitmap(kuangIm,270-kuangIm.size.width/2,166,paint);
		int i;
		for (i=0;i<6;i++){
			Tools.drawBitmap(ziIm[i],240-ziIm[i].size.width/2,240-ziIm[i].size.height/2+i*86,paint);

			Tools.paintScaleBitmap(baoIm,200,i*86+254,baoIm.size.width/2,baoIm.size.height/2,0.6f,0.6f,paint);
			Tools.paintNum2(num0Im,210,i*86+246,BS_NUM[i],1,paint);

			// For six frames after a purchase, the new count of that row is drawn from the
			// single-digit images, scaled from 1.48 down toward 1. This needs DJ_NUM of that row
			// to stay at 9 or below, which touchDown enforces.
			if(i==djIndex && shuTimer>0){
				Tools.paintScaleBitmap(num2Im[SenceRen.DJ_NUM[djIndex]],374,i*86+264,6,17,1+shuTimer*0.08f,1+shuTimer*0.08f,paint);
			} else {
				Tools.paintNum1(num0Im,380,i*86+248,SenceRen.DJ_NUM[i],1,paint);
			}

			Tools.drawBitmap(xieIm,380,i*86+249,paint);
			// The maximum of 9 is a constant, drawn after the slash image.
			Tools.paintNum2(num0Im,396,i*86+248,9,1,paint);

			Tools.drawBitmap(skIm,270-skIm.size.width/2,i*86+240-skIm.size.height/2,paint);
		}
		// Highlights the last purchased row.
		if(djIndex>-1) Tools.drawBitmap(skbIm,270-skIm.size.width/2,djIndex*86+240-skIm.size.height/2,paint);

		Tools.drawBitmap(yiIm,270-yiIm.size.width/2,754-yiIm.size.height/2,paint);
		Tools.paintScaleBitmap(baoIm,104,150,12,21,0.9f,0.9f,paint);
		Tools.paintNum2(num1Im,124,140,SenceRen.DJ_NUM[6],4,paint);

		for (i=0;i<2;i++){
			Tools.drawBitmap(btnIm[i],BTN_POINT[i*2]-95,BTN_POINT[i*2+1]-43,paint);
		}
		if(state == 1&&timer > 0){
			// timer counts 4 to 1 after a press, so the highlight alpha rises 55, 105, 155, 205.
			Tools.drawBitmap(btnHoverIm[btnIndex],BTN_POINT[btnIndex*2]-95,BTN_POINT[btnIndex*2+1]-43,0xffffff00 | ((4-timer)*50+55));
		}
	}

	public void upData(){
		switch (state){
			case 0:
				timer++;
				if(timer>5){
					timer = 0;
					state = 1;
				}
				break;
			case 1:
				mc.ui.upData();
				if(shuTimer>0)shuTimer--;
				// timer is nonzero only after a button press. When it runs out, the screen starts
				// the five-frame fade-out in state 2.
				if(timer>0){timer--;if(timer==0){
					timer = 5;state = 2;
				}
				}
				break;
			case 2:
				timer--;
				if(timer < 0){
					System.gc();
					// Button 0 resets level select and shows canvas 30. Button 1 pauses menu music
					// when sound is on and hands off to the loading screen.
					switch (btnIndex){
						case 0:
							mc.sl.reset();
							MC.canvasIndex = 30;
							break;
						case 1:
							if(MC.isSound) MC.menump.pause();
							mc.loading.reset(1, 40);
							break;
					}
				}
				break;
		}

	}
	public void touchDown(float tx,float ty){

		if(state==1){
			// True when the touch lies outside the 177–423 × 717–791 banner drawn around y 754. A
			// touch inside it skips the rows and buttons and calls Pay(7).
			if(!(tx>177)||!(tx<423)||!(ty>717)||!(ty<791)){
				for (int i=0;i<6;i++){
					if(Tools.IsPointInRect1(tx,ty,270,i*86+240,167,33)){
						// A purchase needs fewer than 9 owned and enough currency. It deducts the
						// price, adds it to the spending total in RW_JILU[7], and for the first
						// three items also counts the purchase in RW_JILU. A touch on a row
						// returns even when the purchase is refused, so the buttons are not
						// tested.
						if(SenceRen.DJ_NUM[i]<9&&SenceRen.DJ_NUM[6]>=BS_NUM[i]){
							djIndex = i;
							SenceRen.DJ_NUM[djIndex]++;
							SenceRen.DJ_NUM[6]-=BS_NUM[djIndex];
							SenceRen.RW_JILU[7]+=BS_NUM[djIndex];
							shuTimer = 6;

							if(i<3) SenceRen.RW_JILU[i]++;
						}
						return;
					}
				}

				for (int i=0;i<2;i++){
					// A hit starts the four-frame press feedback. The scene stays in state 1 until
					// upData runs the timer out.
					if(Tools.IsPointInRect1(tx,ty,BTN_POINT[i*2],BTN_POINT[i*2+1],95,43)){
						btnIndex = i;
						timer = 4;
						MC.gameSound(1);

						return;
					}
				}
			}else{
				MID.mid.Pay(7);
				MC.gameSound(1);
			}
		}

	}
}
