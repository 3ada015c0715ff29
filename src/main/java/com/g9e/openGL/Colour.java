/*
 * Unpacks a 0xRRGGBBAA int into four floats from 0 to 1; 0xFF000080 gives r=1, g=b=0 and a≈0.5,
 * and -1 gives 1 for all four.
 */
package com.g9e.openGL;

/**
 * A colour given as 0xRRGGBBAA, held as r, g, b, a from 0 to 1.
 */
public class Colour {

	public float r, g, b, a;

	public Colour(int color) {
		setColor(color);
	}

	public void setColor(int color) {
		r = ((color >>> 24) & 0xff) / 255f;
		g = ((color >>> 16) & 0xff) / 255f;
		b = ((color >>> 8) & 0xff) / 255f;
		a = (color & 0xff) / 255f;
	}
}
