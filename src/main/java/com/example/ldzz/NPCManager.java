/*
 * Keeps a fixed-size pool of regular enemies and bosses, and loads, holds and frees the sprite
 * arrays they are drawn with. The ZL spawner is built from MC in the constructor. reset rewinds it
 * with SenceLevel.levelIndex + 1, and every upDate runs it with this manager. create appends a new
 * NPC at index l, with the class and sprite set chosen by id. upDate advances each live NPC,
 * removes the ones no longer visible and recounts num, while render and renderYing draw the first
 * l entries. initNPC must have loaded the sets for the current SenceLevel.levelIndex before create
 * builds an NPC from them.
 */
package com.example.ldzz;

import com.example.npc.BOSS1;
import com.example.npc.BOSS2;
import com.example.npc.BOSS3;
import com.example.npc.BOSS4;
import com.example.npc.BOSS5;
import com.example.npc.BOSS6;
import com.example.npc.BOSS7;
import com.example.npc.BOSS8;
import com.example.npc.NPC;
import com.example.npc.NPC1;
import com.example.npc.NPC2;
import com.example.npc.NPC3;
import com.example.npc.NPC5;
import com.example.npc.NPC6;
import com.example.npc.NPC7;
import com.example.npc.NPC8;
import com.example.npc.ZL;
import com.g9e.openGL.Image;
import com.g9e.openGL.ImageUtil;

public class NPCManager {

	/**
	 * Number of live entries at the front of npc. It is static, so every NPCManager instance
	 * shares it, and reset sets it back to 0.
	 */
	public static int l = 0;
	/**
	 * How many live NPCs upDate found with x strictly between 0 and MC.SW and y strictly between
	 * 50 and 860 on its last pass.
	 */
	public int num;
	/**
	 * Regular enemy sprite sets. initNPC fills slots 0 to 4 and 6 with two images each, and create
	 * picks the slot by id: ids 1 and 2 share slot 0, and ids 4 and 30 both use slot 3.
	 */
	Image[][] images = new Image[13][];
	/**
	 * Boss sprite sets. Slot k holds the set passed to BOSS(k+1), and initNPC loads it according
	 * to SenceLevel.levelIndex.
	 */
	Image[][] boss = new Image[13][];
	int spawnTimer = 0;
	/**
	 * Filled by XiPai with the numbers 0 to 7 in random order.
	 */
	public int[] pai = new int[8];
	public NPC[] npc;
	/**
	 * Scratch buffer for getID, as long as npc so that it can hold the index of every live NPC.
	 */
	int[] candidates;
	ZL spawner;

	Image[] jgim;

	/**
	 * max fixes the pool capacity, and create drops requests once l reaches it.
	 */
	public NPCManager(int max, MC mc) {
		npc = new NPC[max];
		candidates = new int[npc.length];
		spawner = new ZL(mc);
	}

	/**
	 * Repeated calls do no harm, because initNPC loads only slots that are still null; the first
	 * call does all the loading and the other eight find everything in place.
	 */
	public void init() {
		initNPC(0);
		initNPC(1);
		initNPC(2);
		initNPC(3);
		initNPC(4);
		initNPC(5);
		initNPC(6);
		initNPC(7);
		initNPC(8);
	}

	/**
	 * Every loaded image goes through ImageUtil.deleteImage. Afterwards every slot tests null, so
	 * initNPC loads everything again.
	 */
	public void free() {
		for (int i = 0; i < images.length; i++) {
			if (images[i] != null) {
				for (int j = 0; j < images[i].length; j++) {
					ImageUtil.deleteImage(images[i][j]);
					images[i][j] = null;
				}
			}
			images[i] = null;
		}
		for (int i = 0; i < boss.length; i++) {
			if (boss[i] != null) {
				for (int j = 0; j < boss[i].length; j++) {
					ImageUtil.deleteImage(boss[i][j]);
					boss[i][j] = null;
				}
			}
			boss[i] = null;
		}
		if (jgim != null) {
			for (int i = 0; i < jgim.length; i++) {

				ImageUtil.deleteImage(jgim[i]);
				jgim[i] = null;
			}
			jgim = null;
		}
	}

	/**
	 * Drops every NPC reference and clears the counters, then rewinds the spawner. The image
	 * arrays stay loaded.
	 */
	public void reset() {
		for (int i = 0; i < npc.length; i++) {

			npc[i] = null;
		}
		l = 0;
		spawnTimer = 0;
		num = 0;
		spawner.reset(SenceLevel.levelIndex + 1, this);
	}

