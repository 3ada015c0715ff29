/*
 * Ties a GL texture name to the image's pixel size and its u, v fractions; a 300x200 image in a
 * 512x256 texture gives u≈0.586 and v≈0.781.
 */
package com.g9e.openGL;

/**
 * A texture made by ImageUtil: its GL name, the image's size and how much of the (power of two)
 * texture the image fills.
 */
public class Image {

	public final Size size;
	int texture;
	float u, v;

	Image(int texture, float width, float height, float u, float v) {
		this.texture = texture;
		this.size = new Size(width, height);
		this.u = u;
		this.v = v;
	}
}
