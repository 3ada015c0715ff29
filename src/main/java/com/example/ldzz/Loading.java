/*
 * Drives an animated loading screen that also performs a scene switch. reset records which batch
 * of scene work to run (id) and which screen to show afterwards (cIndex), loads this screen's own
 * images and sets MC.canvasIndex to 5, so MC then calls render and upData on this object each
 * frame. upData advances progress by 2 per tick, and once it reaches 106 it sets up or frees the
 * other scenes, releases its own images, hands control to cIndex and restarts the matching music.
 * upDataZi animates the text reveal and the flickering lines, sharing t_zi, t_max, alp0 and alp1
 * with render.
 */
package com.example.ldzz;

import com.g9e.openGL.Image;
import com.g9e.openGL.ImageUtil;

public class Loading {
	Image[] quanIm = new Image[4];
	Image[] ziIm = new Image[3];
	Image[] hzIm = new Image[4];
	Image[] xxIm = new Image[2];
	Image d4Im,banIm,hgIm,ofIm,ofdIm,kuangIm,dlxIm,xlxIm,baiIm,numIm;
	MC mc;
	/**
	 * Per text image, t_zi is a tick counter that restarts at 0 once it reaches t_max (60 to 99);
	 * render turns it into a reveal height.
	 */
	int[] t_zi = new int[3];
	int[] t_max = new int[3];
	/**
	 * Random values from 100 to 254, put into the low byte of the colour word for the five short
	 * and six long line images.
	 */
	int[] alp0 = new int[5];
	int[] alp1 = new int[6];
	/**
	 * Flat x, y pairs read at index i*2 and i*2+1, one pair per text image.
	 */
	final float[] ZI_POINT = { 60, 340, 405, 340, 60, 540 };
	int state;
	/**
	 * Counts up by 2 per tick from 0; reaching 106 triggers the switch, so the number shown on
	 * screen is capped at 100.
	 */
	int progress;
	int spinAngle;
	int id;
	int cIndex;

	public Loading(MC mc) {
		this.mc = mc;
	}

	/**
	 * id picks the work done when loading ends: 0 sets up the menu scenes and audio, 1 frees them
	 * and sets up the game, and other values do neither. cIndex is the canvasIndex shown
	 * afterwards.
	 */
	public void reset(int id, int cIndex) {
		for (int i = 0; i < 3; i++) {
			// Random start phases keep the three reveals out of step; a start above t_max, for
			// example 95 with t_max 70, drops to 0 on the first upDataZi.
			t_zi[i] = MC.ran.nextInt(100);
			t_max[i] = MC.ran.nextInt(40) + 60;
		}
		for (int i = 0; i < 6; i++) {
			if (i < 5) {
				alp0[i] = MC.ran.nextInt(155) + 100;
			}
			alp1[i] = MC.ran.nextInt(155) + 100;
		}
		this.id = id;
		this.cIndex = cIndex;
		state = 0;
		progress = 0;
		spinAngle = 0;
		init();
		// MC routes index 5 to this object's render and upData.
		MC.canvasIndex = 5;
	}

	public void init() {
		d4Im=ImageUtil.loadImage("load/4dian.png");
		banIm=ImageUtil.loadImage("load/ban.png");
		hgIm=ImageUtil.loadImage("load/hge.png");
		ofIm=ImageUtil.loadImage("load/kaiguan.png");
		ofdIm=ImageUtil.loadImage("load/kgdian.png");
		kuangIm=ImageUtil.loadImage("load/l_kuang.png");
		dlxIm=ImageUtil.loadImage("load/lanxian.png");
		xlxIm=ImageUtil.loadImage("load/xlanxian.png");
		baiIm=ImageUtil.loadImage("load/bb.png");
		numIm=ImageUtil.loadImage("load/bnum.png");
		for (int i = 0; i < quanIm.length; i++) {
			quanIm[i] =ImageUtil.loadImage("load/quan" + i + ".png");
			hzIm[i] = ImageUtil.loadImage("load/hzi" + i + ".png");
		}
		for (int i = 0; i < ziIm.length; i++) {
			ziIm[i] = ImageUtil.loadImage("load/wz" + i + ".png");
		}
		for (int i = 0; i < xxIm.length; i++) {
			xxIm[i] =ImageUtil.loadImage("load/xx" + i + ".png");
		}
	}

