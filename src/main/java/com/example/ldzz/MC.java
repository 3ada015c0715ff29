/*
 * Owns every scene object and routes rendering, per-frame updates, touches and the back key to the
 * one selected by the static canvasIndex. Scenes change screens by writing canvasIndex, and
 * Loading uses it to run set-up or tear-down between screens. The constructor builds all scenes
 * and starts a loading pass that prepares the menu scenes and audio, then shows screen 0. update
 * also drives two pulsing alpha values and a horizontal screen shake through WGL.x, while static
 * helpers play music, pooled sound effects and vibration.
 */
package com.example.ldzz;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.inputmethod.InputMethodManager;

import com.g9e.openGL.GameSystem;
import com.g9e.openGL.Image;
import com.g9e.openGL.WGL;

import java.util.Random;

public class MC {
	/**
	 * Logical screen size; onTouchEvent scales touch coordinates to it.
	 */
	public static final int SW = 540, SH = 960;
	Resources res;
	SurfaceHolder sh;
	InputMethodManager input;
	public static final int UPDATA_NUM = 18;// 更新次数
	public static final int WITE_TIME = 55;
	public static Random ran = new Random();
	public static MC mc;
	/**
	 * Selects the active scene in paint, update, onTouchEvent and keyDown; an index with no case
	 * in one of those switches does nothing there.
	 */
	public static int canvasIndex = 0;
	public static boolean isSound = true;
	public static boolean isZhendong = true;

	public static int SID = 0;
	Image logo, logozi;

	public static boolean isZD = false;
	public static int zdTime = 0;

	/**
	 * alp bounces between 100 and 255, moving by av on each update.
	 */
	public static int alp = 255, av = 15;

	Bitmap buf;

	Canvas bufg;

	public static Paint red, black;
	public static SoundPool spool;
	public static AudioManager mgr;
	public static MediaPlayer gamemp, menump, bossmp, winmp, lostmp, warnmp;// 背景音乐（声明）
	/**
	 * Filled by initMic; playSound indexes it by slot 0 to 12.
	 */
	public static int[] soundID = new int[13];

	int fps;
	Image[] lb = new Image[2];
	int lb_t = 0;
	int zd_t = 0;
	SenceStart ss;
	UI ui;
	Loading loading;
	SenceMenu sm;
	SenceShop shop;
	SenceSet set;
	SenceHelp help;
	SenceGuan gy;
	Game game;
	SencePlane sp;
	SenceLevel sl;
	SenceZhan sz;
	SencePause pause;
	SenceOver so;
	SenceWin sw;
	SenceRen sr;
	public static boolean isBuy = false;
	int lb_alp, lb_av, t;
	static Context context;

	/**
	 * Every scene exists before loading.reset, because Loading's upData calls into them; reset(0,
	 * 0) sets canvasIndex to 5 and later to 0.
	 */
	public MC() {
		ran = new Random();
		GameSystem.setFps(20);
		GameSystem.setShowFps(true);
		GameSystem.setBackColor(255);
		ss = new SenceStart(this);
		ui = new UI(this);
		loading = new Loading(this);
		sm = new SenceMenu(this);
		shop = new SenceShop(this);
		set = new SenceSet(this);
		help = new SenceHelp(this);
		gy = new SenceGuan(this);
		game = new Game(this);
		sp = new SencePlane(this);
		sl = new SenceLevel(this);
		sz = new SenceZhan(this);
		pause = new SencePause(this);
		so = new SenceOver(this);
		sw = new SenceWin(this);
		sr = new SenceRen(this);

		loading.init();
		loading.reset(0, 0);
		lb_alp = 255;
		lb_av = 20;
		t = 10;
	}

	public void paint() {
		paint(null, canvasIndex);
	}

	public void paint(Canvas g, int canvasIndex) {
		// Clears the full logical screen with colour 255 before the scene draws.
		WGL.getSingle().drawRect(0, 0, SW, SH, 255);
		switch (canvasIndex) {
		case 0:
			ss.render();
			break;
		case 5:
			loading.render();
			break;
		case 10:
			sm.render();
			break;
		case 11:
			shop.render();
			break;
		case 12:
			set.render();
			break;
		case 13:
			help.render();
			break;
		case 14:
			gy.render();
			break;
		case 15:
			sr.render();
			break;
		case 20:
			sp.render();
			break;
		case 30:
			sl.render();
			break;
		case 35:
			sz.render();
			break;
		case 40:
			game.render();
			break;
		case 41:
			pause.render();
			break;
		case 50:
			so.render();
			break;
		case 60:
			sw.render();
			break;
		}
	}

	public void renderLB(float x, float y, float s) {
	}

