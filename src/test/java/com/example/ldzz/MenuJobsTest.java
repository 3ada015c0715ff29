/*
 * Checks each menu button's screen and the way back: shop 11, settings 12, help 13 and about 14
 * from the menu at 10, plus the exit dialog.
 */
package com.example.ldzz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import mm.purchasesdk.Purchase;

public class MenuJobsTest extends GameTest {

	@Test
	public void titleWaitsForItsIntroThenATapOpensTheMenu() {
		// At 54 frames the title ignores a tap, and ten frames later the same tap opens the menu,
		// so the intro ends between the two.
		host.frames(54);
		assertEquals(0, MC.canvasIndex);
		host.tap(270, 480);
		assertEquals(0, MC.canvasIndex);
		host.frames(10);
		host.tap(270, 480);
		assertEquals(10, MC.canvasIndex);
	}

	@Test
	public void exitAsksAndCancelStaysWhileQuitEndsTheApp() {
		toMenu();
		host.back();
		assertEquals("是否退出游戏？", host.dialogText());
		// Cancelling closes the dialog and leaves the menu running.
		host.dialog(false);
		assertNull(host.dialog());
		host.frames(10);
		assertEquals(10, MC.canvasIndex);
		menuButton(270, 750);
		host.dialog(true);
		assertTrue(host.exited);
		assertTrue(host.mid.isFinishing());
	}

	@Test
	public void shopPaymentsGrantNothingUnpaidAndBackReturns() {
		toMenu();
		menuButton(270, 490);
		assertEquals(11, MC.canvasIndex);
		host.frames(10);
		host.tap(270, 284);
		assertEquals(host.mid.JFTS[0], host.dialogText());
		host.dialog(true);
		// Accepting while unpaid leaves gems at the default 888 and MID.isRun true.
		assertEquals(888, SenceRen.DJ_NUM[6]);
		assertTrue(MID.isRun);
		host.tap(270, 720);
		assertEquals(host.mid.JFTS[3], host.dialogText());
		host.dialog(false);
		host.tap(450, 890);
		assertEquals(host.mid.JFTS[13], host.dialogText());
		// Paid only now, so the JFTS[13] order adds 10 gems, 888 to 898.
		Purchase.getInstance().setPaid(true);
		host.dialog(true);
		assertEquals(898, SenceRen.DJ_NUM[6]);
		host.back();
		host.frames(10);
		assertEquals(10, MC.canvasIndex);
	}

	@Test
	public void settingsToggleVibrationSoundAndButtonSide() {
		toMenu();
		menuButton(270, 620);
		assertEquals(12, MC.canvasIndex);
		host.tap(270, 325);
		assertFalse(MC.isZhendong);
		host.tap(270, 530);
		assertFalse(MC.isSound);
		// Turning sound off also stops MC.menump, and turning it on starts it again.
		assertFalse(MC.menump.isPlaying());
		host.tap(270, 530);
		assertTrue(MC.isSound);
		assertTrue(MC.menump.isPlaying());
		host.tap(270, 735);
		assertEquals(1, SenceSet.BTN_LR);
		host.back();
		host.frames(10);
		assertEquals(10, MC.canvasIndex);
	}

	@Test
	public void helpReturnsOnAnyTapAndAboutOnItsExitBoxPausingItsMusicInTheBackground() {
		toMenu();
		menuButton(53, 900);
		assertEquals(13, MC.canvasIndex);
		// Help leaves on a tap anywhere, while about ignores (300, 300) and leaves only through
		// (450, 920).
		host.tap(300, 300);
		assertEquals(10, MC.canvasIndex);
		host.frames(30);
		menuButton(487, 900);
		assertEquals(14, MC.canvasIndex);
		// Pausing the activity stops MC.menump, and resuming starts it again.
		host.activity.pause();
		assertFalse(MC.menump.isPlaying());
		host.activity.resume();
		assertTrue(MC.menump.isPlaying());
		host.tap(300, 300);
		assertEquals(14, MC.canvasIndex);
		host.tap(450, 920);
		assertEquals(10, MC.canvasIndex);
	}
}
