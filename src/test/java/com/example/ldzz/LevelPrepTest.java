/*
 * Drives the screens between the menu and play, using 540x960 logical taps: plane select is 20,
 * level select 30 and supply 35, then screen 5 and play at 40.
 */
package com.example.ldzz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class LevelPrepTest extends GameTest {

	@Test
	public void lockedPlaneAsksForPaymentAndTheFirstLeadsToLevels() {
		toPlanes();
		assertEquals(20, MC.canvasIndex);
		host.tap(500, 736);
		host.frames(15);
		assertEquals(1, SencePlane.playerIndex);
		host.tap(410, 900);
		// Confirming plane 1 shows JFTS[5] instead of moving on, and after accepting while unpaid
		// the screen is still 20.
		assertEquals(host.mid.JFTS[5], host.dialogText());
		host.dialog(true);
		assertTrue(SencePlane.suoPlane[1]);
		host.frames(10);
		assertEquals(20, MC.canvasIndex);
		host.tap(20, 736);
		host.frames(15);
		assertEquals(0, SencePlane.playerIndex);
		host.tap(410, 900);
		host.frames(10);
		assertEquals(30, MC.canvasIndex);
	}

	@Test
	public void swipesTurnThePlanePagesAndAShortDragSnapsBack() {
		toPlanes();
		host.drag(420, 600, 140, 600);
		host.frames(5);
		assertEquals(1, SencePlane.playerIndex);
		host.drag(140, 600, 420, 600);
		host.frames(5);
		assertEquals(0, SencePlane.playerIndex);
		// A 15-unit drag is too short to turn the page, so after the snap-back frames plane 0 is
		// still shown.
		host.drag(270, 600, 285, 600);
		host.frames(15);
		assertEquals(0, SencePlane.playerIndex);
		host.tap(410, 900);
		host.frames(10);
		assertEquals(30, MC.canvasIndex);
	}

	@Test
	public void levelArrowsWrapLockedLevelsStayAndRowsFollowUnlocks() {
		toLevels();
		assertEquals(30, MC.canvasIndex);
		// The left arrow at level 0 wraps to 8, and the go button at level 8 leaves the screen at
		// 30.
		host.tap(50, 310);
		host.frames(8);
		assertEquals(8, SenceLevel.levelIndex);
		host.tap(410, 900);
		host.frames(10);
		assertEquals(30, MC.canvasIndex);
		host.tap(490, 310);
		host.frames(8);
		assertEquals(0, SenceLevel.levelIndex);
		host.tap(100, 750);
		assertEquals(0, SenceLevel.ndIndex);
		// With ndSuo[0] at 3 the same tap moves ndIndex to 2, where the default left it at 0.
		SenceLevel.ndSuo[0] = 3;
		host.tap(100, 750);
		assertEquals(2, SenceLevel.ndIndex);
		host.back();
		host.frames(10);
		assertEquals(20, MC.canvasIndex);
	}

	@Test
	public void supplySellsForGemsUpToNineThenStartsTheLevel() {
		toSupply();
		assertEquals(35, MC.canvasIndex);
		host.tap(270, 240);
		// One buy moves item 0 from 1 to 2 and gems from 888 to 388, a price of 500; the second
		// tap, short of gems, changes nothing.
		assertEquals(2, SenceRen.DJ_NUM[0]);
		assertEquals(388, SenceRen.DJ_NUM[6]);
		host.tap(270, 240);
		assertEquals(2, SenceRen.DJ_NUM[0]);
		SenceRen.DJ_NUM[6] = 5000;
		SenceRen.DJ_NUM[5] = 8;
		host.tap(270, 670);
		host.tap(270, 670);
		// Two taps starting at 8 stop at 9 and take 400 gems in all, 5000 to 4600, so the tap at
		// nine is refused.
		assertEquals(9, SenceRen.DJ_NUM[5]);
		assertEquals(4600, SenceRen.DJ_NUM[6]);
		host.tap(300, 754);
		assertEquals(host.mid.JFTS[7], host.dialogText());
		host.dialog(true);
		assertNull(host.dialog());
		// Accepting the payment dialog while unpaid leaves the count at 9.
		assertEquals(9, SenceRen.DJ_NUM[5]);
		host.back();
		host.frames(10);
		assertEquals(30, MC.canvasIndex);
		host.frames(12);
		host.tap(410, 900);
		host.frames(16);
		host.tap(410, 900);
		host.frames(12);
		assertEquals(5, MC.canvasIndex);
		host.frames(60);
		assertEquals(40, MC.canvasIndex);
	}
}
