package com.g9e.openGL;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;

import com.example.ldzz.MC;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;

public class WGLSurfaceView extends GLSurfaceView{
	
	EGLContext d_context;
	public static volatile MC mc;
	            
	public WGLSurfaceView(Context context) {
		super(context);
		//初始化上下文
		ImageUtil.context = context;
		
		// Keeps one EGL context across pauses and surface recreations, so GL objects survive. When
		// the view lets it go, it terminates the display next, which frees the context, so the
		// next surface gets a new one.
		setPreserveEGLContextOnPause(true);
		setEGLContextFactory(new EGLContextFactory() {
			@Override
			public void destroyContext(EGL10 egl, EGLDisplay display, EGLContext context) {
				if (context != d_context) {
					WLog.e("eglDestroyContext");
		    		egl.eglDestroyContext(display, context);
		    	}
				d_context = null;
				WLog.e("destroyContext");
			}
			
			@Override
			public EGLContext createContext(EGL10 egl, EGLDisplay display, EGLConfig eglConfig) {
				if(d_context == null){
					WLog.e("eglCreateContext");
					d_context = egl.eglCreateContext(display, eglConfig, EGL10.EGL_NO_CONTEXT, null);
				}
				WLog.e("createContext");
				return d_context;
			}
		});
		//设置渲染器
		this.setRenderer(new WRenderer() {
			
			@Override
			public void rPaint() {
				WGLSurfaceView.mc.paint();
			}
			@Override
			public void rUpdate() {
				WGLSurfaceView.mc.update();
			}
		});
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// mc is created in onSurfaceCreated; touches before that are dropped.
		if(mc!=null) return mc.onTouchEvent(event);
		return false;
	}
	
}
