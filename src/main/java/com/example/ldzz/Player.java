/*
 * Runs the player plane through a state machine in upData: in state 0, y falls from 1100 to 700;
 * state 1 follows touch drags and fires; state 10 counts down after the last life; states 20 and
 * 21 wait and then climb out after a win; and state 30 shows the plane on the selection screen.
 * touchDown, touchMove and touchUp record the finger position that move consumes each frame.
 * Position and the hl, hlm and ljt counters are static, so other code reads them without an
 * instance. init must load images before render.
 */
package com.example.ldzz;

import com.g9e.openGL.Image;
import com.g9e.openGL.ImageUtil;

public class Player {
	public static float x, y;
	float vx, vy;
	float originX, originY, moveX, moveY;
	/**
	 * Tilt frame from 0 to 8, where 4 is the rest value that setFM(0) returns to; renderPlayer
	 * maps 0-1, 2-3, 4, 5-6 and 7-8 to images 0 to 4.
	 */
	int frameIndex;
	int playerIndex;
	int t_fire;//记录火炮发射倒计时，并表示状态
	int save_hl;//存储hl的值
	int state;//玩家飞机状态
	int hdTimer; //护盾计时
	int moveDir;
	public boolean isDown;
	MC mc;
	/**
	 * Largest step, in pixels per frame, that move takes toward the finger.
	 */
	float moveSpeed = 50;
	Image[][]playerIm = new Image[3][5];
	Image[]playerhuoIm = new Image[3];
	Image[]pyIm = new Image[3];
	Image[] hgIm = new Image[4];
	Image[] bzIm = new Image[4]; // 火炮图片
	Image[]lj = new Image[3];//飞机激光武器
	Image[] hdIm = new Image[8]; // 护盾
//飞机和火焰对应位置
	final int[] HUO_PY = {-6, 0, -4, 0};
	float scal_bz;
	int angle;
	public static int hlm, hl;
	
	public static int ljt;//激光计时器
	
	Fire fire;
	int[] bzFrameSeq = {1,2,3,2,1,0,};
	
	public Player(MC mc) {
		this.mc = mc;
		fire = new Fire();
	}

	/**
	 * Restores the entry setup: y 1100, state 0 and a 100-frame shield.
	 */
	public void reset(){
		fire.reset();
		state = 0;
		playerIndex = SencePlane.playerIndex;
		x = 270;
		y = 1100;
		save_hl = 0;
		angle = 0;
		t_fire = 0;
		hlm = 0;
		hl = 0;
		ljt = 0;
		hdTimer = 100;
		scal_bz = 0;
		frameIndex = 4;
		isDown = false;
		
		//机枪
		if(SenceRen.DJ_NUM[2] > 0) {
			hl = 2;
		}
	}
	
	public void selectPlane(int playerIndex) {
		state = 30;
		this.playerIndex = SencePlane.playerIndex;
		x = 270;
		y = 490;
		hlm = 0;
		hl = 2;
		frameIndex = 4;
		hdTimer = 60;
		scal_bz = 0;
		t_fire = 0;
	}
	
	/**
	 * Only levels below 8 take effect. The next level's ndSuo rises to Game.nd+1 if it is lower,
	 * and clearing level 7 also unlocks a plane for nd 1 or 2 while ndSuo[0] is below 3. The plane
	 * then enters state 20, with vx reset for use as its frame counter.
	 */
	public void win() {
		int levelIndex = SenceLevel.levelIndex;
		if(Game.nd == 2) {
			SenceRen.RW_JILU[10]++;
		}
		if(levelIndex < 8) {
			if(Game.nd+1 > SenceLevel.ndSuo[levelIndex+1]) {
				//难度解锁
				SenceLevel.ndSuo[levelIndex+1] = Game.nd+1;
				if(levelIndex == 7 && SenceLevel.ndSuo[0] < 3) {
					if(Game.nd == 1) {
						SencePlane.suoPlane[1] = false;
					} else if(Game.nd == 2) {
						SencePlane.suoPlane[2] = false;
					}
					SenceLevel.ndSuo[0]++;
				}
			}

			vx = 0;
			state = 20;
			frameIndex = 4;
			fire.isFire = false;
		}
	}
	
	public void init() {
		for(int i = 0; i <playerIm.length; i++) {
			for(int j = 0; j<playerIm[i].length; j++) {
				playerIm[i][j] = ImageUtil.loadImage("player/player"+i+"_"+j+".png");
			}
		}
		for(int i=0; i <playerhuoIm.length; i++) {
			playerhuoIm[i] = ImageUtil.loadImage("player/playerhuo"+i+".png");
			pyIm[i] = ImageUtil.loadImage("player/py"+i+".png");
		}
		for (int i = 0; i <lj.length; i++) {
			lj[i] = ImageUtil.loadImage("player/lj"+i+".png");
		}
		for (int i = 0; i < hdIm.length; i++) {
			hdIm[i] = ImageUtil.loadImage("player/bh"+i+".png");
		}
		for(int i = 0; i < hgIm.length; i++) {
			hgIm[i] = ImageUtil.loadImage("player/hg"+i+".png");
			bzIm[i] = ImageUtil.loadImage("player/bz"+i+".png");
		}
	}
	
