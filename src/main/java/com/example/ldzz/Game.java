/*
 * Runs one play session: the constructor builds the background, player and object managers, init
 * loads their images and the HUD images, reset returns every part and the static counters to a
 * fresh level, and free releases what init loaded. Each frame upData advances the world and render
 * draws it back to front with the HUD on top. touchDown routes a tap to the tutorial overlay, dh,
 * the pause button, the three item buttons or the player. boss_max decides whether boss_t climbs
 * or falls, and boss_t then times both the boss music switch and the warning and health-bar fades.
 */
package com.example.ldzz;

import com.g9e.openGL.Image;
import com.g9e.openGL.ImageUtil;

public class Game {

	public static final int BOTEM = 960;
	public static final int TOP = 0;
	public static final int GG = 0;
	public static final int S_T_MAX=800;
	public static int GET_BAO;
	public static int NUM_HIT;
	public static int level = 1;
	public static int sm = 3;
	public static int score;
	/**
	 * boss_t moves one step per update, up to 100 while boss_max is above 0 and back down to 0
	 * otherwise.
	 */
	public static int nd, boss_hp, boss_max,boss_t;
	/**
	 * Becomes 1 when boss_t reaches 100 and 0 again when it returns to 0, so the warning shows
	 * only while boss_t is rising.
	 */
	int v_waring;
	int alp_xue;
	Image[] djIm = new Image[7];
	Image[] weiIm = new Image[2];
	Image[] xueIm = new Image[2];
	Image numdIm, numxIm, pauseIm,jxIm;
	MC mc;
	BS bs;
	BG bg;
	DH dh;
	float scal_jx;
	boolean isJiaoXue,isPause;
	public Player player;
	public NPCManager nm;
	public NZDManager nzm;
	public PZDManager pm;
	public YanManager ym;
	public JBManager jm;
	public TXManager tm;
	public DJManager dm;  
	public WeatherManager wm;

	public Game(MC _mc) {
		mc = _mc;
		bg = new BG(mc);
		player = new Player(mc);
		nm = new NPCManager(100, mc); // 初始化 敌人管理类
		nzm = new NZDManager(2000,this);  // 初始化 敌人子弹管理类
		pm = new PZDManager(1000);
		ym = new YanManager(1500);
		jm = new JBManager(100);
		tm = new TXManager(100);
		dm = new DJManager(100);   
		wm = new WeatherManager(this, 100);
		bs = new BS(this);
		dh = new DH();
	}

	public void reset() {
		bg.reset();
		player.reset();
		nm.reset();
		nzm.reset();
		pm.reset();
		ym.reset();
		jm.reset();
		tm.reset();
		dm.reset(); 
		wm.reset();
		bs.reset();
		dh.reset();
		alp_xue = 0xFF;
		boss_t=0;
		boss_hp = 0;
		boss_max = 0;
		nd = SenceLevel.ndIndex;
		v_waring = 0;
		GET_BAO = 0;  
		NUM_HIT = 0;
		sm = 3;   // 每次通关所带的残命数量
		// The tutorial screen is on for level 0 at nd 0 and off otherwise; a touch clears it.
		isJiaoXue = SenceLevel.levelIndex == 0 && nd == 0;
		scal_jx=0;
	}

	public void init() {
		bg.init();
		player.init();
		nm.init();
		nzm.init();
		pm.init();
		jm.init();
		tm.init();
		dm.init();   
		wm.init();
		bs.init();
		dh.init();
		numdIm = ImageUtil.loadImage("gameui/g_num1.png");
		numxIm = ImageUtil.loadImage("gameui/g_num.png");
		pauseIm = ImageUtil.loadImage("gameui/pause.png");
		jxIm = ImageUtil.loadImage("help/h_bg.jpg");
		int de;
		for (de = 0; de < djIm.length; de++) {
			djIm[de] = ImageUtil.loadImage("gameui/g_d" + de + ".png");
		}
		for (de = 0; de < weiIm.length; de++) {
			weiIm[de] = ImageUtil.loadImage("gameui/w" + de + ".png");
		}
		for (de = 0; de < xueIm.length; de++) {
			xueIm[de] = ImageUtil.loadImage("gameui/xue" + de + ".png");
		}
	}

