/*
 * Runs the plane-selection screen: a three-plane carousel, a preview of the chosen plane with its
 * effects, and two buttons that leave the screen. The state field drives everything, with each
 * frame expected to call upData and then render. upData advances the carousel and fade state
 * machine through upDataFanYe and the decorative counters through upDataJT. The touch methods move
 * between idle, dragging and auto-scroll. init must run before render, and free releases the same
 * images. playerIndex and suoPlane are static, so the chosen plane and lock flags outlive this
 * screen.
 */
package com.example.ldzz;

import com.g9e.openGL.Image;
import com.g9e.openGL.ImageUtil;

public class SencePlane {
    int state;//0进入，1空闲，2手按住拖动  3松手自由滚动，10出去
    int alp, t,n_hlm;
    Image bgIm, bIm, namediIm, kuangIm,jianIm, xkIm, suoIm;
    Image[] nameIm = new Image[3];
    Image[] btnIm = new Image[3];
    Image[] btnbIm = new Image[2];
    Image[] playerIm = new Image[3];
    Image[] hlmIm= new Image[12];
    public static int playerIndex;
    /**
     * Lock flag per plane index. A locked plane shows button image 2 and triggers a payment call
     * instead of confirming.
     */
    public static boolean[] suoPlane={false,true,true};

    int px_jt, t_xk, t_hlm;
    int btnIndex;
    /**
     * dx is the carousel offset in pixels, ox the x where the drag began, nx the latest touch x,
     * and vx the per-frame auto-scroll step.
     */
    float dx,ox,nx,vx;//转屏
    Player player;
    int L = 3;
    int into;
    PZDManager pm;

    MC mc;

    public SencePlane(MC mc) {
        this.mc = mc;
        player = new Player(mc);
        pm = new PZDManager(500);
    }

    public void reset() {
        // Also pushes the stored playerIndex into the preview player, so the preview matches the
        // carousel.
        state=0;into=0;alp=255;px_jt=0;t_xk=0;t_hlm=0;btnIndex=0;t=0;n_hlm=0;
        player.selectPlane(playerIndex);
        pm.reset();
        mc.game.ym.reset();
    }

    public void init() {
        bgIm = ImageUtil.loadImage("plane/pbg.jpg");
        bIm = ImageUtil.loadImage("plane/blackdi.png");
        namediIm = ImageUtil.loadImage("plane/name_di.png");
        kuangIm = ImageUtil.loadImage("plane/kuang.png");
        jianIm = ImageUtil.loadImage("plane/jt.png");
        xkIm = ImageUtil.loadImage("plane/xk.png");
        suoIm = ImageUtil.loadImage("level/suo.png");
        for (int i = 0; i < nameIm.length; i++) {
            nameIm[i] = ImageUtil.loadImage("plane/pname"+i+".png");
            playerIm[i] = ImageUtil.loadImage("plane/p"+i+".png");
        }
        for (int i = 0; i < btnIm.length; i++) {
            btnIm[i] = ImageUtil.loadImage("plane/p_btn"+i+".png");
        }
        for (int i = 0; i < btnbIm.length; i++) {
            btnbIm[i] = ImageUtil.loadImage("plane/h_b"+i+".png");
        }
        for (int i = 0; i < hlmIm.length; i++) {
            hlmIm[i] = ImageUtil.loadImage("plane/hl"+i+".png");
        }
        player.init();
        pm.init();
        mc.game.ym.init();
    }