	public void render() {
		for (int i = 0; i < l; i++) {
			// bt counts down by one per rendered frame until it reaches 0. Both branches draw the
			// same way.
			if (npc[i].bt == 0) {
				npc[i].render(null, null);
			} else {
				npc[i].render(null, null);
				npc[i].bt--;
			}
		}
	}

	public void renderYing() {
		for (int i = 0; i < l; i++) {
			// Only NPCs left of x = 580 get this second render pass.
			if (npc[i].x < 580) {
				npc[i].renderYing(null, null);
			}
		}
	}

	public void upDate(Game game) {
		spawner.update(this);
		// num is cleared here and rebuilt by the loop, so it counts only NPCs that are still
		// visible after this frame's update.
		num = 0;
		for (int i = 0; i < l; i++) {
			npc[i].upDate(game);
			if (!npc[i].visible) {
				// Swap-remove: the last live NPC moves into slot i and the tail slot is cleared,
				// so order is not kept. Stepping i back makes the loop update the moved NPC too.
				// Example: with l = 3 and npc[0] no longer visible, npc[2] moves to slot 0, l
				// becomes 2 and i returns to 0.
				npc[i] = npc[l - 1];
				npc[l - 1] = null;
				l--;
				--i;
			}
			// count the NPCs inside the visible area
			else {
				if (npc[i].x > 0 && npc[i].x < MC.SW) {
					if (npc[i].y > 50 && npc[i].y < 860) {
						num++;

					}
				}

			}
		}
	}

	public void create(int id, float x, float y, float v, float n, int level) {

		for (int i = 0; i < 20; i++) {
			Tools.log("***create NPC***", id + "   " + level);
		}
		// When the pool is full, the request is dropped without notice.
		if (l < npc.length) {
			switch (id) {
			// Ids 1 to 4 and 10 to 40 build regular enemies, and 101 to 108 build bosses. Boss
			// constructors take only a sprite set, jgim for BOSS3 and BOSS6, and the level, not
			// position or speed.
			case 1:
				npc[l] = new NPC1(images[0], x, y, v, n, level);
				break;
			case 2:
				npc[l] = new NPC2(images[0], x, y, v, n, level);
				break;
			case 3:
				npc[l] = new NPC8(images[6], x, y, v, n, level);
				break;
			case 4:
				npc[l] = new NPC5(images[3], x, y, v, n, level);
				break;
			case 10:
				npc[l] = new NPC3(images[1], x, y, v, n, level);
				break;
			case 20:
				npc[l] = new NPC7(images[2], x, y, v, n, level);
				break;
			case 30:
				npc[l] = new NPC5(images[3], x, y, v, n, level);
				break;
			case 40:
				npc[l] = new NPC6(images[4], x, y, v, n, level);
				break;
			case 101:
				// initNPC fills boss[0] only when SenceLevel.levelIndex is 0 or 8. Every boss id
				// follows the same pairing, 101 + levelIndex: for example, 105 uses boss[1], which
				// loads at index 4. Index 8 loads every set.
				npc[l] = new BOSS1(boss[0], level);
				break;
			case 102:
				npc[l] = new BOSS5(boss[4], level);
				break;
			case 103:
				npc[l] = new BOSS6(boss[5], jgim, level);
				break;
			case 104:
				npc[l] = new BOSS7(boss[6], level);
				break;
			case 105:
				npc[l] = new BOSS2(boss[1], level);
				break;
			case 106:
				npc[l] = new BOSS3(boss[2], jgim, level);
				break;
			case 107:
				npc[l] = new BOSS4(boss[3], level);
				break;
			case 108:
				npc[l] = new BOSS8(boss[7], level);
				break;
			}
			l++;
		}
	}

	/**
	 * Fisher-Yates shuffle: each position i swaps with a random position from i to 7, so every
	 * order of 0 to 7 can come out.
	 */
	public void XiPai() {
		for (int i = 0; i < 8; i++) {
			pai[i] = i;
		}
		for (int i = 0; i < 8; i++) {
			// nextInt(8 - i) yields 0 to 7 - i, so n lies in i..7. At i = 5 it is 5, 6 or 7, and
			// at i = 7 it is always 7, which swaps the entry with itself.
			int n = Math.abs(MC.ran.nextInt(8 - i)) + i;
			int p = pai[n];
			pai[n] = pai[i];
			pai[i] = p;

		}
	}