	/**
	 * Each image is deleted and then nulled; upData calls this just before moving canvasIndex to
	 * cIndex.
	 */
	public void free() {
		ImageUtil.deleteImage(d4Im);
		d4Im=null;
		ImageUtil.deleteImage(banIm);
		banIm=null;
		ImageUtil.deleteImage(hgIm);
		hgIm=null;
		ImageUtil.deleteImage(ofIm);
		ofIm=null;
		ImageUtil.deleteImage(ofdIm);
		ofdIm=null;
		ImageUtil.deleteImage(kuangIm);
		kuangIm=null;
		ImageUtil.deleteImage(dlxIm);
		dlxIm=null;
		ImageUtil.deleteImage(xlxIm);
		xlxIm=null;
		ImageUtil.deleteImage(baiIm);
		baiIm=null;
		ImageUtil.deleteImage(numIm);
		numIm=null;
		for (int i = 0; i < quanIm.length; i++) {
			ImageUtil.deleteImage(quanIm[i]);
			quanIm[i]=null;
			ImageUtil.deleteImage(hzIm[i]);
			hzIm[i]=null;
		}
		for (int i = 0; i < ziIm.length; i++) {
			ImageUtil.deleteImage(ziIm[i]);
			ziIm[i]=null;
		}
		for (int i = 0; i < xxIm.length; i++) {
			ImageUtil.deleteImage(xxIm[i]);
			xxIm[i]=null;
		}
	}

	public void render() {
		Tools.drawBitmap(kuangIm, 40, 322, 0xffffffff);
		// All rotating parts share the pivot (270, 480), half of MC.SW and MC.SH; the bar and the
		// dots turn in opposite directions.
		Tools.paintRotateImage(banIm, 270, 480, -spinAngle, 25, 12, 0xffffffff);
		Tools.paintRotateImage(d4Im, 270, 480, spinAngle, 47, 47, 0xffffffff);
		for (int i = 0; i < 4; i++) {
			Tools.paintRotateImage(hzIm[i], 270, 480,i*90, 9, 112, 0xffffffff);
			// Ring i turns at (3 - i)/3 of spinAngle: ring 0 at full speed, ring 1 at two thirds
			// reversed, ring 2 at one third, and ring 3 is drawn still and centred. With spinAngle
			// 90, nn is 90, -60 and 30.
			int nn = spinAngle * (3 - i) / 3;
			if (i == 1) {
				nn = -nn;
			}
			if (i < 3) {
				Tools.paintRotateImage(quanIm[i], 270, 480,nn, quanIm[i].size.width/2.0f, quanIm[i].size.height/2.0f, 0xffffffff);
			}else{
				Tools.drawBitmap(quanIm[i], 270-quanIm[i].size.width/2.0f, 480-quanIm[i].size.height/2.0f, 0xffffffff);
			}
			
		}

		// text images are revealed top-down, clipped to the current reveal height
		for (int i = 0; i < 3; i++) {
			 // Integer division makes the height grow in 13-pixel steps every two ticks: t_zi 9
			 // gives 9/2*13 = 52 pixels, clamped to the image height.
			 Tools.paintImage(ziIm[i], ZI_POINT[i * 2], ZI_POINT[i * 2 + 1],
						 0, 0, ziIm[i].size.width, (t_zi[i] / 2 * 13) <= ziIm[i].size.height ? (t_zi[i] / 2 * 13) : ziIm[i].size.height, 0xffffffff);
		}
		for (int i = 0; i < 5; i++) {
			int paint=alp0[i] | 0xFFFFFF00;
			Tools.drawBitmap(xlxIm, 100, i * 8 + 460, paint);
		}
		for (int i = 0; i < 6; i++) {
			int paint=alp1[i] | 0xFFFFFF00;
			Tools.drawBitmap(dlxIm, 418, i * 12 + 450, paint);
		}
		Tools.drawBitmap(ofIm, 65, 452, 0xffffffff);
		
		// Cycles the switch dot through 11 levels: progress % 11 times 25 plus 5 gives 5 up to
		// 255, so progress 24 gives 2*25+5 = 55.
		int p1=progress%11;
		p1*=25;
		p1+=5;
		int paint2 = p1 | 0xFFFFFF00;
		Tools.drawBitmap(ofdIm, 73, 465, paint2);
		Tools.drawBitmap(xxIm[0], 342, 375, 0xffffffff);
		Tools.drawBitmap(xxIm[1], 340, 560, 0xffffffff);
		Tools.paintScaleBitmap(baiIm, 438, 574, 0.7f, 0.7f,0xffffffff);
		Tools.paintNum1(numIm, 438, 574,(progress <= 100 ? progress : 100),1,0xffffffff);
		// One segment per 10 progress, each 9 degrees further round the pivot; progress 106 draws
		// 10 segments at 0 to 81 degrees.
		for (int i = 0; i < progress/10; i++) {
			Tools.paintRotateImage(hgIm, 272, 480,i*9, 0, 84, 0xffffffff);
		}
	}