	public void free() {
		for(int i = 0; i <playerIm.length; i++) {
			for(int j = 0; j<playerIm[i].length; j++) {
				ImageUtil.deleteImage(playerIm[i][j]);
				playerIm[i][j] = null;
			}
		}
		for(int i=0; i <playerhuoIm.length; i++) {
			ImageUtil.deleteImage(playerhuoIm[i]);
			playerhuoIm[i] = null;
			ImageUtil.deleteImage(pyIm[i]);
			pyIm[i] = null;
		}
		for (int i = 0; i <lj.length; i++) {
			ImageUtil.deleteImage(lj[i]);
			lj[i] = null;
		}
		for (int i = 0; i < hdIm.length; i++) {
			ImageUtil.deleteImage(hdIm[i]);
			hdIm[i] = null;
		}
		for(int i = 0; i < hgIm.length; i++) {
			ImageUtil.deleteImage(hgIm[i]);
			hgIm[i] = null;
			ImageUtil.deleteImage(bzIm[i]);
			bzIm[i] = null;
		}
	}
	
	public void render(int alpha) {
		//渲染本体飞机
		if(playerIndex == 0) {
			renderPlayer(alpha);
			Tools.paintRotateImage(playerhuoIm[playerIndex], x, y + HUO_PY[playerIndex], angle, 46, 46, 1, 1, alpha | 0xffffff00);
		} else {
			// Other planes draw the flame before the plane, so it lies underneath, jittered 0 to 9
			// pixels down.
			Tools.drawBitmap(playerhuoIm[playerIndex], x - playerhuoIm[playerIndex].size.width / 2.0f, y + HUO_PY[playerIndex] + MC.ran.nextInt(10), alpha | 0xffffff00);
			renderPlayer(alpha);
		}
		
		//渲染火炮
		if(t_fire > 0) {
			for (int i = 0; i < 3; i++) {
				 // Three bz sprites 60° apart spin 4° per t_fire tick and scale by scal_bz.
				 // Example: t_fire 15 gives 15%11/2 = 2, so i = 0, 1, 2 read bzFrameSeq positions
				 // 2, 4 and 0, which are frames 3, 1 and 1.
				 Tools.paintScaleBitmap(bzIm[bzFrameSeq[((t_fire%11/2)+i*2)%6]], x, y, 127, 36, scal_bz, scal_bz, 60*i+t_fire*4, alpha | 0xffffff00);
			}
		}
	}
	
	public void renderYing(int alpha) {
				// alpha*128/255 roughly halves the opacity, so 255 becomes 128.
				Tools.paintScaleBitmap(pyIm[playerIndex], x + BG.yx + 20, y + BG.yy - 70, pyIm[playerIndex].size.width/2.0f, pyIm[playerIndex].size.height/2.0f, 0.6f, 0.6f, 0, (alpha * 128/255) | 0xffffff00);

	}
	