	public void free() {
		bg.free();
		player.free();
		nm.free();
		nzm.free();
		pm.free();
		ym.free();
		jm.free();
		tm.free();
		dm.free();   
		wm.free();
		bs.free();
		dh.free();
		ImageUtil.deleteImage(numdIm);
		numdIm = null;
		ImageUtil.deleteImage(numxIm);
		numxIm = null;
		ImageUtil.deleteImage(pauseIm);
		pauseIm = null;
		ImageUtil.deleteImage(jxIm);
		jxIm = null;
		for (int de = 0; de < djIm.length; de++) {
			ImageUtil.deleteImage(djIm[de]);
			djIm[de] = null;
		}
		// xueIm is released inside the weiIm loop, so both arrays must keep the same length.
		for (int de = 0; de < weiIm.length; de++) {
			ImageUtil.deleteImage(weiIm[de]);
			weiIm[de] = null;
			ImageUtil.deleteImage(xueIm[de]);
			xueIm[de] = null;
		}
	}

	public void render() {
		// Later calls paint over earlier ones, so the shadows go first and sit beneath every
		// object.
		bg.render();
		nm.renderYing();
		player.renderYing(255);
		nm.render();
		ym.render();
		pm.render();
		player.render(255);  
		jm.render();
		nzm.render();
		dm.render();  
		wm.render();
		tm.render();
		if (BS.visible) {
			bs.render();
		}
		// 界面
		Tools.drawBitmap(mc.ui.borderImage, 0, -65, 0xffffffc8);
		Tools.paintScaleBitmap(djIm[6], 270, 15, 12, 22, .6f, .6f, 0xffffffff);
		Tools.paintNum3(numdIm, 270, 31, SenceRen.DJ_NUM[6], 3, 0xffffffff);// 收集宝箱

		Tools.drawBitmap(pauseIm, 469, 67, 0xffffffff);  // 暂停按钮

		Image pIm = player.playerIm[SencePlane.playerIndex][2];
		for (int i = 0; i < sm; i++) // 这里为残命数量 这个和角色id有关
			Tools.paintScaleBitmap(pIm, 40 + i * 60, 25, pIm.size.width / 2.0f, pIm.size.height / 2.0f, .4f, .4f, 0xffffffff);

		for (int i = 0; i < 3; i++) {
			Tools.drawBitmap(djIm[i], 356 + i * 60, 0, 0xffffffff);
			Tools.paintNum2(numxIm, 388 + i * 60, 30, SenceRen.DJ_NUM[i], 0, 0xffffffff);
		}

		for (int i = 3; i < 6; i++) {
			// BTN_LR shifts this button column 400 px across, and touchDown tests the same offset.
			Tools.drawBitmap(djIm[i], 26 + SenceSet.BTN_LR * 400, 625 + (i - 3) * 100, 0xffffffff);
			Tools.paintNum3(numdIm, 92 + SenceSet.BTN_LR * 400, 686 + (i - 3) * 100, SenceRen.DJ_NUM[i], 1, 0xffffffff);
		}    

		if (boss_t > 0 && boss_t < 70 && v_waring == 0) {   // 画boss警告
			Tools.drawBitmap(weiIm[0], 0, 239, 0xffffffff);
			// The alpha byte cycles with boss_t % 11: boss_t 3 gives 3*25+5 = 80 and boss_t 10
			// gives 255, so the sign blinks.
			Tools.drawBitmap(weiIm[1], 214, 292, ((boss_t % 11) * 25 + 5) | 0xffffff00);
		}

		// The bar fades in from alpha 30 at boss_t 91 to 255 at 100, and fades out the same way as
		// boss_t falls.
		if (boss_t > 90) {
			Tools.drawBitmap(xueIm[0], 270 - xueIm[0].size.width / 2.0f, 80, ((boss_t-90) * 25 + 5) | 0xffffff00);
			if(boss_max>0){
				// Width is 293 px times the remaining fraction, e.g. boss_hp 50 of boss_max 200
				// gives 73 px; the check avoids dividing by zero.
				int hx=293*boss_hp/boss_max;
				Tools.paintImage(xueIm[1], 270 - xueIm[1].size.width / 2.0f, 90, 0, 0, hx, 22, ((boss_t-90) * 25 + 5) | 0xffffff00);
			}
		}

		dh.render();
		if (isJiaoXue) {
			Tools.paintScaleBitmap(jxIm, 270,480,270,480, scal_jx, scal_jx, 0xffffffff);//教学
		}

	}