    public void free() {
        ImageUtil.deleteImage(bgIm);bgIm=null;
        ImageUtil.deleteImage(bIm);bIm=null;
        ImageUtil.deleteImage(namediIm);namediIm=null;
        ImageUtil.deleteImage(kuangIm);kuangIm=null;
        ImageUtil.deleteImage(jianIm);jianIm=null;
        ImageUtil.deleteImage(xkIm);xkIm=null;
        ImageUtil.deleteImage(suoIm);suoIm=null;
        for (int i = 0; i < nameIm.length; i++) {
            ImageUtil.deleteImage(nameIm[i]);
            nameIm[i]=null;
            ImageUtil.deleteImage(playerIm[i]);
            playerIm[i]=null;
        }
        for (int i = 0; i < btnIm.length; i++) {
            ImageUtil.deleteImage(btnIm[i]);
            btnIm[i]=null;
        }
        for (int i = 0; i < btnbIm.length; i++) {
            ImageUtil.deleteImage(btnbIm[i]);
            btnbIm[i]=null;
        }
        for (int i = 0; i < hlmIm.length; i++) {
            ImageUtil.deleteImage(hlmIm[i]);
            hlmIm[i]=null;
        }
        player.free();
        pm.free();
    }

    /**
     * In states 0 and 10, alpha is t*25+5. During fade-in that runs 5..230. During exit it starts
     * at 255 (t=10) and drops 50 per frame.
     */
    public void render() {
        switch (state) {
        case 0:case 10:
            renderJM(t*25 + 5);
            break;
        case 1:
        case 2:
        case 3:
            renderJM(0xff);
            break;
        }
    }

