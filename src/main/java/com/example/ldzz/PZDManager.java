/*
 * Keeps a fixed-capacity pool of player bullets: create builds a bullet subtype from a numeric id
 * and appends it, upData moves each live bullet, tests it against the NPCs and removes it once
 * invisible, and render draws the live ones. Live bullets always fill slots 0 to count-1. init
 * must run before create, because new bullets receive the images it loads.
 */
package com.example.ldzz;

import com.example.pzd.GZDD;
import com.example.pzd.GZHUO;
import com.example.pzd.GZPZD;
import com.example.pzd.Huo;
import com.example.pzd.JG;
import com.example.pzd.PZD;
import com.example.pzd.PZD2;
import com.example.pzd.PZD3;
import com.example.pzd.PZD4;
import com.example.pzd.PZD8;
import com.g9e.openGL.Image;
import com.g9e.openGL.ImageUtil;

public class PZDManager {
	/**
	 * Capacity is set by the constructor and limits how many bullets live at once; count marks the
	 * end of the packed live prefix.
	 */
	PZD[] bullets;
	/**
	 * Indexed by bullet kind; init fills indexes 0 to 7 only.
	 */
	Image[][] images = new Image[13][];
	int count;
	Image specialImage;
	
	public PZDManager(int MAX_BULLET_NUM) {
		bullets = new PZD[MAX_BULLET_NUM];
	}
	
	public void init() {
		//初始化子弹图片数据
		images[0] = new Image[8];
		images[0][0] = ImageUtil.loadImage("pzd/pzd11.png");
		images[0][1] = ImageUtil.loadImage("pzd/pzd41.png");
		images[0][2] = ImageUtil.loadImage("pzd/pzd42.png");
		images[0][3] = ImageUtil.loadImage("pzd/pzd12.png");
		images[0][4] = ImageUtil.loadImage("pzd/pzd13.png");
		images[0][5] = ImageUtil.loadImage("pzd/pzd14.png");
		images[0][6] = ImageUtil.loadImage("pzd/pzd33.png");
		images[0][7] = ImageUtil.loadImage("pzd/pzd34.png");
		images[1] = new Image[3];
		images[1][0] = ImageUtil.loadImage("pzd/pzd21.png");
		images[1][1] = ImageUtil.loadImage("pzd/pzd22.png");
		images[1][2] = ImageUtil.loadImage("pzd/pzd23.png");
		images[2] = new Image[4];
		images[2][2] = ImageUtil.loadImage("pzd/pzd33.png");
		images[2][3] = ImageUtil.loadImage("pzd/pzd34.png");
		images[3] = new Image[5];
		for (int i = 0; i < images[3].length; i++) {
			images[3][i] = ImageUtil.loadImage("pzd/huo" + (i+1) + ".png");
		}
		images[4] = new Image[4];
		for (int i = 0; i < images[4].length; i++) {
			images[4][i] = ImageUtil.loadImage("tx/tx12_" + (i+1) + ".png");		
		}
		images[5] = new Image[2];
		images[5][0] = ImageUtil.loadImage("pzd/pzd31.png");
		images[5][1] = ImageUtil.loadImage("pzd/pzd32.png");
		images[6] = new Image[2];
		images[6][0] = ImageUtil.loadImage("pzd/pzd_jg1.png");
		images[6][1] = ImageUtil.loadImage("pzd/pzd_jg2.png");
		images[7] = new Image[4];
		images[7][2] = ImageUtil.loadImage("pzd/pzd37.png");
		images[7][3] = ImageUtil.loadImage("pzd/pzd38.png");
	
		specialImage = ImageUtil.loadImage("pzd/pzd222.png");
	}
	
	public void free() {
		for (int i = 0; i < images.length; i++) {
			if(images[i] != null) {
				for (int j = 0; j < images[i].length; j++) {
					ImageUtil.deleteImage(images[i][j]);
					images[i][j] = null;
				}
			}
		}
		ImageUtil.deleteImage(specialImage);
		specialImage = null;
	}
	
	/**
	 * Nulls every slot, not just the live prefix.
	 */
	public void reset() {
		for(int i=0; i<bullets.length; i++) {
			bullets[i] = null;
		}
		count = 0;
	}
	
	public void render() {
		for (int i = 0; i < count; i++) {
			bullets[i].render();
		}
	}
	
