/*
 * Holds a float width and height; getW and getH return the same fields.
 */
package com.g9e.openGL;

/**
 * A width and height in pixels.
 */
public class Size {

	public float width;
	public float height;

	public Size(float width, float height) {
		this.width = width;
		this.height = height;
	}

	public float getW() {
		return width;
	}

	public float getH() {
		return height;
	}
}