    public void renderJM(int alp) {
        // The alpha value goes in the low byte and all upper bytes are forced to 0xff.
        int paint=(alp | 0xffffff00);
        Tools.drawBitmap(bgIm, 270 - bgIm.size.width/2f, 158 + kuangIm.size.height/2f - bgIm.size.height/2f, paint);
        player.renderYing(alp);
        mc.game.ym.render();
        pm.render();
        player.render(alp);
        // Orbits on an 18 px circle around (363,483). n_hlm is a degree angle, and the frame is
        // picked per plane (three frames each).
        Tools.drawBitmap(hlmIm[playerIndex*3+Player.hlm], 
        		(float) (363 + 18 * Math.sin(n_hlm * 3.1415 / 180.0)),
        		(float) (483 + 18 * Math.cos(n_hlm * 3.1415 / 180.0)), paint);
        mc.ui.renderSP(0, paint);
        Tools.drawBitmap(bIm, 0, 0, paint);
        mc.ui.renderSP(1, paint);
        Tools.drawBitmap(namediIm, 270 - namediIm.size.width/2f, 20, paint);
        Tools.drawBitmap(nameIm[playerIndex],270 - nameIm[0].size.width/2f, 42, paint);
        Tools.drawBitmap(kuangIm, 270-kuangIm.size.width/2f, 160, paint);
        // At rest, the neighbours are drawn at stop 10 (shrunk) and the current plane at full
        // size.
        if(dx == 0){
        	renderTU((playerIndex + L - 1) % L, 140, 736, 10, alp);
        	renderTU((playerIndex + 1) % L, 400, 736, 10, alp);
        	renderTU(playerIndex, 270, 736, 0, alp);
        	if(suoPlane[playerIndex])
        		Tools.drawBitmap(suoIm, 192, 661, paint);
        }else if(dx > 0){
        	// Each 11 px of drag is one step. For example, dx=33 gives t=3: the plane two back
        	// fades in at 30% alpha, the right plane fades to 70%, and the left plane grows toward
        	// the centre.
        	int t=(int) (dx/11);
        	// Past 55 px the draw order swaps, so the incoming plane is painted over the outgoing
        	// one.
        	if(dx < 55){
            renderTU((playerIndex + L - 2) % L, t*3+110, 736, 10, alp*t/10);
            renderTU((playerIndex + 1) % L, t*3+400, 736, 10,(10-t)*alp/10);
            renderTU((playerIndex + L - 1) % L, dx+140, 736, 10-t, alp);
        	renderTU(playerIndex, dx+270, 736, t, alp);
        	}else{
        		renderTU((playerIndex + L - 2) % L, t*3+110, 736, 10, alp*t/10);
        		renderTU((playerIndex + 1) % L, t*3+400, 736, 10,(10-t)*alp/10);
        		renderTU(playerIndex, dx+270, 736, t, alp);
        		renderTU((playerIndex + L - 1) % L, dx+140, 736, 10-t, alp);
        	}
        }else if(dx < 0){
        	// Mirror of the case above for a leftward drag, bringing in the next plane.
        	int t=(int) (-dx/11);
        	if(dx > -55){
        		renderTU((playerIndex + L - 1) % L, 140-t*3, 736, 10,(10-t)*alp/10);
        		renderTU((playerIndex + 2) % L, 430-t*3, 736, 10, alp*t/10);
        		renderTU((playerIndex + 1) % L, dx+400, 736, 10-t, alp);
            	renderTU(playerIndex, dx+270, 736, t, alp);
        	}else{
        		renderTU((playerIndex + L - 1) % L, 140-t*3, 736, 10,(10-t)*alp/10);
        		renderTU((playerIndex + 2) % L, 430-t*3, 736, 10, alp*t/10);
        		renderTU(playerIndex, dx+270, 736, t, alp);
        		renderTU((playerIndex + 1) % L, dx+400, 736, 10-t, alp);
        	}
        }

        int p=paint;
        if(state!=0 && state!=10)
        	p= (50 * (t_xk / 3) + 5) | 0xffffff00;
    	Tools.drawBitmap(xkIm, 270 - xkIm.size.width/2f, 668 - xkIm.size.height/2f+t_xk, p);
    	Tools.paintRotateImage(xkIm, 270, 810-t_xk, 180, 
    			xkIm.size.width/2f, xkIm.size.height/2f, p);
		Tools.drawBitmap(jianIm, 50-px_jt*2,706, paint);
		Tools.paintMImage(jianIm, 490- jianIm.size.width+px_jt*2, 706, paint);
		for (int i = 0; i < 2; i++) {
			if(i==1){
				// Button 1 swaps to the lock image while the current plane is locked.
				if(suoPlane[playerIndex])
					Tools.drawBitmap(btnIm[2], BTN_POINT[i*2] - btnIm[i].size.width/2f, BTN_POINT[i*2+1] - btnIm[i].size.height/2f, paint);
				else
					Tools.drawBitmap(btnIm[i], BTN_POINT[i*2] - btnIm[i].size.width/2f, BTN_POINT[i*2+1] - btnIm[i].size.height/2f, paint);
			}else{
			Tools.drawBitmap(btnIm[i], BTN_POINT[i*2] - btnIm[i].size.width/2f, BTN_POINT[i*2+1] - btnIm[i].size.height/2f, paint);
			}
		}
		// Press flash: t counts 4..1 after a press, so the alpha goes 15, 75, 135, 195.
		if(state == 1 && t > 0 && btnIndex<2){
			Tools.drawBitmap(btnbIm[btnIndex], BTN_POINT[btnIndex*2] - btnbIm[btnIndex].size.width/2f, BTN_POINT[btnIndex*2+1] - btnbIm[btnIndex].size.height/2f,
					(4-t)*60+15 | 0xffffff00);
		}
    }
    public void renderTU(int id,float x,float y,int stop,int alp){
    	float w=110,h=118;
    	// Scales linearly with stop. Stop 0 gives 110x118, and stop 10 gives 72% of that (about
    	// 79x85).
    	w=(5-stop*0.14f)*w/5;
    	h=(5-stop*0.14f)*h/5;
    	Tools.paintSizeBitmap(playerIm[id], x-w/2f,y-h/2f, w, h, alp | 0xffffff00);
    }