	public int getID() {
		// An NPC qualifies if it is visible and strictly inside 0..MC.SW by 0..MC.SH. When l is 0
		// or no NPC qualifies, the result is -1.
		if (l > 0) {
			int n = 0;
			for (int i = 0; i < l; i++) {
				if (npc[i].visible) {
					if (npc[i].x > 0 && npc[i].x < MC.SW && npc[i].y > 0
							&& npc[i].y < MC.SH) {
						// This call writes only candidates[0..n), and later entries still hold earlier
						// results.
						candidates[n] = i;
						++n;
					}
				}
			}
			if (n > 0) {
				// Returns one of the n collected indices, picked at random through
				// Tools.getIntRandom with bounds 0 and n.
				return candidates[Tools.getIntRandom(0, n)];
			}
		}
		return -1;
	}

	/** Returns a random visible NPC on screen, or null if there is none. */
	public NPC getNPC() {
		int id = getID();
		if (id >= 0) {
			return npc[id];
		}
		return null;
	}

	/**
	 * The id argument is not read. What loads depends only on which slots are still null and on
	 * SenceLevel.levelIndex.
	 */
	public void initNPC(int id) {

		// All regular enemy sets load together, guarded only by slot 0, which free clears along
		// with the rest.
		if (images[0] == null) {
			images[0] = new Image[2];
			images[0][0] = ImageUtil.loadImage("npc/npc1.png");
			images[0][1] = ImageUtil.loadImage("npc/ynpc1.png");
			images[1] = new Image[2];
			images[1][0] = ImageUtil.loadImage("npc/npc2.png");
			images[1][1] = ImageUtil.loadImage("npc/ynpc2.png");

			images[2] = new Image[2];
			images[2][0] = ImageUtil.loadImage("npc/npc3.png");
			images[2][1] = ImageUtil.loadImage("npc/ynpc3.png");

			images[3] = new Image[2];
			images[3][0] = ImageUtil.loadImage("npc/npc4.png");
			images[3][1] = ImageUtil.loadImage("npc/ynpc4.png");

			images[4] = new Image[2];
			images[4][0] = ImageUtil.loadImage("npc/npc5.png");
			images[4][1] = ImageUtil.loadImage("npc/ynpc5.png");

			images[6] = new Image[2];
			images[6][0] = ImageUtil.loadImage("npc/npc7.png");
			images[6][1] = ImageUtil.loadImage("npc/ynpc7.png");

		}

		// laser frames shared by BOSS3 and BOSS6, loaded once like the other sets. Frames 10 to
		// 13 come from the jg20 to jg23 files.
		if (jgim == null) {
			// NZDManager loads the same fourteen files into its imageSets[2] through separate
			// loadImage calls.
			jgim = new Image[14];
			jgim[0] = ImageUtil.loadImage("nzd/boss3_jg0.png");
			jgim[1] = ImageUtil.loadImage("nzd/boss3_jg1.png");
			jgim[2] = ImageUtil.loadImage("nzd/boss3_jg2.png");
			jgim[3] = ImageUtil.loadImage("nzd/boss3_jg3.png");
			jgim[4] = ImageUtil.loadImage("nzd/boss3_jg4.png");
			jgim[5] = ImageUtil.loadImage("nzd/boss3_jg5.png");
			jgim[6] = ImageUtil.loadImage("nzd/boss3_jg6.png");
			jgim[7] = ImageUtil.loadImage("nzd/boss3_jg7.png");
			jgim[8] = ImageUtil.loadImage("nzd/boss3_jg8.png");
			jgim[9] = ImageUtil.loadImage("nzd/boss3_jg9.png");
			jgim[10] = ImageUtil.loadImage("nzd/boss3_jg20.png");
			jgim[11] = ImageUtil.loadImage("nzd/boss3_jg21.png");
			jgim[12] = ImageUtil.loadImage("nzd/boss3_jg22.png");
			jgim[13] = ImageUtil.loadImage("nzd/boss3_jg23.png");
		}

		// load the boss images for the current level
		switch (SenceLevel.levelIndex) {
		case 0:

			if (boss[0] == null) {
				boss[0] = new Image[6];
				boss[0][0] = ImageUtil.loadImage("npc/boss1_1.png");
				boss[0][1] = ImageUtil.loadImage("npc/boss1_2.png");
				boss[0][2] = ImageUtil.loadImage("npc/boss1_3.png");
				boss[0][3] = ImageUtil.loadImage("npc/boss1_4.png");
				boss[0][4] = ImageUtil.loadImage("npc/boss1_5.png");
				boss[0][5] = ImageUtil.loadImage("npc/boss1_6.png");

			}
			break;
		case 1:

			if (boss[4] == null) {
				boss[4] = new Image[6];
				boss[4][0] = ImageUtil.loadImage("npc/boss5_1.png");
				boss[4][1] = ImageUtil.loadImage("npc/boss5_2.png");
				boss[4][2] = ImageUtil.loadImage("npc/boss5_3.png");
				// Several boss sets reuse another boss's file, such as boss1_5.png here. Each use
				// is a separate loadImage call, and free deletes each array element on its own.
				boss[4][3] = ImageUtil.loadImage("npc/boss1_5.png");
				boss[4][4] = ImageUtil.loadImage("npc/boss5_y.png");
				boss[4][5] = ImageUtil.loadImage("npc/boss5_y1.png");
			}

			break;
		case 2:

			if (boss[5] == null) {
				boss[5] = new Image[7];
				boss[5][0] = ImageUtil.loadImage("npc/boss6_1.png");
				boss[5][1] = ImageUtil.loadImage("npc/boss6_2.png");
				boss[5][2] = ImageUtil.loadImage("npc/boss6_3.png");
				boss[5][3] = ImageUtil.loadImage("npc/boss6_4.png");
				boss[5][4] = ImageUtil.loadImage("npc/boss6_5.png");
				boss[5][5] = ImageUtil.loadImage("npc/boss1_5.png");
				boss[5][6] = ImageUtil.loadImage("npc/boss6_y.png");
			}
			break;
		case 3:

			if (boss[6] == null) {
				boss[6] = new Image[5];
				boss[6][0] = ImageUtil.loadImage("npc/boss7_1.png");
				boss[6][1] = ImageUtil.loadImage("npc/boss7_2.png");
				boss[6][2] = ImageUtil.loadImage("npc/boss7_3.png");
				boss[6][3] = ImageUtil.loadImage("npc/boss1_5.png");
				boss[6][4] = ImageUtil.loadImage("npc/boss7_y.png");
			}

			break;
		case 4:

			if (boss[1] == null) {
				boss[1] = new Image[5];
				boss[1][0] = ImageUtil.loadImage("npc/boss2_1.png");
				boss[1][1] = ImageUtil.loadImage("npc/boss2_2.png");
				boss[1][2] = ImageUtil.loadImage("npc/boss7_2.png");
				boss[1][3] = ImageUtil.loadImage("npc/boss2_y.png");
				boss[1][4] = ImageUtil.loadImage("npc/boss1_5.png");
			}

			break;
		case 5:

			if (boss[2] == null) {
				boss[2] = new Image[5];
				boss[2][0] = ImageUtil.loadImage("npc/boss3_1.png");
				boss[2][1] = ImageUtil.loadImage("npc/boss3_2.png");
				boss[2][2] = ImageUtil.loadImage("npc/boss3_3.png");
				boss[2][3] = ImageUtil.loadImage("npc/boss1_5.png");
				boss[2][4] = ImageUtil.loadImage("npc/boss3_y.png");
			}

			break;
		case 6:

			if (boss[3] == null) {
				boss[3] = new Image[6];
				boss[3][0] = ImageUtil.loadImage("npc/boss4_1.png");
				boss[3][1] = ImageUtil.loadImage("npc/boss4_2.png");
				boss[3][2] = ImageUtil.loadImage("npc/boss4_3.png");
				boss[3][3] = ImageUtil.loadImage("npc/boss4_4.png");
				boss[3][4] = ImageUtil.loadImage("npc/boss1_5.png");
				boss[3][5] = ImageUtil.loadImage("npc/boss4_y.png");
			}
			break;
		case 7:

			if (boss[7] == null) {
				boss[7] = new Image[5];
				boss[7][0] = ImageUtil.loadImage("npc/boss8_1.png");
				boss[7][1] = ImageUtil.loadImage("npc/boss8_2.png");
				boss[7][2] = ImageUtil.loadImage("npc/boss8_3.png");
				boss[7][3] = ImageUtil.loadImage("npc/boss1_5.png");
				boss[7][4] = ImageUtil.loadImage("npc/boss8_y.png");
			}
			break;
		// Index 8 loads every boss set, the same arrays as cases 0 to 7, each skipped if already
		// present, so ids 101 to 108 all find their sprites.
		case 8:
			if (boss[0] == null) {
				boss[0] = new Image[6];
				boss[0][0] = ImageUtil.loadImage("npc/boss1_1.png");
				boss[0][1] = ImageUtil.loadImage("npc/boss1_2.png");
				boss[0][2] = ImageUtil.loadImage("npc/boss1_3.png");
				boss[0][3] = ImageUtil.loadImage("npc/boss1_4.png");
				boss[0][4] = ImageUtil.loadImage("npc/boss1_5.png");
				boss[0][5] = ImageUtil.loadImage("npc/boss1_6.png");

			}
			if (boss[4] == null) {
				boss[4] = new Image[6];
				boss[4][0] = ImageUtil.loadImage("npc/boss5_1.png");
				boss[4][1] = ImageUtil.loadImage("npc/boss5_2.png");
				boss[4][2] = ImageUtil.loadImage("npc/boss5_3.png");
				boss[4][3] = ImageUtil.loadImage("npc/boss1_5.png");
				boss[4][4] = ImageUtil.loadImage("npc/boss5_y.png");
				boss[4][5] = ImageUtil.loadImage("npc/boss5_y1.png");
			}
			if (boss[5] == null) {
				boss[5] = new Image[7];
				boss[5][0] = ImageUtil.loadImage("npc/boss6_1.png");
				boss[5][1] = ImageUtil.loadImage("npc/boss6_2.png");
				boss[5][2] = ImageUtil.loadImage("npc/boss6_3.png");
				boss[5][3] = ImageUtil.loadImage("npc/boss6_4.png");
				boss[5][4] = ImageUtil.loadImage("npc/boss6_5.png");
				boss[5][5] = ImageUtil.loadImage("npc/boss1_5.png");
				boss[5][6] = ImageUtil.loadImage("npc/boss6_y.png");
			}
			if (boss[6] == null) {
				boss[6] = new Image[5];
				boss[6][0] = ImageUtil.loadImage("npc/boss7_1.png");
				boss[6][1] = ImageUtil.loadImage("npc/boss7_2.png");
				boss[6][2] = ImageUtil.loadImage("npc/boss7_3.png");
				boss[6][3] = ImageUtil.loadImage("npc/boss1_5.png");
				boss[6][4] = ImageUtil.loadImage("npc/boss7_y.png");
			}
			if (boss[1] == null) {
				boss[1] = new Image[5];
				boss[1][0] = ImageUtil.loadImage("npc/boss2_1.png");
				boss[1][1] = ImageUtil.loadImage("npc/boss2_2.png");
				boss[1][2] = ImageUtil.loadImage("npc/boss7_2.png");
				boss[1][3] = ImageUtil.loadImage("npc/boss2_y.png");
				boss[1][4] = ImageUtil.loadImage("npc/boss1_5.png");
			}
			if (boss[2] == null) {
				boss[2] = new Image[5];
				boss[2][0] = ImageUtil.loadImage("npc/boss3_1.png");
				boss[2][1] = ImageUtil.loadImage("npc/boss3_2.png");
				boss[2][2] = ImageUtil.loadImage("npc/boss3_3.png");
				boss[2][3] = ImageUtil.loadImage("npc/boss1_5.png");
				boss[2][4] = ImageUtil.loadImage("npc/boss3_y.png");
			}
			if (boss[3] == null) {
				boss[3] = new Image[6];
				boss[3][0] = ImageUtil.loadImage("npc/boss4_1.png");
				boss[3][1] = ImageUtil.loadImage("npc/boss4_2.png");
				boss[3][2] = ImageUtil.loadImage("npc/boss4_3.png");
				boss[3][3] = ImageUtil.loadImage("npc/boss4_4.png");
				boss[3][4] = ImageUtil.loadImage("npc/boss1_5.png");
				boss[3][5] = ImageUtil.loadImage("npc/boss4_y.png");
			}

			if (boss[7] == null) {
				boss[7] = new Image[5];
				boss[7][0] = ImageUtil.loadImage("npc/boss8_1.png");
				boss[7][1] = ImageUtil.loadImage("npc/boss8_2.png");
				boss[7][2] = ImageUtil.loadImage("npc/boss8_3.png");
				boss[7][3] = ImageUtil.loadImage("npc/boss1_5.png");
				boss[7][4] = ImageUtil.loadImage("npc/boss8_y.png");
			}

			break;
		}

	}
}
