package com.example.ldzz;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.g9e.openGL.GameSystem;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

/**
 * Does what the device does around the game under Robolectric, where no GL thread runs: starts
 * MID, hands the view's renderer the surface and then one frame at a time, and delivers touches,
 * the back key and dialog buttons. Frames run back to back.
 */
public class Host {

	/** Android's lifecycle calls for MID: pause, resume. */
	public final ActivityController<MID> activity;
	public final MID mid;
	public final GLSurfaceView view;
	public final GLSurfaceView.Renderer renderer;
	public final StubGL gl = new StubGL();
	/** Whether the game ended the process (System.exit), which the host stops short of. */
	public boolean exited;

	public Host() {
		// The device knows each sound's length; Robolectric's media shadow must be told.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
		activity = Robolectric.buildActivity(MID.class).setup();
		mid = activity.get();
		view = (GLSurfaceView) ((ViewGroup) mid.findViewById(android.R.id.content)).getChildAt(0);
		renderer = ReflectionHelpers.getField(view, "mRenderer");
		// A real GLSurfaceView passes the EGLConfig it chose here; this host passes null.
		renderer.onSurfaceCreated(gl.gl, null);
		renderer.onSurfaceChanged(gl.gl, MID.SW, MID.SH);
		GameSystem.setFps(1000);
		idle();
	}

	public void frames(int n) {
		for (int i = 0; i < n; i++) {
			renderer.onDrawFrame(gl.gl);
			idle();
		}
	}

	void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		// Each event gets its own time as its down time, whereas a device gives every event of a
		// gesture the time of its ACTION_DOWN.
		MotionEvent e = MotionEvent.obtain(now, now, action, x * MID.SW / MC.SW, y * MID.SH / MC.SH, 0);
		view.dispatchTouchEvent(e);
		e.recycle();
		idle();
	}

	/** A tap at (x, y) of the 540x960 logical screen, then one frame. */
	public void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
		frames(1);
	}

	/** A drag from (x1, y1) to (x2, y2) in ten moves, a frame after each. */
	public void drag(float x1, float y1, float x2, float y2) {
		touch(MotionEvent.ACTION_DOWN, x1, y1);
		for (int i = 1; i <= 10; i++) {
			touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 10, y1 + (y2 - y1) * i / 10);
			frames(1);
		}
		touch(MotionEvent.ACTION_UP, x2, y2);
	}

	public void back() {
		// Only the key-down reaches MID, straight to onKeyDown; a device also sends the key-up and
		// goes through the activity's key dispatch.
		mid.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		frames(1);
	}

	/** The dialog on screen, or null. */
	public AlertDialog dialog() {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		return d != null && d.isShowing() ? d : null;
	}

	public String dialogText() {
		AlertDialog d = dialog();
		if (d == null) {
			return null;
		}
		TextView message = d.findViewById(android.R.id.message);
		return message.getText().toString();
	}

	/** Presses the dialog's OK (true) or cancel (false) button. */
	@SuppressWarnings("removal")
	public void dialog(boolean ok) {
		SecurityManager before = System.getSecurityManager();
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(java.security.Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			dialog().getButton(ok ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE).performClick();
			idle();
		} catch (SecurityException e) {
			exited = true;
		} finally {
			System.setSecurityManager(before);
		}
	}
}