    public void upData() {
    	// Subsystems are frozen during the fades, and only the counters below keep running.
    	if(state != 10 && state != 0){
			mc.ui.upData();
			mc.game.ym.upData();
			pm.upData(mc.game);
			player.upData(mc.game);
    	}
    	upDataFanYe();
		upDataJT();
    }
    public void upDataFanYe(){
    	switch (state) {
    	case 0:
    		t++;
    		// Ten frames of fade-in, then idle.
    		if(t>=10){
    			t=0;state=1;
    		}
			break;
		case 1:
			// A button press sets t=4. Once it counts down, the exit fade starts from t=10 and the
			// effects are cleared.
			if(t>0){
				t--;
				if(t<=0){
					t=10;
					state=10;
					pm.reset();
					mc.game.ym.reset();
				}
			}
			break;
		//dragging
		case 2:
			// A drag only commits once it passes 20 px. A smaller drag released in touchUp snaps
			// back to dx=0.
			dx=nx-ox;
			if(dx>20){
				vx=13;
				state=3;
			}else if(dx<-20){
				vx=-13;
				state=3;
			}
			break;
		case 3:
			// At 13 px per frame the scroll reaches ±130 within ten frames. Then the index moves
			// by one, wrapping around L, and dx resets.
			dx+=vx;
			if(vx>0){
				if(dx>=130){
					dx=0;
					// A positive offset (rightward swipe) selects the previous plane.
					playerIndex= (playerIndex + L - 1) % L ;
					player.selectPlane(playerIndex);
					pm.reset();
					t=0;state=1;t_hlm=0;
				}
			}else if(vx<0){
				if(dx<=-130){
					dx=0;
					playerIndex= (playerIndex + 1) %L;
					player.selectPlane(playerIndex);
					pm.reset();
					t=0;state=1;t_hlm=0;
				}
			}
			break;
		case 10:
			// After the fade, btnIndex picks the next canvas: 0 goes to canvas 10 and 1 goes to
			// canvas 30.
			t-=2;
			if(t<=0){
				switch (btnIndex) {
				case 0:
					System.gc();
					mc.sm.reset();
					MC.canvasIndex=10;
					break;
				case 1:
					System.gc();
					mc.sl.reset();
					MC.canvasIndex=30;
					break;
				}
			}
			break;
		}
    }
    public void upDataJT(){
		// The arrow nudge cycles px_jt through 0..5 (0..10 px), and the marker counter cycles
		// through 0..15.
		px_jt++;
		if(px_jt>5)px_jt=0;
		t_xk++;
		if(t_xk>15)t_xk=0;
		t_hlm++;
		n_hlm+=6;
		// Every 69 frames the shared highlight frame advances through 0..2.
		if(t_hlm>68){
			t_hlm=0;
			Player.hlm++;
			if(Player.hlm>2){
				Player.hlm=0;
			}
		}
    }
    public void touchDown(float x, float y) {
    	// The bottom strip edges (y 696..776, x<100 or x>440) act as arrows and start an
    	// auto-scroll with no drag.
    	if((state==1) && y > 696 && y < 776 && x<100){
    			vx=13;
				state=3;t_hlm=0;
    	}else if((state==1) && y > 696 && y < 776 && x>440){
				vx=-13;
				state=3;t_hlm=0;
    	}else if(state==1){
    		for (int i = 0; i < 2; i++) {
    			if( Tools.IsPointInRect1(x, y,
    					BTN_POINT[i*2], BTN_POINT[i*2+1], btnIm[i].size.width/2f, btnIm[i].size.height/2f) ){
    				switch (i) {
					case 0:
						t=4;
						break;
					case 1:
						if(suoPlane[playerIndex]){
							// A locked plane cannot be confirmed: the payment request is made and
							// the press ends here, without a flash or exit.
							MID.mid.Pay(playerIndex+4);
							return;
						}
						t=4;
						break;
					}
    				btnIndex=i;
					MC.gameSound(1);
    				return;
    			}
    		}
    		// A press on neither strip nor button starts a drag.
    		state=2;
    		ox=nx=x;
    	}
    }
    public void touchUp(float x, float y){
    	// Releasing only matters in state 2. Once auto-scroll has begun (state 3), it finishes on
    	// its own.
    	if(state==2){
    		state=1;
    		dx=0;
    	}
    }
    public void touchMove(float x, float y) {
    	if(state==2){
    		nx=x;
    	}
    }
    /**
     * Centre x,y pairs for the two buttons, used both for drawing and for hit tests with half the
     * button size.
     */
    final float BTN_POINT[] =
    	{130,900,410,900
    		};
}
