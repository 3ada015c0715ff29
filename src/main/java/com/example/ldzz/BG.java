/*
 * Scrolls a level background downward: reset picks the level (a random 0–7 when levelIndex is
 * above 7), init loads that level's image, upData speeds up and wraps the scroll, and render draws
 * two copies stacked 959 apart to cover the gap.
 */
package com.example.ldzz;

import com.g9e.openGL.Image;
import com.g9e.openGL.ImageUtil;

public class BG
{
	MC mc;
	public static int yx = -80;
	public static int yy = 150;
	float offsetY;
	float speed;
	int level;
	Image image;

	public BG(MC mc)
	{
		this.mc = mc;
	}

	public void reset()
	{
		this.offsetY = 0.0F;
		this.speed = 0.0F;
		this.level = SenceLevel.levelIndex;
		if (this.level > 7)
			this.level = MC.ran.nextInt(8);
	}

	public void init()
	{
		this.image = ImageUtil.loadImage("bg/bg" + this.level + ".jpg");
	}

	public void free()
	{
		ImageUtil.deleteImage(this.image);
		this.image = null;
	}

	public void render()
	{
		Tools.drawBitmap(this.image, 0.0F, -959.0F + this.offsetY, -1);
		Tools.drawBitmap(this.image, 0.0F, this.offsetY, -1);
	}

	public void upData()
	{
		this.offsetY += this.speed;
		// Speed goes 2, 4, 6, 8, 10 over the first updates, then stays at 10.
		if (this.speed < 10.0F)
			this.speed += 2.0F;
		if (this.offsetY >= MC.SH)
			this.offsetY -= MC.SH;
	}
}