	public void renderPlayer(int alpha) {
		// The OR sets the upper 24 bits and keeps alpha's low byte.
		alpha = alpha | 0xffffff00;
		//渲染激光武器
		switch(playerIndex) {
		case 0:
			if(ljt > 0) {
				Tools.drawBitmap(lj[0], x - ljt * 6 - 17, y - ljt * 4 - 23, alpha);
				Tools.drawBitmap(lj[0], x + ljt * 6 - 17, y - ljt * 4 - 23, alpha);
			}
			break;
		case 1:
			if(ljt > 0) {
				Tools.paintRotateImage(lj[1], x - ljt*9, y - ljt*2, 20, 20, 0, alpha);
				Tools.paintRotateImage(lj[1], x + ljt*9, y - ljt*2, -20, 20, 0, alpha);
				if(hl > 0) {
					Tools.paintRotateImage(lj[1], x - ljt*7, y + ljt*3, 15, 20, 0, alpha);
					Tools.paintRotateImage(lj[1], x + ljt*7, y + ljt*3, -15, 20, 0, alpha);	
				}
				if(hl > 1) {
					Tools.paintRotateImage(lj[1], x - ljt*14, y + ljt*1, 25, 20, 0, alpha);
					Tools.paintRotateImage(lj[1], x + ljt*14, y + ljt*1, -25, 20, 0, alpha);	
				}
			}
			break;
		case 2:
			if(ljt > 0) {
				Tools.drawBitmap(lj[2], x - ljt * 10 - 20, y - 20, alpha);
				Tools.drawBitmap(lj[2], x + ljt * 10 - 20, y - 20, alpha);
			}
			break;
		}
		
		//开火时渲染火光
		if(fire.isFire) {	
			Tools.drawBitmap(hgIm[Math.abs(MC.ran.nextInt()) % 4], x-132, y-260, alpha);
		}
		//渲染飞机本体
		if(frameIndex == 4) {
			Tools.drawBitmap(playerIm[playerIndex][2], x - playerIm[playerIndex][2].size.width /2.0f, y - playerIm[playerIndex][2].size.height /2.0f, alpha);
			
		} else if(frameIndex < 4 && frameIndex >= 2) {
			Tools.drawBitmap(playerIm[playerIndex][1], x - playerIm[playerIndex][1].size.width /2.0f, y - playerIm[playerIndex][1].size.height /2.0f, alpha);
			
		} else if(frameIndex < 2 && frameIndex >= 0) {
			Tools.drawBitmap(playerIm[playerIndex][0], x - playerIm[playerIndex][0].size.width /2.0f, y - playerIm[playerIndex][0].size.height /2.0f, alpha);
		
		} else if(frameIndex > 4 && frameIndex <= 6) {
			Tools.drawBitmap(playerIm[playerIndex][3], x - playerIm[playerIndex][3].size.width /2.0f, y - playerIm[playerIndex][3].size.height /2.0f, alpha);
			
		} else if(frameIndex > 6 && frameIndex <= 8) {
			Tools.drawBitmap(playerIm[playerIndex][4], x - playerIm[playerIndex][4].size.width /2.0f, y - playerIm[playerIndex][4].size.height /2.0f, alpha);
		
		}
		
		//渲染护盾
		if(hdTimer > 0) {
			Tools.drawBitmap(hdIm[hdTimer%8], x-100, y-100, alpha);
		}
		
	}
	
	public void upData(Game game) {
		if(playerIndex == 0) {
			angle += 4;
		}
		switch (state) {
		case 0:
			//护盾状态修改
			if(hdTimer > 0) {
				upDataHD();
			}
			//出现时飞机飞入。最后state会变为1，直接跳出switch
			if(y > 600) {
				// Moving up 20 per frame from 1100, y reaches 700 after 20 frames; the next step
				// to 680 is clamped back to 700 and switches to state 1.
				y -= 20;
				if(y < 700) {
					y = 700;
					state = 1;
				}
			}
			break;
		case 1: 
			//护盾状态修改
			if(hdTimer > 0) {
				upDataHD();
			}
			move();
			fire.fire(game.pm, x, y, playerIndex, hlm, hl);
			break;
		case 2:
			//护盾状态修改
			if(hdTimer > 0) {
				upDataHD();
			}
			break;
		case 10:
			//护盾状态修改
			if(hdTimer > 0) {
				upDataHD();
			}
			//主角死亡
			vx += 1;
			// vx, zeroed by dead, gives a 20-frame delay before mc.so is reset and initialised and
			// canvasIndex becomes 50.
			if(vx >= 20) {
				//主角死亡缓冲结束
				mc.so.reset();
				mc.so.init();
				MC.canvasIndex = 50;
			}
			break;
		case 20:
			//护盾状态修改
			if(hdTimer > 0) {
				upDataHD();
			}
			//过关等待
			vx += 1;
			// vx, zeroed by win, counts 80 frames before the climb.
			if(vx >= 80) {
				state = 21;
				vy = 0;
			}
			break;
		case 21:
			//护盾状态修改
			if(hdTimer > 0) {
				upDataHD();
			}
			//过关飞出
			y -= vy;
			// vy starts at 0 and grows by 3 each frame, so the climb accelerates; above y -100,
			// mc.sw is reset and initialised and canvasIndex becomes 60.
			vy += 3;
			if(y < -100) {
				//主角飞出完成
				mc.sw.reset();
				mc.sw.init();
				MC.canvasIndex = 60;
			}
			break;
		case 30: // 选飞机
			if(hdTimer > 0) {
				hdTimer--;
				// The timer restarts at 47 instead of stopping, so the preview shield animation
				// loops.
				if(hdTimer == 0) {
					hdTimer = 47; // 护盾持续时间
				}
			}
			
			fire.fire(mc.sp.pm, x, y, playerIndex, hlm, hl);
			break;
		}
		
		// While t_fire runs, scal_bz grows by 0.1 per frame while t_fire is at least 10 and
		// shrinks below 10; when t_fire reaches 0, hl is restored from save_hl. State 30 freezes
		// this countdown.
		if(t_fire > 0 && state != 30) {
			if(t_fire >= 10 && scal_bz < 0.9f) {
				scal_bz += 0.1f;
			} else if(t_fire < 10) {
				scal_bz -= 0.1f;
			}
			t_fire--;
			if(t_fire == 0) {
				hl = save_hl;
			}
		}
		
		
	}
	