	public void upData() {
		if (isJiaoXue) {
			if (scal_jx < 1) {
				// scal_jx needs about ten updates to reach 1, and touchDown ignores taps until
				// then.
				scal_jx += 0.1;
			}
		} else {
			bg.upData();
			wm.upData();
			// Until dh.phase reaches 5 only dh advances, and all game objects stay frozen.
			if(dh.phase<5){
				dh.upDate();
			}else{
				nm.upDate(this);
				nzm.upData(this);
				ym.upData(); 
				player.upData(this);
				pm.upData(this);
				jm.upData(this);
				dm.upData(this);   
				tm.upData();
				if (BS.visible) {
					bs.upDate();
				}     
				// A tap only sets isPause; here the pause screen is prepared and shown through
				// canvasIndex 41, and clearing the flag keeps it from repeating.
				if(isPause){
					mc.pause.reset();
					mc.pause.init();
					MC.canvasIndex = 41;
					isPause=false;
				}
				if(boss_max>0){
					// gamemp is paused inside, so this runs once per switch into boss mode,
					// starting boss music and a rewound warning sound.
					if(MC.isSound && MC.gamemp.isPlaying()){
						MC.gamemp.pause();
						MC.bossmp.start();

						MC.warnmp.seekTo(0);
						MC.warnmp.start();

					}
					if (boss_t < 100) {
						boss_t++;
						if (boss_t == 100) {
							v_waring = 1;
						}

					}
				}else{
					// Rewinding the boss music makes the next boss start it from the beginning.
					if(MC.isSound && MC.bossmp.isPlaying()){
						MC.bossmp.pause();
						MC.bossmp.seekTo(0);
						MC.gamemp.start();
					}

					if (boss_t > 0) {
						boss_t--;
						if (boss_t == 0) {
							v_waring = 0;
						}
					}
				}
			}

		}
	}

	public void touchDown(float tx, float ty) {
		if (isJiaoXue && scal_jx >= 1) {
			isJiaoXue = false;// 戳屏进行游戏
		}else if(dh.phase<5){
			dh.touchDown(tx, ty);
		} else {
			if (tx > 470 && tx < 530 && ty > 67 && ty < 133) {  // 暂停
				isPause=true;
			} else if (Tools.IsPointInRect1(tx, ty, 70+SenceSet.BTN_LR*400, 670, 44, 45)) { // 点击添加道具
				// A tap spends an item only when player.hdTimer is 0; with none left
				// MID.mid.Pay(10) is called and MID.isRun cleared.
				if (SenceRen.DJ_NUM[3] > 0) {  //DJ_NUM[3]代表护盾
					if (player.hdTimer == 0) {
						player.hdTimer = 100;
						MC.gameSound(4);
						SenceRen.DJ_NUM[3]--;
						SenceRen.RW_JILU[3]++;
					}
					Data.save();
				} else {
					MID.mid.Pay(10);
					MID.isRun = false;
				}
			} else if (Tools.IsPointInRect1(tx, ty, 70+SenceSet.BTN_LR*400, 770, 44, 45)) { // 点击添加道具
				if (SenceRen.DJ_NUM[4] > 0) {  
					// The current Player.hl is kept in save_hl before being forced to 3 for 150
					// ticks of t_fire.
					if (player.t_fire == 0) {
						player.save_hl = Player.hl;
						Player.hl = 3;
						player.t_fire = 150;    // 通过改变玩家子弹级别来改变攻击火力
						MC.gameSound(5);
						SenceRen.DJ_NUM[4]--;
						SenceRen.RW_JILU[4]++;
					}
					Data.save();  
				} else {
					MID.mid.Pay(11);
					MID.isRun = false;
				}

			} else if (Tools.IsPointInRect1(tx, ty, 70+SenceSet.BTN_LR*400, 870, 44, 45)) { // 点击添加道具
				if (SenceRen.DJ_NUM[5] > 0) { 
					if (!BS.visible) {
						bs.create();
						SenceRen.DJ_NUM[5]--;
						SenceRen.RW_JILU[5]++;
					}
					Data.save();
				} else {
					MID.mid.Pay(12);
					MID.isRun = false;
				}
			} else {

				player.touchDown(tx, ty);
			}
		}

	}

	public void touchMove(float tx, float ty) {
		player.touchMove(tx, ty);
	}

	public void touchUp(float tx, float ty) {
		player.touchUp(tx, ty);
	}

}