	/**
	 * Each bullet updates before its hit test, so the test uses its new position; with a null
	 * game, bullets still move and are pruned.
	 */
	public void upData(Game game) {
		for (int i = 0; i < count; i++) {
			bullets[i].updata(game);
			//检测子弹是否击中怪
			if(game != null) {
				// JG.hit is saved and cleared here so that, after the NPC checks, it reflects only
				// hits found in this pass.
				boolean isHit = JG.hit;
				JG.hit = false;
				// The first NPC hit calls dead and breaks the loop, so a bullet hits at most one
				// NPC per frame.
				for (int j = 0; j < NPCManager.l; j++) {
					float hitRadius = bullets[i].hl;
					if(game.nm.npc[j].isHit(bullets[i].x, bullets[i].y, hitRadius, game)) {
						bullets[i].dead(game);
						break;
					}
				}
				//激光未命中任何怪时恢复默认长度
				if(!isHit) {
					// JG.md goes back to 800 only if the flag was clear both before and after the
					// checks.
					if(!JG.hit) {
						JG.md = 800.0F;
					}
				}
			}
			
			//子弹失效后移除
			if(bullets[i].visible == false) {
				// Swap-with-last removal: the last live bullet moves into slot i, and i-- makes
				// the loop process it now. Example: with count 5, slot 1 dies, slot 4 moves to 1,
				// and count becomes 4.
				bullets[i] = bullets[count-1];
				bullets[count-1] = null;
				count--;
				i--;
			}
		}
	}

	/**
	 * Appends at slot count, or drops the request when the pool is full. Ids 1 to 4 and 6 to 8
	 * build PZD2 from images[0], id 5 builds PZD3 without vx, and id 10 uses specialImage.
	 */
	public void create(int id, float x, float y, float vx, float vy, float n, float hitRadius) {
		if(count < bullets.length) {
			switch (id) {
			case 1:
				bullets[count] = new PZD2(images[0][0], x, y, vx, vy, n, hitRadius);
				break;
			case 2:
				bullets[count] = new PZD2(images[0][1], x, y, vx, vy, n, hitRadius);
				break;
			case 3:
				bullets[count] = new PZD2(images[0][2], x, y, vx, vy, n, hitRadius);
				break;
			case 4:
				bullets[count] = new PZD2(images[0][3], x, y, vx, vy, n, hitRadius);
				break;
			case 5:
				bullets[count] = new PZD3(images[0][4], x, y, vy, n, hitRadius);
				break;
			case 6:
				bullets[count] = new PZD2(images[0][5], x, y, vx, vy, n, hitRadius);
				break;
			case 7:
				bullets[count] = new PZD2(images[0][6], x, y, vx, vy, n, hitRadius);
				break;
			case 8:
				bullets[count] = new PZD2(images[0][7], x, y, vx, vy, n, hitRadius);
				break;
				
			case 10:
				bullets[count] = new PZD8(specialImage, x, y, vx, vy, hitRadius);
				break;
				
			case 20:
				bullets[count] = new GZPZD(images[2], x, y, n, hitRadius);
				break;
			case 21:
				bullets[count] = new GZPZD(images[7], x, y, n, hitRadius);
				break;
			case 30:
				bullets[count] = new GZDD(images[1], x, y, n, hitRadius);
				break;
				
			case 40:
				bullets[count] = new Huo(images[3], x, y, n, vy, hitRadius);
				break;
			case 41:
				bullets[count] = new GZHUO(images[4], x, y, n, vy, hitRadius);
				break;
			 
			case 50:
				bullets[count] = new PZD4(images[5], x, y, vy, n, hitRadius);
				break;
				
			case 60:
				bullets[count] = new JG(images[6], vy, n, hitRadius);
				break;
			}
			count++;
		}
	}
	
	public void create(int id, float x, float y, float vx, float vy, float hitRadius) {
		create(id, x, y, vx, vy, 0, hitRadius);
	}
	
	/** 将角度n转化为子弹速度*/
	public void createByN(int id, float x, float y, float n, float v, float hitRadius) {
		// n is in degrees, with 0 pointing toward negative y: vx = v·sin n, vy = -v·cos n.
		// Example: n = 90, v = 10 gives vx = 10, vy ≈ 0.
		float jiao = (float) (n * Math.PI / 180);
		float vx = (float) (v * Math.sin(jiao));
		float vy = (float) (-v * Math.cos(jiao));
		create(id, x, y, vx, vy, n, hitRadius);
	}
}
