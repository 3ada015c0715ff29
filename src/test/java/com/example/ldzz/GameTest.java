/*
 * Base for tests of the screen flow: each test resets the shared statics and starts a fresh Host,
 * and the helpers chain taps and frame counts to reach the menu, plane select, level select and
 * supply in turn. Each helper calls the one before it first, so they work only from a fresh start.
 */
package com.example.ldzz;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import mm.purchasesdk.Purchase;

/**
 * Starts the game through Host. Robolectric keeps the game's static fields from one test to the
 * next, so the settings a test may change start from their defaults.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {

	Host host;

	@Before
	public void start() {
		MC.isSound = true;
		MC.isZhendong = true;
		SenceSet.BTN_LR = 0;
		SenceLevel.levelIndex = 0;
		SencePlane.playerIndex = 0;
		NPCManager.l = 0;
		BS.visible = false;
		// Orders start unpaid, and a test that needs a paid one sets it itself.
		Purchase.getInstance().setPaid(false);
		host = new Host();
	}

	/** Launch, title and its intro, then the menu once its buttons are in. */
	void toMenu() {
		host.frames(80);
		host.tap(270, 480);
		host.frames(30);
	}

	/** Start in the menu, then the plane select screen. */
	void toPlanes() {
		toMenu();
		menuButton(270, 360);
		host.frames(5);
	}

	/** The first plane confirmed: level select, ready for taps. */
	void toLevels() {
		toPlanes();
		host.tap(410, 900);
		host.frames(22);
	}

	/** The first level's go: the supply screen, ready for taps. */
	void toSupply() {
		toLevels();
		host.tap(410, 900);
		host.frames(16);
	}

	/** A menu button, then the frames of the menu's exit. */
	void menuButton(float x, float y) {
		host.tap(x, y);
		host.frames(10);
	}
}
