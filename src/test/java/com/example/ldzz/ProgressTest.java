/*
 * Covers what is saved and read back: a claimed task reward, an unreadable save file, and a new
 * day that resets the counters.
 */
package com.example.ldzz;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.g9e.openGL.WGLSurfaceView;

import java.io.OutputStream;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowSystemClock;

public class ProgressTest extends GameTest {

	@Test
	public void reachedTaskIsClaimedOnceSavedAndLoadedAtTheNextStart() {
		int day = SenceRen.day;
		SenceRen.RW_JILU[3] = 3; // three shields used: day 1's second task
		toMenu();
		menuButton(270, 920);
		assertEquals(15, MC.canvasIndex);
		host.frames(10);
		assertEquals(1, day);
		assertEquals(1, SenceRen.RW[1][1][3]);
		// The first tap claims the reward, moving DJ_NUM[3] from its default 1 to 3, and the
		// second tap gives nothing more.
		host.tap(440, 264);
		assertEquals(3, SenceRen.DJ_NUM[3]);
		host.tap(440, 264);
		assertEquals(3, SenceRen.DJ_NUM[3]);
		host.back();
		host.frames(10);
		assertEquals(10, MC.canvasIndex);

		SenceRen.DJ_NUM[3] = 0;
		SenceRen.RW[1][1][3] = 0;
		// A new Host loads the save, bringing back the reward and RW[1][1][3] as 2.
		new Host();
		assertEquals(3, SenceRen.DJ_NUM[3]);
		assertEquals(2, SenceRen.RW[1][1][3]);
	}

	@Test
	public void unreadableSaveGivesTheDefaults() throws Exception {
		SenceRen.DJ_NUM[6] = 5000;
		SenceLevel.ndSuo[1] = 2;
		try (OutputStream out = host.mid.openFileOutput(Data.fileName, 0)) {
			out.write(new byte[] { 1, 2, 3 });
		}
		new Host();
		// Three bytes cannot be read as a save, so loading falls back to the defaults in place of
		// the 5000 gems and ndSuo[1] set above.
		assertArrayEquals(new int[] { 1, 1, 1, 1, 1, 1, 888 }, SenceRen.DJ_NUM);
		assertArrayEquals(new int[] { 1, 0, 0, 0, 0, 0, 0, 0, 0 }, SenceLevel.ndSuo);
	}

	@Test
	public void nextDayPicksTheNextTaskRowAndClearsTheCounters() {
		assertEquals(1, SenceRen.day);
		SenceRen.RW_JILU[3] = 2;
		// Moving the clock one day on and building a new SenceRen advances day and zeroes all 11
		// RW_JILU counters.
		ShadowSystemClock.advanceBy(Duration.ofDays(1));
		new SenceRen(WGLSurfaceView.mc);
		assertEquals(2, SenceRen.day);
		assertArrayEquals(new int[11], SenceRen.RW_JILU);
	}
}
