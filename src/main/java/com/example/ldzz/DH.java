/*
 * Runs a two-panel reveal in phases. After reset, upDate waits 10 ticks and then grows the first
 * panel's scale. A touch once it is full grows the second panel, and another touch shrinks both to
 * zero and ends in phase 5, which draws nothing. render uses each slideOffset as the image's
 * vertical scale, pivoting on its left edge and mid-height. The level decides whether the first
 * panel sits at x=180 or x=20. init must load images before render runs.
 */
package com.example.ldzz;

import com.g9e.openGL.Image;
import com.g9e.openGL.ImageUtil;

public class DH
{
	int tick;
	int level;
	float slideOffset1;
	float slideOffset2;
	int phase;
	/**
	 * Indexed [level][panel]. The nine rows cover the level values 0–8 that render handles.
	 */
	Image[][] images = new Image[9][2];

	public void reset()
	{
		this.level = SenceLevel.levelIndex;
		tick = 0;
		this.slideOffset1 = 0.0F;
		this.slideOffset2 = 0.0F;
		this.phase = 0;
	}

	public void init()
	{
		for (int i = 0; i < this.images.length; i++)
		{
			for (int j = 0; j < 2; j++)
			{
				this.images[i][j] = ImageUtil.loadImage("dh/dh" + (i + 1) + "_" + (j + 1) + ".png");
			}
		}
	}

	public void free()
	{
		for (int i = 0; i < this.images.length; i++)
		{
			ImageUtil.deleteImage(this.images[i][0]);
			ImageUtil.deleteImage(this.images[i][1]);
			this.images[i][0] = null;
			this.images[i][1] = null;
		}
	}

	/**
	 * Phases 2, 3 and 4 draw the same two panels; only the upDate steps differ. A level outside
	 * 0–8 matches no case and draws nothing.
	 */
	public void render()
	{
		switch (this.phase)
		{
		case 1:
			switch (this.level)
			{
			case 0:
			case 4:
			case 8:
				// Vertical scale slideOffset1 with the pivot at half height, so the panel opens
				// outward from its middle line.
				Tools.paintScaleBitmap(this.images[this.level][0], 180.0F, 230.0F, 0.0F, this.images[this.level][0].size.height / 2.0F,
						1.0F, this.slideOffset1, -1);
				break;
			case 1:
			case 2:
			case 3:
			case 5:
			case 6:
			case 7:
				Tools.paintScaleBitmap(this.images[this.level][0], 20.0F, 230.0F, 0.0F, this.images[this.level][0].size.height / 2.0F, 1.0F,
						this.slideOffset1, -1);
			}
			break;
		case 2:
			switch (this.level)
			{
			case 0:
			case 4:
			case 8:
				Tools.paintScaleBitmap(this.images[this.level][0], 180.0F, 230.0F, 0.0F, this.images[this.level][0].size.height / 2.0F,
						1.0F, this.slideOffset1, -1);
				// Levels 0, 4 and 8 put the second panel at x=20 below a first panel at x=180. The
				// other levels swap the two columns.
				Tools.paintScaleBitmap(this.images[this.level][1], 20.0F, 500.0F, 0.0F, this.images[this.level][1].size.height / 2.0F, 1.0F,
						this.slideOffset2, -1);
				break;
			case 1:
			case 2:
			case 3:
			case 5:
			case 6:
			case 7:
				Tools.paintScaleBitmap(this.images[this.level][0], 20.0F, 230.0F, 0.0F, this.images[this.level][0].size.height / 2.0F, 1.0F,
						this.slideOffset1, -1);
				Tools.paintScaleBitmap(this.images[this.level][1], 180.0F, 500.0F, 0.0F, this.images[this.level][1].size.height / 2.0F, 1.0F,
						this.slideOffset2, -1);
			}
			break;
		case 3:
			switch (this.level)
			{
			case 0:
			case 4:
			case 8:
				Tools.paintScaleBitmap(this.images[this.level][0], 180.0F, 230.0F, 0.0F, this.images[this.level][0].size.height / 2.0F,
						1.0F, this.slideOffset1, -1);
				Tools.paintScaleBitmap(this.images[this.level][1], 20.0F, 500.0F, 0.0F, this.images[this.level][1].size.height / 2.0F, 1.0F,
						this.slideOffset2, -1);
				break;
			case 1:
			case 2:
			case 3:
			case 5:
			case 6:
			case 7:
				Tools.paintScaleBitmap(this.images[this.level][0], 20.0F, 230.0F, 0.0F, this.images[this.level][0].size.height / 2.0F, 1.0F,
						this.slideOffset1, -1);
				Tools.paintScaleBitmap(this.images[this.level][1], 180.0F, 500.0F, 0.0F, this.images[this.level][1].size.height / 2.0F, 1.0F,
						this.slideOffset2, -1);
			}
			break;
		case 4:
			switch (this.level)
			{
			case 0:
			case 4:
			case 8:
				Tools.paintScaleBitmap(this.images[this.level][0], 180.0F, 230.0F, 0.0F, this.images[this.level][0].size.height / 2.0F,
						1.0F, this.slideOffset1, -1);
				Tools.paintScaleBitmap(this.images[this.level][1], 20.0F, 500.0F, 0.0F, this.images[this.level][1].size.height / 2.0F, 1.0F,
						this.slideOffset2, -1);
				break;
			case 1:
			case 2:
			case 3:
			case 5:
			case 6:
			case 7:
				Tools.paintScaleBitmap(this.images[this.level][0], 20.0F, 230.0F, 0.0F, this.images[this.level][0].size.height / 2.0F, 1.0F,
						this.slideOffset1, -1);
				Tools.paintScaleBitmap(this.images[this.level][1], 180.0F, 500.0F, 0.0F, this.images[this.level][1].size.height / 2.0F, 1.0F,
						this.slideOffset2, -1);
			}
			break;
		}
	}

	public void upDate()
	{
		switch (this.phase)
		{
		// Delay of 10 updates before the first panel starts to open.
		case 0:
			this.tick += 1;
			if (this.tick >= 10)
			{
				this.tick = 0;
				this.phase = 1;
			}
			break;
		// Phase 1 never advances by itself; only touchDown moves it on to 2.
		case 1:
			// 0.2 per update reaches 1 in about five updates. The clamp pins it to exactly 1 so
			// the scale never passes full size and touchDown's >= 1 test can succeed.
			this.slideOffset1 += 0.2F;
			if (this.slideOffset1 >= 1.0F)
			{
				this.slideOffset1 = 1.0F;
			}
			break;
		case 2:
			this.slideOffset2 += 0.2F;
			if (this.slideOffset2 >= 1.0F)
			{
				this.slideOffset2 = 1.0F;
				// Phase 3 holds both panels open until the next touch.
				this.phase = 3;
			}
			break;
		case 4:
			this.slideOffset1 -= 0.2F;
			this.slideOffset2 -= 0.2F;
			// Both offsets start at 1 and shrink by the same step, so they reach 0 together.
			if ((this.slideOffset1 <= 0.0F) && (this.slideOffset2 <= 0.0F))
			{
				this.slideOffset1 = 0.0F;
				this.slideOffset2 = 0.0F;
				this.phase = 5;
			}
			break;
		}
	}

	public void touchDown(float tx, float ty)
	{
		switch (this.phase)
		{
		case 1:
			// A touch before the first panel is fully open is ignored.
			if (this.slideOffset1 >= 1.0F)
				this.phase = 2;
			break;
		case 3:
			// Touches in phases 0, 2, 4 and 5 fall through and do nothing.
			this.phase = 4;
		}
	}
}
