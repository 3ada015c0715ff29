/*
 * Holds a fixed pool of enemy bullets. create builds each one from an id and a velocity, and count
 * marks how many leading slots are in use. createByN and createToPlayer turn a heading in degrees
 * into vx and vy before handing off to create, and the second aims at the player's position.
 * upData moves each bullet, hides any for which game.player.isHit reports a hit, and swap-removes
 * hidden ones. init must run first so that create has its sprite sets.
 */
package com.example.ldzz;

import com.example.pzd.PZD;
import com.example.pzd.PZD5;
import com.example.pzd.PZD6;
import com.example.pzd.PZD7;
import com.example.pzd.PZD9;
import com.g9e.openGL.Image;
import com.g9e.openGL.ImageUtil;

public class NZDManager {

	Image[] images = new Image[5];
	/**
	 * Sets by slot: 1 for ids 1 and 3, 3 for id 2. Slot 0 stays null, and free skips null sets.
	 */
	Image[][] imageSets = new Image[4][];
	PZD[] danmakus;
	int count;

	Game game;

	public NZDManager(int max, Game _game) {
		game = _game;
		danmakus = new PZD[max];
	}

	public void init() {
		images[0] = ImageUtil.loadImage("nzd/nzd1.png");
		
		imageSets[1] = new Image[2];
		imageSets[1][0] = ImageUtil.loadImage("nzd/nzd21.png");
		imageSets[1][1] = ImageUtil.loadImage("nzd/nzd22.png"); 
		
		imageSets[2] = new Image[14];
		imageSets[2][0] = ImageUtil.loadImage("nzd/boss3_jg0.png");
		imageSets[2][1] = ImageUtil.loadImage("nzd/boss3_jg1.png");
		imageSets[2][2] = ImageUtil.loadImage("nzd/boss3_jg2.png");
		imageSets[2][3] = ImageUtil.loadImage("nzd/boss3_jg3.png");
		imageSets[2][4] = ImageUtil.loadImage("nzd/boss3_jg4.png");
		imageSets[2][5] = ImageUtil.loadImage("nzd/boss3_jg5.png");
		imageSets[2][6] = ImageUtil.loadImage("nzd/boss3_jg6.png");
		imageSets[2][7] = ImageUtil.loadImage("nzd/boss3_jg7.png");
		imageSets[2][8] = ImageUtil.loadImage("nzd/boss3_jg8.png");
		imageSets[2][9] = ImageUtil.loadImage("nzd/boss3_jg9.png");
		imageSets[2][10] = ImageUtil.loadImage("nzd/boss3_jg20.png");
		imageSets[2][11] = ImageUtil.loadImage("nzd/boss3_jg21.png");
		imageSets[2][12] = ImageUtil.loadImage("nzd/boss3_jg22.png");
		imageSets[2][13] = ImageUtil.loadImage("nzd/boss3_jg23.png");
		
		imageSets[3] = new Image[2];
		imageSets[3][0] = ImageUtil.loadImage("nzd/nzd1.png");
		imageSets[3][1] = ImageUtil.loadImage("nzd/nzd1_1.png"); 
	}

	/**
	 * Every loaded image goes through ImageUtil.deleteImage.
	 */
	public void free() {
		for (int i = 0; i < images.length; i++) {
			ImageUtil.deleteImage(images[i]);
			images[i] = null;
		}
		for (int i = 0; i < imageSets.length; i++) {
			if (imageSets[i] != null) {
				for (int j = 0; j < imageSets[i].length; j++) {
					ImageUtil.deleteImage(imageSets[i][j]);
					imageSets[i][j] = null;
				}
			}
			imageSets[i] = null;
		}
	}

	public void reset() {
		for (int i = 0; i < danmakus.length; i++) {

			danmakus[i] = null;
		}
		count = 0;
	}

	public void render() {
		for (int i = 0; i < count; i++) {
			if (danmakus[i] != null) {
				danmakus[i].render();
			}

		}
	}

	public void upData(Game game) {
		for (int i = 0; i < count; i++) {
			if (danmakus[i] != null) {
				danmakus[i].updata(game);
				// A hit hides the bullet in the same pass, so the check just below removes it
				// before it is drawn again.
				if (game.player.isHit(danmakus[i].x, danmakus[i].y)) {
					danmakus[i].visible = false;
				}
				if (danmakus[i] != null) {
					if (!danmakus[i].visible) {
						// The last bullet fills slot i and i is stepped back so the moved bullet
						// is updated too. Example: count = 4 and bullet 1 is hidden, so bullet 3
						// moves to 1 and count becomes 3.
						danmakus[i] = danmakus[count - 1];
						danmakus[count - 1] = null;
						count--;
						--i;
					}
				}
			}

		}
	}

	public void create(int id, float x, float y, float vx, float vy, float n) {
		// A full pool drops the bullet. An id other than 1, 2, 3 or 5 still advances count,
		// leaving a null slot that render and upData skip and that only reset or bs clear.
		if (count < danmakus.length) {
			switch (id) {
			case 1:
				danmakus[count] = new PZD6(imageSets[1], x, y, vx, vy, 0);
				break;
			case 2:
		        danmakus[count] = new PZD9(imageSets[3], x, y, vx, vy, n, 0);
		        break;
			case 3:
				danmakus[count] = new PZD5(imageSets[1], x, y, vx, vy, 0);
				break;
		    case 5:
		        danmakus[count] = new PZD7(images[0], x, y, vx, vy, n, 0);
		        break;
			}
			count++;

		}
	}

	public void createByN(int id, float x, float y, float n, float v) {
		// n is a heading in degrees, with 0 pointing toward smaller y and 90 toward larger x. For
		// v = 5, n = 90 gives vx = 5 and vy ≈ 0, and n = 0 gives vx = 0 and vy = -5.
		float jiao = (float) (n * Math.PI / 180);
		float vx = (float) (v * Math.sin(jiao));
		float vy = (float) (-v * Math.cos(jiao));
		create(id, x, y, vx, vy, n);
	}

	public void createToPlayer(int id, float x, float y, float v, float n) {

		// atan2 of (dx, -dy) measures the angle from the negative y axis, the same zero as
		// createByN. For a player 100 to the right at the same y, it gives π/2.
		float tn = (float) Math.atan2(Player.x - x, y - Player.y);

		// 3.1415 is used for both conversions, so the degrees map back to the same radians: π/2
		// becomes about 90.003 and returns to about 1.5708.
		tn = tn * 180 / 3.1415f;


		// n arrives as an offset from the aimed direction, so n = 0 fires straight at the player,
		// and the summed heading goes on to create.
		n += tn;

		float jiao = n * 3.1415f / 180;
		float vx = (float) (v * Math.sin(jiao));
		float vy = (float) (-v * Math.cos(jiao));
		create(id, x, y, vx, vy, n);

	}

	/** Removes every bullet. */
	public void bs() {
		// Each pass moves the last bullet into slot 0 and decrements count, and i is stepped back
		// to 0, until count reaches 0.
		for (int i = 0; i < count; i++) {
			danmakus[i] = danmakus[count - 1];
			danmakus[count - 1] = null;
			count--;
			--i;
		}
	}

}