	public void update() {
		if (MID.isRun) {
			// alp starts at 255 with av 15, so the first update gives 270, which clamps to 255 and
			// turns av to -15; it then falls by 15 until 90 clamps to 100 and av turns positive
			// again.
			alp += av;
			if (alp > 255) {
				alp = 255;
				av = -Math.abs(av);
			} else if (alp < 100) {
				alp = 100;
				av = Math.abs(av);
			}
			// lb_alp bounces the same way between 0 and 255 in steps of 20.
			lb_alp += lb_av;
			if (lb_alp > 255) {
				lb_alp = 255;
				lb_av = -Math.abs(lb_av);
			} else if (lb_alp < 0) {
				lb_alp = 0;
				lb_av = Math.abs(lb_av);
			}

			switch (canvasIndex) {
			case 0:
				ss.upData();
				break;
			case 5:
				loading.upData();
				break;
			case 10:
				sm.upData();
				break;
			case 11:
				shop.upData();
				break;
			case 12:
				set.upData();
				break;
			case 13:
				help.upData();
				break;
			case 14:
				gy.upData();
				break;
			case 15:
				sr.upData();
				break;
			case 20:
				sp.upData();
				break;
			case 30:
				sl.upData();
				break;
			case 35:
				sz.upData();
				break;
			case 40:
				game.upData();
				break;
			case 41:
				pause.upData();
				break;
			case 50:
				so.upData();
				break;
			case 60:
				sw.upData();
				break;
			}
			// screen shake: strong while isZD is set, weaker while zdTime counts down
			if (isZD) {
				// zd_t cycles 0 to 3, giving two frames at +5 followed by two at -5.
				switch (zd_t) {
				case 0:
					WGL.x = 5;
					break;
				case 1:
					WGL.x = 5;
					break;
				case 2:
					WGL.x = -5;
					break;
				case 3:
					WGL.x = -5;
					break;
				}
				zd_t++;
				if (zd_t > 3) {
					zd_t = 0;
				}
			} else {
				// With zdTime 4, the decremented values 3, 2, 1 and 0 give offsets of 2, -2, 2 and
				// -2, after which WGL.x returns to 0.
				if (zdTime > 0) {
					zdTime--;
					switch (zdTime % 2) {
					case 0:
						WGL.x = -2;
						break;
					case 1:
						WGL.x = 2;
						break;
					}
				} else {
					WGL.x = 0;
				}
			}
		}
	}

	public void lb() {
	}

	public boolean onTouchEvent(MotionEvent e) {
		float tx = e.getX();
		float ty = e.getY();
		// Maps device pixels to the 540x960 logical size; with MID.SW 1080, tx 540 becomes 270.
		if (SW != MID.SW || SH != MID.SH) {
			tx = (SW * tx / MID.SW);
			ty = (SH * ty / MID.SH);
		}
		// getAction() is compared directly, so only these three action values are dispatched.
		if (e.getAction() == MotionEvent.ACTION_DOWN) {
			// Taps in these corner regions go to lb() and return early, so the scene never
			// receives them.
			if (canvasIndex == 15 || canvasIndex == 16 || canvasIndex == 17
					|| canvasIndex == 31 || canvasIndex == 35) {
				if (tx < 150 && ty < 140) {
					lb();
					return true;
				}
			} else if (canvasIndex == 20) {
				if (tx < 120 && ty < 270 && ty > 150) {
					lb();
					return true;
				}
			}
			// Index 5 has no case, so touches during loading are ignored.
			switch (canvasIndex) {
			case 0:
				ss.touchDown(tx, ty);
				break;
			case 10:
				sm.touchDown(tx, ty);
				break;
			case 11:
				shop.touchDown(tx, ty);
				break;
			case 12:
				set.touchDown(tx, ty);
				break;
			case 13:
				help.touchDown(tx, ty);
				break;
			case 14:
				gy.touchDown(tx, ty);
				break;
			case 15:
				sr.touchDown(tx, ty);
				break;
			case 20:
				sp.touchDown(tx, ty);
				break;
			case 30:
				sl.touchDown(tx, ty);
				break;
			case 35:
				sz.touchDown(tx, ty);
				break;
			case 40:
				game.touchDown(tx, ty);
				break;
			case 41:
				pause.touchDown(tx, ty);
				break;
			case 50:
				so.touchDown(tx, ty);
				break;
			case 60:
				sw.touchDown(tx, ty);
				break;
			}
		} else if (e.getAction() == MotionEvent.ACTION_UP) {
			switch (canvasIndex) {
			case 20:
				sp.touchUp(tx, ty);
				break;
			case 40:
				game.touchUp(tx, ty);
				break;
			}
		} else if (e.getAction() == MotionEvent.ACTION_MOVE) {
			switch (canvasIndex) {
			case 20:
				sp.touchMove(tx, ty);
				break;
			case 40:
				game.touchMove(tx, ty);
				break;
			}
		}
		return true;
	}

