/*
 * Holds global rendering settings shared with the renderer: the frame limiter, a fixed 540×960
 * logical buffer size and the clear colour; the setters forward to these shared instances.
 */
package com.g9e.openGL;

public class GameSystem {

	public static final FPS FPS = new FPS();
	public static final Size BUFFER_WH = new Size(540f, 960f); 
	public static final Colour BACKCOLOR = new Colour(0xffffff);
	
	
	/**
	 * 设置屏幕帧数
	 * 
	 * @param fps
	 */
	public static void setFps(int fps) {
		FPS.setFps(fps);
	}
	/**
	 * 设置是否显示帧数
	 * 
	 * @param is
	 */
	public static void setShowFps(boolean is) {
		FPS.setShowFps(is);
	}
	/**
	 * 设置画布层颜色
	 * 
	 * @param color
	 */
	public static void setBackColor(int color){
		BACKCOLOR.setColor(color);
	}
}