	public void upData() {
		spinAngle += 10;
		// From 0 in steps of 2, this branch runs 53 times before progress reaches 106 and the
		// switch below runs.
		if (progress < 106) {
			progress += 2;
		} else {
			switch (id) {
			case 0:
				mc.ss.reset();
				mc.ss.init();
				mc.ui.reset();
				mc.ui.init();
				mc.set.reset();
				mc.set.init();
				mc.sm.reset();
				mc.sm.init();
				mc.shop.reset();
				mc.shop.init();
				mc.sr.reset();
				mc.sr.init();
				mc.help.init();
				mc.gy.init();
				mc.sp.reset();
				mc.sp.init();
				mc.sl.reset();
				mc.sl.init();
				mc.sz.reset();
				mc.sz.init();
				mc.initMic();
				break;
			case 1:
				mc.ss.free();
				mc.set.free();
				mc.sm.free();
				mc.shop.free();
				mc.sr.free();
				mc.help.free();
				mc.gy.free();
				mc.sp.free();
				mc.sl.free();
				mc.sz.free();
				mc.game.reset();
				mc.game.init();
				break;
			}
			// Runs after the scene work, so the loading images are released only once the next
			// screen has been set up.
			free();
			System.gc();
			MC.canvasIndex = cIndex;
			// Only targets 0 and 40 get music here, rewound to the start; other targets stay
			// silent. In case 0, initMic has just created these players.
			if(MC.isSound){
				switch (MC.canvasIndex) {
				case 0:
					MC.menump.seekTo(0);
					MC.menump.start();
					break;
				case 40:
					MC.gamemp.seekTo(0);
					MC.gamemp.start();
					break;
				}
			}
		}
		// Still runs on the final tick after the images were freed; it only changes counters and
		// alpha values.
		upDataZi();
	}

	/**
	 * Tears down the game and re-creates the menu scenes in the same order as case 0 of upData,
	 * with ui freed first; it neither changes canvasIndex nor calls initMic.
	 */
	public void backMenu() {

		mc.game.reset();
		mc.game.free();
		System.gc();
		mc.ss.reset();
		mc.ss.init();
		mc.ui.reset();
		mc.ui.free();
		mc.ui.init();
		mc.set.reset();
		mc.set.init();
		mc.sm.reset();
		mc.sm.init();
		mc.shop.reset();
		mc.shop.init();
		mc.sr.reset();
		mc.sr.init();
		mc.help.init();
		mc.gy.init();
		mc.sp.reset();
		mc.sp.init();
		mc.sl.reset();
		mc.sl.init();
		mc.sz.reset();
		mc.sz.init();
	}

	public void upDataZi() {
		for (int i = 0; i < 3; i++) {
			t_zi[i]++;
			if (t_zi[i] >= t_max[i]) {
				t_zi[i] = 0;
				t_max[i] = MC.ran.nextInt(40) + 60;
			}
		}
		// t_zi[0] hits a multiple of 3 every three ticks and on each restart at 0, so the short
		// lines get new random levels that often; the long lines change on every fifth tick of
		// t_zi[1].
		if (t_zi[0] % 3==0) {
			for (int i = 0; i < 5; i++) {
				alp0[i] = MC.ran.nextInt(155) + 100;
			}
		}
		if (t_zi[1] % 5==0) {
			for (int i = 0; i < 6; i++) {
				alp1[i] = MC.ran.nextInt(155) + 100;
			}
		}
	}
}
