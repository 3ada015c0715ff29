package com.example.ldzz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.ProgressDialog;

import com.g9e.openGL.WGLSurfaceView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	@Test
	public void startShowsTheGlViewAndLoadingThenTheTitle() {
		Host host = new Host();
		assertTrue(host.view instanceof WGLSurfaceView);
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
}
