/*
 * Plays levels through Host: the helpers walk to screen 40, clear the tutorial and intro, and wait
 * for a boss or a screen, while frameAlphas puts a proxy in front of the test GL to record each
 * texture's draw alpha. The tests then set counts or boss hp directly to force outcomes, and check
 * screen numbers and statics.
 */
package com.example.ldzz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.example.npc.BOSS1;
import com.example.npc.BOSS2;
import com.example.npc.BOSS3;
import com.example.npc.BOSS4;
import com.example.npc.BOSS5;
import com.example.npc.BOSS6;
import com.example.npc.BOSS7;
import com.example.npc.BOSS8;
import com.example.npc.NPC;
import com.example.pzd.GZHUO;
import com.example.pzd.Huo;
import com.example.pzd.PZD;
import com.g9e.openGL.Image;
import com.g9e.openGL.WGLSurfaceView;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

public class PlayTest extends GameTest {

	/** Bosses in the order of their ids 101 to 108. */
	static final List<Class<?>> BOSSES = Arrays.asList(BOSS1.class, BOSS5.class, BOSS6.class, BOSS7.class,
			BOSS2.class, BOSS3.class, BOSS4.class, BOSS8.class);

	Game game;

	/** From the menu through planes, levels and supply into the level chosen, tutorial still up. */
	void startLevel() {
		toSupply();
		host.tap(410, 900);
		host.frames(80);
		assertEquals(40, MC.canvasIndex);
		game = WGLSurfaceView.mc.game;
	}

	/** Closes the tutorial where it shows and taps through the intro panels. */
	void skipIntro() {
		host.frames(12);
		// At most ten rounds of taps; the loop stops once isJiaoXue is off and dh.phase is 5, and
		// both are asserted so that a stuck intro fails here.
		for (int i = 0; i < 10 && (game.isJiaoXue || game.dh.phase < 5); i++) {
			host.tap(270, 480);
			host.frames(15);
		}
		assertFalse(game.isJiaoXue);
		assertEquals(5, game.dh.phase);
	}

	/** Runs frames until the screen is index, at most max of them. */
	void framesUntilScreen(int index, int max) {
		// Checks only every ten frames, so the screen may have been reached up to nine frames
		// before the loop notices.
		for (int i = 0; i < max && MC.canvasIndex != index; i += 10) {
			host.frames(10);
		}
		assertEquals(index, MC.canvasIndex);
	}

	/** Past the intro, pause and exit to the menu. */
	void exitToMenu() {
		skipIntro();
		host.back();
		host.frames(1);
		host.tap(270, 447);
		host.frames(4);
		assertEquals(10, MC.canvasIndex);
	}

	void framesUntilBoss() {
		// Game.boss_max stays 0 until a boss appears, and 300 rounds of ten frames is the limit.
		for (int i = 0; i < 3000 && Game.boss_max == 0; i += 10) {
			host.frames(10);
		}
		assertTrue(Game.boss_max > 0);
	}

	NPC boss() {
		for (int i = 0; i < NPCManager.l; i++) {
			if (BOSSES.contains(game.nm.npc[i].getClass())) {
				return game.nm.npc[i];
			}
		}
		return null;
	}

