/*
 * Decodes an asset, uploads it into a power-of-two texture with the image in the top-left corner,
 * and returns an Image carrying the fractions that WGL uses for texture coordinates. context must
 * be set and WGL's gl assigned first, and the calls belong on the GL thread.
 */
package com.g9e.openGL;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * Loads images from the assets into textures of the GL that WGL was created with.
 */
public class ImageUtil {

	public static Context context;

	public static Image loadImage(String path) {
		Bitmap bitmap;
		try (InputStream in = context.getAssets().open(path)) {
			bitmap = BitmapFactory.decodeStream(in);
		} catch (IOException e) {
			throw new IllegalStateException("cannot load image " + path, e);
		}
		if (bitmap == null) {
			throw new IllegalStateException("cannot decode image " + path);
		}
		int w = bitmap.getWidth(), h = bitmap.getHeight();
		// The smallest power of two at or above each side: 300 gives highestOneBit(299)=256,
		// shifted to 512, and 256 gives 128, shifted to 256; a side of 1 gives 0, which the next
		// lines raise to 1.
		int tw = Integer.highestOneBit(w - 1) << 1, th = Integer.highestOneBit(h - 1) << 1;
		tw = Math.max(tw, 1);
		th = Math.max(th, 1);
		ByteBuffer pixels = ByteBuffer.allocateDirect(w * h * 4);
		bitmap.copyPixelsToBuffer(pixels);
		pixels.position(0);
		// The pixels are already in the buffer, so the bitmap can be freed before the upload.
		bitmap.recycle();

		GL10 gl = WGL.getSingle().gl;
		int[] name = new int[1];
		gl.glGenTextures(1, name, 0);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, name[0]);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_CLAMP_TO_EDGE);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE);
		// Allocates the full padded texture with no data, and the next call then fills only the w
		// x h corner.
		gl.glTexImage2D(GL10.GL_TEXTURE_2D, 0, GL10.GL_RGBA, tw, th, 0, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, null);
		gl.glTexSubImage2D(GL10.GL_TEXTURE_2D, 0, 0, 0, w, h, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, pixels);
		return new Image(name[0], w, h, (float) w / tw, (float) h / th);
	}

	public static void deleteImage(Image image) {
		if (image != null && image.texture != 0) {
			WGL.getSingle().gl.glDeleteTextures(1, new int[] { image.texture }, 0);
			image.texture = 0;
		}
	}
}
