/*
 * Checks the first start: the GL view keeps its context across pauses, the progress dialog exists
 * but is not shown, and the game begins on screen 5 and reaches screen 0 with MC.menump created
 * within 61 frames. Pausing and resuming before any surface exists must also throw nothing.
 */
package com.example.ldzz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.ProgressDialog;

import com.g9e.openGL.WGLSurfaceView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	@Test
	public void startShowsTheGlViewAndLoadingThenTheTitle() {
		Host host = new Host();
		assertTrue(host.view instanceof WGLSurfaceView);
		assertTrue(host.view.getPreserveEGLContextOnPause());
		ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertNotNull(progress);
		assertFalse(progress.isShowing());
		assertNotNull(WGLSurfaceView.mc);
		assertEquals(5, MC.canvasIndex);
		host.frames(1);
		assertTrue(host.gl.drawn() > 0);
		host.frames(60);
		assertEquals(0, MC.canvasIndex);
		assertNotNull(MC.menump);
	}

	@Test
	public void pausedBeforeItsSurfaceExistsTheAppGoesOn() {
		// A new process: no surface yet, so neither MC nor its players exist.
		WGLSurfaceView.mc = null;
		MC.menump = null;
		MC.canvasIndex = 0;
		MC.isSound = true;
		// There is no assertion: the test passes as long as setup, pause and resume throw nothing
		// with these statics cleared.
		Robolectric.buildActivity(MID.class).setup().pause().resume();
	}
}
