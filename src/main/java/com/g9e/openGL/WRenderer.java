package com.g9e.openGL;

import android.opengl.GLSurfaceView;

import com.example.ldzz.MC;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class WRenderer implements GLSurfaceView.Renderer{
	
	boolean isInit = false;
	
	/**
	 * Runs one game tick per frame on the GL thread: update, clear to the background colour,
	 * enable the vertex and texture arrays, paint, disable them, then sleep to hold the target
	 * rate. rUpdate and rPaint are empty hooks for subclasses.
	 */
	public WRenderer(){
		
	}

	@Override
	public void onDrawFrame(GL10 gl) {
		//锁FPS
		GameSystem.FPS.startDraw(System.currentTimeMillis());
		//逻辑更新
		rUpdate();
		//背景
		gl.glClearColor(GameSystem.BACKCOLOR.r, GameSystem.BACKCOLOR.g, GameSystem.BACKCOLOR.b, GameSystem.BACKCOLOR.a);
		// Clearing comes after the update but before painting, so each frame starts from a blank
		// buffer.
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
		
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		
		//画面渲染
		rPaint();
		
		
		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
		//锁FPS
		GameSystem.FPS.endDraw(System.currentTimeMillis());
		// Sleeps for the delay FPS returns after recording the start and end times, blocking the
		// GL thread until the next frame.
		try {
			Thread.sleep(GameSystem.FPS.getSleep());
			GameSystem.FPS.countAndShowFps(System.currentTimeMillis());
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		WLog.v("Frame onGLSurfaceViewChange View prot width: "+width+" View prot height: "+height);
		// Maps the real surface size onto the fixed 540×960 logical buffer.
		WGL.getSingle().glChange(gl, width, height,
				(int)GameSystem.BUFFER_WH.width,(int)GameSystem.BUFFER_WH.height);
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		WLog.v("Frame onGLSurfaceViewCreated ");
		WGL.getSingle().glCreate(gl);
		
		// isInit keeps MC from being rebuilt when the surface is recreated with the same renderer;
		// only GL state is recreated.
		if(!isInit){
			WGLSurfaceView.mc = new MC();
			isInit = true;
		}
	}
	
	public void rPaint(){
		
	}
	
	public void rUpdate(){
		
	}

}