	public boolean keyDown(int k) {
		boolean flag = false;
		if (k == KeyEvent.KEYCODE_BACK) {
			// back key simulates a tap on each screen's back button
			switch (canvasIndex) {
			case 10:
				sm.touchDown(270, 750);
				break;
			case 11:
				shop.touchDown(130, 900);
				break;
			case 12:
				set.touchDown(130, 900);
				break;
			case 13:
				help.touchDown(100, 100);
				break;
			case 14:
				gy.touchDown(450, 920);
				break;
			case 15:
				sr.touchDown(130, 900);
				break;
			case 20:
				sp.touchDown(130, 900);
				break;
			case 30:
				sl.touchDown(130, 900);
				break;
			case 35:
				sz.touchDown(130, 900);
				break;
			case 40:
				game.touchDown(500, 100);
				break;
			case 41:
				pause.touchDown(270, 207);
				break;
			case 50:
				so.touchDown(450, 300);
				break;
			case 60:
				sw.touchDown(400, 685);
				break;
			}
			// Set for the back key on every screen, including those with no case such as 0 and 5,
			// so that key is always reported as handled.
			flag = true;
		}
		return flag;
	}

	/**
	 * Must run before playSound or gameSound, which read mgr, spool and soundID; Loading calls it
	 * during its id 0 pass. The three music players loop, while the win, lose and warning clips
	 * play once.
	 */
	public void initMic() {
		mgr = (AudioManager) MID.mid.getSystemService(Context.AUDIO_SERVICE);

		menump = MediaPlayer.create(MID.mid, R.raw.menu_mp);
		menump.setLooping(true);
		gamemp = MediaPlayer.create(MID.mid, R.raw.game_mp);
		gamemp.setLooping(true);
		bossmp = MediaPlayer.create(MID.mid, R.raw.boss_mp);
		bossmp.setLooping(true);
		winmp = MediaPlayer.create(MID.mid, R.raw.mp_win);
		winmp.setLooping(false);
		lostmp = MediaPlayer.create(MID.mid, R.raw.mp_lost);
		lostmp.setLooping(false);
		warnmp = MediaPlayer.create(MID.mid, R.raw.s_boss);
		warnmp.setLooping(false);
		// Up to 8 effect streams at once, on the music stream.
		spool = new SoundPool(8, AudioManager.STREAM_MUSIC, 0);

		soundID[0] = spool.load(MID.mid, R.raw.s_b1, 1);
		soundID[1] = spool.load(MID.mid, R.raw.s_b2, 1);
		soundID[2] = spool.load(MID.mid, R.raw.s_an, 1);
		soundID[3] = spool.load(MID.mid, R.raw.s_dj, 1);
		soundID[4] = spool.load(MID.mid, R.raw.s_jb, 1);
		soundID[5] = spool.load(MID.mid, R.raw.s_bs1, 1);
		soundID[6] = spool.load(MID.mid, R.raw.s_bs, 1);
		soundID[7] = spool.load(MID.mid, R.raw.s_xing, 1);
		soundID[8] = spool.load(MID.mid, R.raw.s_zd1, 2);
		soundID[9] = spool.load(MID.mid, R.raw.s_zd2, 2);
		soundID[10] = spool.load(MID.mid, R.raw.s_jg, 3);
		soundID[11] = spool.load(MID.mid, R.raw.s_huo, 3);
		soundID[12] = spool.load(MID.mid, R.raw.s_boss, 1);
	}

	public static void playSound(int id) {
		// Out-of-range ids are ignored; the current music-stream volume is passed as both left and
		// right volume, with priority 1, no loop and normal rate.
		if (isSound && id >= 0 && id < soundID.length) {
			int streamVolume = MC.mgr
					.getStreamVolume(AudioManager.STREAM_MUSIC);
			MC.spool.play(MC.soundID[id], streamVolume,
					streamVolume, 1, 0, 1);
		}
	}

	/**
	 * Maps game event ids to sound slots one higher; ids with no case play nothing.
	 */
	public static void gameSound(int id) {
		if (isSound) {
			switch (id) {
			case 0:
				// Slot 0 plays for r below 0.3, slot 1 for r from 0.3 to 0.6, and nothing plays
				// for the remaining 40 percent.
				float r = ran.nextFloat();
				if (r < 0.3) {
					playSound(0);
				} else if (r < 0.6) {
					playSound(1);
				}
				break;
			case 1:
				playSound(2);
				break;
			case 2:
				playSound(3);
				break;
			case 3:
				playSound(4);
				break;
			case 4:
				playSound(5);
				break;
			case 5:
				playSound(6);
				break;
			case 6:
				playSound(7);
				break;
			case 7:
				playSound(8);
				break;
			case 8:
				// Events 8 and 9 each play 20 percent of the time, and event 10 only 5 percent.
				if (ran.nextFloat() < 0.2) {
					playSound(9);
				}
				break;
			case 9:
				if (ran.nextFloat() < 0.2) {
					playSound(10);
				}
				break;
			case 10:
				if (ran.nextFloat() < 0.05) {
					playSound(11);
				}
				break;
			case 11:
				playSound(12);
				break;
			}
		}
	}

	/**
	 * Does nothing when isZhendong is false.
	 */
	public static void Vibrate(MID mid, long milliseconds) {
		if (isZhendong) {
			Vibrator vib = (Vibrator) mid
					.getSystemService(Context.VIBRATOR_SERVICE);
			vib.vibrate(milliseconds);
		}
	}
}
