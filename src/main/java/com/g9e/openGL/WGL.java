/*
 * Keeps one shared instance whose gl and reused vertex and texture coordinate buffers serve every
 * draw. drawImage maps the source part into texture coordinates, and quad sets a premultiplied
 * tint, builds the transform and draws a two-triangle strip. glCreate sets up blending and
 * glChange the projection, and one of them must set gl before anything is drawn.
 */
package com.g9e.openGL;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * OpenGL ES 1.x drawing in the logical space set by glChange (y down). Colours are 0xRRGGBBAA;
 * textures hold premultiplied alpha.
 */
public class WGL {

	/** Horizontal shake offset added to everything drawn. */
	public static float x;

	static final WGL single = new WGL();

	GL10 gl;
	final FloatBuffer vertices = floats(8);
	final FloatBuffer coords = floats(8);
	final Colour colour = new Colour(-1);

	public static WGL getSingle() {
		return single;
	}

	static FloatBuffer floats(int n) {
		return ByteBuffer.allocateDirect(n * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
	}

	public void glCreate(GL10 gl) {
		this.gl = gl;
		gl.glDisable(GL10.GL_DEPTH_TEST);
		gl.glDisable(GL10.GL_DITHER);
		gl.glEnable(GL10.GL_BLEND);
		// ONE for the source matches premultiplied textures and tints, so a texel with alpha 0
		// adds nothing.
		gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
		gl.glShadeModel(GL10.GL_FLAT);
	}

	/** Maps the logical width x height space onto the whole surface of viewW x viewH pixels. */
	public void glChange(GL10 gl, int viewW, int viewH, int width, int height) {
		this.gl = gl;
		gl.glViewport(0, 0, viewW, viewH);
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();
		// Putting the top at 0 and the bottom at height turns y downward; 540x960 on a 1080x1920
		// view makes each unit two pixels.
		gl.glOrthof(0, width, height, 0, -1, 1);
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glLoadIdentity();
	}

	/** Draws image so that its point (anchorX, anchorY) lands on (x, y), scaled and rotated about it. */
	public void drawImage(Image image, float x, float y, float anchorX, float anchorY, float scaleX,
			float scaleY, float degrees, int color) {
		drawImage(image, 0, 0, image.size.width, image.size.height, x, y, anchorX, anchorY, scaleX, scaleY,
				degrees, color);
	}

	/** As drawImage, for the part srcW x srcH of the image at (srcX, srcY). */
	public void drawImage(Image image, float srcX, float srcY, float srcW, float srcH, float x, float y,
			float anchorX, float anchorY, float scaleX, float scaleY, float degrees, int color) {
		// Coordinates are scaled by u and v so they stay inside the image part of the padded
		// texture; with u=0.5, srcX 150 and srcW 150 of a 300-wide image give u0=0.25 and u1=0.5.
		float u0 = srcX / image.size.width * image.u, v0 = srcY / image.size.height * image.v;
		float u1 = (srcX + srcW) / image.size.width * image.u, v1 = (srcY + srcH) / image.size.height * image.v;
		rect(coords, u0, v0, u1, v1);
		// drawRect turns texturing off, so every image draw turns it back on.
		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, image.texture);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, coords);
		quad(x, y, anchorX, anchorY, srcW, srcH, scaleX, scaleY, degrees, color);
	}

	/** A filled rectangle. */
	public void drawRect(float x, float y, float w, float h, int color) {
		gl.glDisable(GL10.GL_TEXTURE_2D);
		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		quad(x, y, 0, 0, w, h, 1, 1, 0, color);
		// Turned back on because the texture coordinate pointer set by drawImage needs the array
		// enabled.
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
	}

	/** The corners of a rectangle in triangle-strip order, written without a new array each draw. */
	static void rect(FloatBuffer b, float x0, float y0, float x1, float y1) {
		b.clear();
		b.put(x0).put(y0).put(x1).put(y0).put(x0).put(y1).put(x1).put(y1).position(0);
	}

	void quad(float x, float y, float anchorX, float anchorY, float w, float h, float scaleX, float scaleY,
			float degrees, int color) {
		colour.setColor(color);
		// RGB is multiplied by alpha to match the blend function, so 0xFFFFFF80 gives about (0.5,
		// 0.5, 0.5, 0.5).
		gl.glColor4f(colour.r * colour.a, colour.g * colour.a, colour.b * colour.a, colour.a);
		rect(vertices, 0, 0, w, h);
		// The transforms reach the vertices in reverse order: a shift by -anchor, then scale,
		// rotate and a move to (x + shake, y), so the anchor is the pivot and lands on (x, y).
		gl.glPushMatrix();
		gl.glTranslatef(x + WGL.x, y, 0);
		gl.glRotatef(degrees, 0, 0, 1);
		gl.glScalef(scaleX, scaleY, 1);
		gl.glTranslatef(-anchorX, -anchorY, 0);
		gl.glVertexPointer(2, GL10.GL_FLOAT, 0, vertices);
		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
		gl.glPopMatrix();
	}
}