	/**
	 * On the frame the shield timer reaches 0, tm.create(0, …) is called at each live nzm entry's
	 * position, nzm is cleared and sound 4 plays.
	 */
	public void upDataHD() {
		hdTimer--;
		if(hdTimer == 0) {
			for (int i = 0; i < mc.game.nzm.count; i++) {
				mc.game.tm.create(0, mc.game.nzm.danmakus[i].x, mc.game.nzm.danmakus[i].y, 0, 0);
			}
			mc.game.nzm.reset();
			MC.gameSound(4);
		}
	}
	
	/**
	 * Returns true when the point is absorbed or hits. In state 0 and states from 20 up, nothing
	 * counts. An active shield absorbs points within 75 px (75² = 5625) without harm. Otherwise
	 * only a point within 15 px on both axes kills the plane.
	 */
	public boolean isHit(float x2, float y2) {
		boolean isHit = true;
		if(!(state >= 20 || state == 0)) {
			//护盾范围内的子弹被护盾挡住，仍算命中
			if(hdTimer <= 0 || !((x-x2) * (x-x2) + (y-y2) * (y-y2) < 5625)) {
				if(Math.abs(x-x2) < 15 && Math.abs(y -y2) < 15) {
					dead();
					Game.NUM_HIT++;
				} else {
					isHit = false;
				}
			}
		} else {
			isHit = false;
		}
		return isHit;
	}
	
	/**
	 * Spends one DJ_NUM[3] for a new 100-frame shield and saves. Without stock, it clears the pm
	 * bullets, calls tm.create(1, …) at the plane and takes a life; remaining lives respawn
	 * through reset, while the last one parks the plane at y 1100 in state 10.
	 */
	public void dead() {
		MC.Vibrate(MID.mid, 200);
		if(SenceRen.DJ_NUM[3] > 0) {
			SenceRen.DJ_NUM[3]--;
			hdTimer = 100; // 护盾持续时间
			MC.gameSound(4);
			Data.save();
		} else {
			Game game = mc.game;
			game.pm.reset();
			game.tm.create(1, x, y, 0, 10);
			
			Game.sm--;
			frameIndex = 4;
			if(Game.sm > 0) {
				createNewPlayer();
			} else {
				x = 270;
				y = 1100;
				vx = 0;
				state = 10;
			}
		}
	}
	


	public void createNewPlayer() {
		reset();
	}

	public void touchDown(float tx, float ty) {
		isDown = true;
		moveX = tx;
		originX = tx;
		moveY = ty;
		originY = ty;
	}

	public void touchUp(float tx, float ty) {
		isDown = false;
	}

	public void touchMove(float tx, float ty) {
		if(isDown) {
			moveX = tx;
			moveY = ty;
		}
	}
	
	/**
	 * Follows the finger with lag: a gap under moveSpeed is closed at once, while a larger one is
	 * closed by a moveSpeed step along it, with origin moving equally so the rest is covered on
	 * later frames. Example: a 100 px drag right moves 50 this frame and 50 the next.
	 */
	public void move() {
		
		if(isDown) {
			float vX = moveX - originX;
			float vY = moveY - originY;
			float absV = (float)Math.sqrt(vX * vX + vY * vY);
			
			if(absV < moveSpeed) {
				if(Math.abs(vX) < 2) {
					setFM(0);
				} else {
					if(vX < 0) {
						setFM(-1);
					} else {
						setFM(1);
					}
				}
				x += vX;
				y += vY;
				originX = moveX;
				originY = moveY;
			} else {
				vx = moveSpeed * vX / absV;
				vy = moveSpeed * vY / absV;	
				
				x += vx;
				y += vy;
				originX += vx;
				originY += vy;
				
				if(vx < 0) {
					setFM(-1);
				} else {
					setFM(1);
				}
			}
		} else {
			setFM(0);
		}

		// Clamps x to 0..MC.SW and y to 50..910.
		if(x < 0) {
			x = 0;
		} else if(x > MC.SW) {
			x = MC.SW;
		}
		
		if(y < 50) {
			y = 50;
		} else if(y > 910) {
			y = 910;
		}
	}
	
	/**
	 * -1 and 1 tilt one frame further toward 0 or 8; 0 steps back toward 4.
	 */
	public void setFM(int dir) {
		switch (dir) {
		case -1:
			if (frameIndex > 0) {
				frameIndex--;
			}
			break;
		case 0:
			if (frameIndex < 4) {
				frameIndex++;
			} else if (frameIndex > 4) {
				frameIndex--;
			}
			break;
		case 1:
			if (frameIndex < 8) {
				frameIndex++;
			}
			break;
		}
	}
}
