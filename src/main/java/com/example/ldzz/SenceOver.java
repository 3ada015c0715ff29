/*
 * Game-over overlay drawn over the game scene: it fades in, holds while the player picks one of
 * two item offers (passed to MID.mid.Pay) or the return-to-menu spot, then, once state is 2, fades
 * out and carries out btnIndex. render() takes the overlay alpha from state and t, upData() moves
 * t and state on, and touchDown() records the choice. state and t are static, so reset() has to
 * run before the screen is reused, and init() must load the images before render() draws them.
 */
package com.example.ldzz;

import com.g9e.openGL.Image;
import com.g9e.openGL.ImageUtil;
import com.g9e.openGL.WGL;

public class SenceOver{
	MC mc;
	//游戏结束界面
	Image kuangIm,xIm,numIm;         //底及字
	Image []obtnIm = new Image[2];     //继续按钮
	Image []ormbIm = new Image[2];     //人民币图片
	Image []djIm   = new Image[3];     //道具图片
	Image btnlIm,quanIm;
	//判断游戏进行到的部分
	//0画面慢慢亮
	//1画面保持亮
	//2画面慢慢消失
	public static int state;
	
	public static int t;
	int lightAngle;
	int paint;//透明度
	int btnIndex;  //使用按钮

	public SenceOver(MC mc){
		this.mc = mc;
	}
	public void reset(){
		state = 0;
		btnIndex = 0;
		t = 0;
		paint = 0;
		lightAngle = 0;
	}
	public void init(){
		kuangIm = ImageUtil.loadImage("over/o_k.png");
		xIm     = ImageUtil.loadImage("rw/x.png");
		numIm   = ImageUtil.loadImage("rw/num.png");
		for(int i=0;i<2;i++){
			obtnIm[i] = ImageUtil.loadImage("over/o_btn" + i + ".png");
		}
		for(int i=0;i<2;i++){
			ormbIm[i] = ImageUtil.loadImage("over/rmb" + i + ".png");
		}
		djIm[0] = ImageUtil.loadImage("rw/d3.png");
		djIm[1] = ImageUtil.loadImage("rw/d4.png");
		djIm[2] = ImageUtil.loadImage("rw/d5.png");
		btnlIm = ImageUtil.loadImage("over/light_btn.png");
		quanIm = ImageUtil.loadImage("over/quan.png");
	}
	public void free(){
		ImageUtil.deleteImage(kuangIm);kuangIm = null;
		ImageUtil.deleteImage(xIm);xIm = null;
		ImageUtil.deleteImage(numIm);numIm = null;
		ImageUtil.deleteImage(btnlIm);btnlIm = null;
		ImageUtil.deleteImage(quanIm);quanIm = null;
		for(int i=0;i<2;i++){
			ImageUtil.deleteImage(obtnIm[i]);
			obtnIm[i] = null;
		}
		for(int i=0;i<2;i++){
			ImageUtil.deleteImage(ormbIm[i]);
			ormbIm[i] = null;
		}
		for(int i=0;i<3;i++){
			ImageUtil.deleteImage(djIm[i]);
			djIm[i] = null;
		}
	}
	public void render(){
		mc.game.render();
		WGL.getSingle().drawRect(0, 0, MC.SW, MC.SH, 0x88);
		if(state == 0 || state == 2){
			// Since + binds tighter than |, the low byte (alpha) is t*50+3: t=0 gives 3 and t=5
			// gives 253, so counting t up fades in and counting it down from 5 fades out.
			paint = (t * 0x32) + 0x3 | 0xffffff00;
		}else{
			paint = 0xffffffff;
		}
		Tools.drawRect(0, 0, MC.SW, MC.SH, 0x88);
		mc.ui.renderOver(paint);
		Tools.drawBitmap(kuangIm, 270 - kuangIm.size.width/2.0f, 480 - kuangIm.size.height/2.0f, paint);
		Tools.paintRotateImage(btnlIm, 366, 628, lightAngle, btnlIm.size.width/2.0f, btnlIm.size.height/2.0f, 1, 1, paint);
		Tools.drawBitmap(quanIm, 325, 591, paint);
		for(int i=0;i<2;i++){
			Tools.drawBitmap(obtnIm[i], 127, 390 + i * 210, paint);
			Tools.drawBitmap(ormbIm[i], 330, 395 + i * 210, paint);
			for(int j=0;j<3;j++){
				Tools.drawBitmap(djIm[j], 118 + j * 104, 307 + i * 210, paint);
				Tools.paintScaleBitmap(xIm, 180 + j * 104, 332 + i * 210, 12, 12, 0.8f, 0.8f, paint);
				// Each row shows one count for all three items, 1 for row 0 and 9 for row 1, the
				// same amounts upData() adds to DJ_NUM[3..5].
				Tools.paintNum2(numIm, 196 + j * 104, 320 + i * 210, 1 + i * 8, 0, paint);
			}
		}
	}
	public void upData(){
		// Grows by 5 every tick with no wrap and only rotates the glow behind the button.
		lightAngle = lightAngle + 5;
		switch(state){
		  case 0:
		      t++;
		      if(t > 5){
		    	  t = 0;
		    	  state = 1;
		      }
			  break;
		  case 1:
		      mc.ui.upData();
			  break;
		  case 2:
			  t--;
			  // The chosen action runs once t drops below zero.
			  if(t < 0){
				  switch(btnIndex){
				    case 0:
				    	////继续
				    	free();
				    	System.gc();
				    	Game.sm = 3;
				    	for(int i=0;i<3;i++){
				    	    SenceRen.DJ_NUM[3 + i]++;
				    	}				
				    	mc.game.player.createNewPlayer();
				    	MC.canvasIndex = 40;
				    	break;
				    case 1:
				    	////继续
						free();
						System.gc();
						Game.sm = 3;
				    	for(int i=0;i<3;i++){
				    	    SenceRen.DJ_NUM[3 + i] = SenceRen.DJ_NUM[3 + i] + 9;
				    	}
						mc.game.player.createNewPlayer();
						Player.hl = 2;
						MC.canvasIndex = 40;
						break;
				    case 2:
						///返回菜单
						//背景音乐暂停
						if(MC.warnmp.isPlaying()){
							MC.warnmp.pause();
						}
						if(MC.bossmp.isPlaying()){
							MC.bossmp.pause();
						}
						if(MC.gamemp.isPlaying()){
							MC.gamemp.pause();
						}
						if(MC.isSound){
							MC.menump.seekTo(0);
							MC.menump.start();
						}
				    	//使用道具减一，再退出
				    	for(int i=0;i<3;i++){
				    		// Items 0..2 each lose one use but never go below zero.
				    		if(SenceRen.DJ_NUM[i] > 0){
				    			SenceRen.DJ_NUM[i]--;
				    		}
				    	}
						free();
				    	mc.loading.backMenu();  
				    	mc.sm.reset();
				    	MC.canvasIndex = 10;
				    	break;
				  }
				  Data.save();
			  }
			  break;
		}
	}
	public void touchDown(float x, float y){
		if(state == 1){
			// Close spot: the fade-out starts at t=5 and counts 4,3,2,1,0,-1, so the menu branch
			// runs on the sixth tick.
			if(x > 440 && x < 500 && y > 265 && y < 305){
				state = 2;
				t = 5;
				btnIndex = 2;
				MC.gameSound(1);
				return;
			}else{
				for(int i=0;i<2;i++){
					if(Tools.IsPointInRect1(x, y, 200, 420 + i * 210, 73, 31)){
						btnIndex = i;
						// Offer i is passed on as 8+i, and state is not changed here, so no
						// fade-out for btnIndex 0 or 1 starts in this method.
						MID.mid.Pay(8 + i);
						return;
					}	
				}
			}
		}
	}
}
