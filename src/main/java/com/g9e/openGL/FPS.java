/*
 * Times each frame's drawing, gives the sleep that keeps the set rate, and counts the frames of
 * each second for the log when showFps is on.
 */
package com.g9e.openGL;

/**
 * Paces frames: each frame is given 1000 / fps milliseconds, and getSleep is what is left of it
 * after the time between startDraw and endDraw.
 */
public class FPS {

	long frameTime = 1000 / 30;
	boolean showFps;
	long start, end;
	long countStart;
	int frames;

	public void setFps(int fps) {
		// Integer division: 30 gives 33 ms, 60 gives 16, and 0 throws ArithmeticException.
		frameTime = 1000 / fps;
	}

	public void setShowFps(boolean show) {
		showFps = show;
	}

	public void startDraw(long time) {
		start = time;
	}

	public void endDraw(long time) {
		end = time;
	}

	public long getSleep() {
		return Math.max(0, frameTime - (end - start));
	}

	public void countAndShowFps(long time) {
		frames++;
		if (time - countStart >= 1000) {
			if (showFps) {
				WLog.v("FPS: " + frames);
			}
			frames = 0;
			countStart = time;
		}
	}
}