	/** Draws one frame and gives the alpha that each image (by texture name) was drawn with. */
	Map<Integer, Float> frameAlphas() {
		Map<Integer, Float> alphas = new HashMap<>();
		float[] alpha = new float[1];
		int[] texture = new int[1];
		// Records the texture last bound and the alpha of the last glColor4f, and stores the pair
		// at each glDrawArrays; resetting the texture to 0 after a draw files untextured rects
		// under 0. Every call is still passed on to the real GL in host.gl.gl.
		GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class },
				(proxy, method, args) -> {
					switch (method.getName()) {
					case "glBindTexture":
						texture[0] = (int) args[1];
						break;
					case "glColor4f":
						alpha[0] = (float) args[3];
						break;
					case "glDrawArrays":
						alphas.put(texture[0], alpha[0]);
						texture[0] = 0;
						break;
					}
					return method.invoke(host.gl.gl, args);
				});
		// The renderer takes the proxy for one frame and gets the real GL back afterwards, so
		// later frames are not recorded.
		host.renderer.onSurfaceChanged(gl, MID.SW, MID.SH);
		host.frames(1);
		host.renderer.onSurfaceChanged(host.gl.gl, MID.SW, MID.SH);
		return alphas;
	}

	static int texture(Image image) {
		// texture is package-private in Image, so it is read by reflection.
		return ReflectionHelpers.getField(image, "texture");
	}

	@Test
	public void levelOneTutorialPanelsDragFireEnemiesGemsItemsAndBoss() {
		for (int i = 3; i < 6; i++) {
			// One each of items 3, 4 and 5, so the three item taps below each have one to spend.
			SenceRen.DJ_NUM[i] = 1;
		}
		startLevel();
		assertTrue(MC.gamemp.isPlaying());
		assertEquals(R.raw.game_mp, shadowOf(MC.gamemp).getSourceResId());
		assertTrue(game.isJiaoXue);
		skipIntro();
		host.frames(20);
		host.drag(270, 700, 150, 700);
		assertTrue(Player.x < 200);
		assertTrue(game.pm.count > 0);
		host.drag(150, 700, 270, 700);
		int gems = SenceRen.DJ_NUM[6];
		host.frames(150);
		assertTrue(SenceRen.RW_JILU[8] > 0);
		assertTrue(SenceRen.DJ_NUM[6] > gems);

		host.tap(70, 670);
		assertEquals(0, SenceRen.DJ_NUM[3]);
		assertTrue(game.player.hdTimer > 90);
		host.tap(70, 770);
		assertEquals(0, SenceRen.DJ_NUM[4]);
		assertEquals(3, Player.hl);
		host.tap(70, 870);
		assertEquals(0, SenceRen.DJ_NUM[5]);
		assertTrue(BS.visible);
		host.frames(150);
		host.tap(70, 670);
		// With item 3 at 0 the same tap opens JFTS[10] and keeps MID.isRun false until the dialog
		// is answered, and accepting while unpaid leaves the count at 0.
		assertEquals(host.mid.JFTS[10], host.dialogText());
		assertFalse(MID.isRun);
		host.dialog(true);
		assertTrue(MID.isRun);
		assertEquals(0, SenceRen.DJ_NUM[3]);

		framesUntilBoss();
		assertTrue(boss() instanceof BOSS1);
		host.frames(20);
		// boss_t climbs while the boss arrives: between 0 and 70 after 20 frames, and at 100 after
		// 90 more.
		assertTrue(Game.boss_t > 0 && Game.boss_t < 70);
		host.frames(90);
		assertEquals(100, Game.boss_t);
		Map<Integer, Float> alphas = frameAlphas();
		// Once boss_t is 100, both xueIm images are drawn at full alpha 1.
		assertEquals(1f, alphas.get(texture(game.xueIm[0])), 0.001f);
		assertEquals(1f, alphas.get(texture(game.xueIm[1])), 0.001f);
	}

	@Test
	public void shotsMirrorEnemiesGlideOnTheirLineAndHomingShotsRetarget() {
		startLevel();
		skipIntro();
		game.pm.reset();
		new Fire().fire(game.pm, Player.x, Player.y, 2, 2, 3);
		Set<List<Integer>> flames = new HashSet<>();
		Set<List<Integer>> mirrored = new HashSet<>();
		for (int i = 0; i < game.pm.count; i++) {
			if (game.pm.bullets[i] instanceof Huo) {
				int dx = Math.round(game.pm.bullets[i].x - Player.x), dy = Math.round(game.pm.bullets[i].y - Player.y);
				flames.add(Arrays.asList(dx, dy));
				mirrored.add(Arrays.asList(-dx, dy));
			}
		}
		// The set of Huo offsets equals its left-right mirror, so the flames are symmetric about
		// the player.
		assertEquals(mirrored, flames);

		game.nm.reset();
		// The npc created with 100 for both x arguments must keep x within 0.01 of 100 over 40
		// updates.
		game.nm.create(3, 100, -50, 100, 600, 1);
		NPC glider = game.nm.npc[0];
		for (int i = 0; i < 40; i++) {
			glider.upDate(game);
			assertEquals(100, glider.x, 0.01f);
		}

		game.nm.reset();
		game.nm.create(3, 200, 300, 200, 300, 1);
		PZD shot = new GZHUO(game.pm.images[4], 270, 700, 115, 3, 1);
		for (int i = 0; i < 11; i++) {
			shot.updata(game);
		}
		game.nm.create(3, 500, 800, 500, 800, 1);
		// The first target is hidden and a second sits at (500, 800), and one more update must
		// leave shot.n above 100.
		game.nm.npc[1].y = 800;
		game.nm.npc[0].visible = false;
		shot.updata(game);
		assertTrue(shot.n > 100);
	}

	@Test
	public void bossDestroyedWinsUnlocksTheNextDifficultyAndGoesOn() {
		SenceRen.DJ_NUM[3] = 9;
		startLevel();
		skipIntro();
		framesUntilBoss();
		host.frames(120);
		// hp is set to 1 after 120 frames of the boss, and the test then waits up to 600 frames
		// for screen 60.
		boss().hp = 1;
		framesUntilScreen(60, 600);
		// Winning level 0 set ndSuo[1] to 1, and Data.load restores it after it is cleared, so it
		// was saved.
		assertEquals(1, SenceLevel.ndSuo[1]);
		SenceLevel.ndSuo[1] = 0;
		Data.load();
		assertEquals(1, SenceLevel.ndSuo[1]);
		SenceLevel.ndSuo[0] = 2;
		host.frames(30);
		host.back();
		host.frames(2);
		assertEquals(30, MC.canvasIndex);
		assertEquals(1, SenceLevel.levelIndex);
		assertEquals(0, SenceLevel.ndIndex);
	}

	@Test
	public void endlessLevelNineSendsWavesThenBossesInTurn() {
		SenceRen.DJ_NUM[3] = 9;
		SenceLevel.ndSuo[8] = 1;
		SenceLevel.levelIndex = 8;
		startLevel();
		assertEquals(9, game.nm.spawner.level);
		skipIntro();
		framesUntilBoss();
		assertTrue(SenceRen.RW_JILU[8] > 0);
		NPC first = boss();
		host.frames(120);
		first.hp = 1;
		// Waits while the old boss remains or no new one has come, and the screen stays 40
		// meanwhile, with no result screen.
		for (int i = 0; i < 3000 && (boss() == first || boss() == null); i += 10) {
			host.frames(10);
		}
		assertEquals(40, MC.canvasIndex);
		// The next boss follows the BOSSES order, wrapping from the eighth to the first.
		int next = (BOSSES.indexOf(first.getClass()) + 1) % 8;
		assertEquals(BOSSES.get(next), boss().getClass());
	}

	@Test
	public void pauseContinuesRestartsTogglesAndExitsToTheMenuLeavingTheTutorialBehind() {
		startLevel();
		skipIntro();
		host.tap(500, 100);
		host.frames(1);
		assertEquals(41, MC.canvasIndex);
		host.tap(270, 207);
		host.frames(4);
		assertEquals(40, MC.canvasIndex);
		host.back();
		host.frames(1);
		assertEquals(41, MC.canvasIndex);
		host.tap(270, 630);
		assertFalse(MC.isSound);
		host.tap(270, 795);
		assertEquals(1, SenceSet.BTN_LR);
		host.tap(270, 327);
		host.frames(4);
		assertEquals(40, MC.canvasIndex);
		assertEquals(0, SenceRen.DJ_NUM[0]);
		// After the restart isJiaoXue is on again, so level 0 replays its tutorial.
		assertTrue(game.isJiaoXue);
		exitToMenu();
		// The texture count after the first exit; loading and leaving the second level must end at
		// the same number.
		int textures = host.gl.textures();

		// Level 1 is unlocked so that the right arrow can select it, and its play then starts
		// without the tutorial.
		SenceLevel.ndSuo[1] = 1;
		host.frames(30);
		menuButton(270, 360);
		host.frames(5);
		host.tap(410, 900);
		host.frames(22);
		host.tap(490, 310);
		host.frames(8);
		host.tap(410, 900);
		host.frames(16);
		host.tap(410, 900);
		host.frames(80);
		assertEquals(40, MC.canvasIndex);
		assertEquals(1, SenceLevel.levelIndex);
		assertFalse(game.isJiaoXue);
		exitToMenu();
		assertEquals(textures, host.gl.textures());
	}

	@Test
	public void gameOverOffersRevivalsUnpaidAndReturnsToTheMenu() {
		// DJ_NUM[3] is 0 and the player is dragged up, and the test then waits up to 4000 frames
		// for screen 50.
		SenceRen.DJ_NUM[3] = 0;
		startLevel();
		skipIntro();
		host.drag(270, 700, 270, 350);
		framesUntilScreen(50, 4000);
		host.frames(6);
		host.tap(200, 420);
		assertEquals(host.mid.JFTS[8], host.dialogText());
		host.dialog(true);
		host.frames(10);
		assertEquals(50, MC.canvasIndex);
		host.tap(200, 630);
		assertEquals(host.mid.JFTS[9], host.dialogText());
		host.dialog(false);
		// Declining JFTS[9] closes it, and back then returns to the menu.
		assertNull(host.dialog());
		host.back();
		host.frames(6);
		assertEquals(10, MC.canvasIndex);
	}
}
