/*
 * Holds the menu images and two managers, and keeps a bar moving up and down behind the other
 * layers. The call order is construct, then init to load images, then reset, then per-frame upData
 * (and upDataSD for the lightning manager) followed by a render method. free deletes every image
 * and nulls its field, so init must run again before drawing. render draws all layers at once.
 * renderSP splits the same drawing into two passes, and renderOver draws only the sword manager
 * and the border.
 */
package com.example.ldzz;

import com.g9e.openGL.Image;
import com.g9e.openGL.ImageUtil;

public class UI
{
    /**
     * Counts upDataSD calls within an 80-call cycle; reset and the cycle end both set it back to
     * 0.
     */
    int lightningTimer;
    /**
     * Bar step per upData call. After reset only its sign changes, so it stays at +40 or -40;
     * before reset it holds the default 0, which leaves the bar still and undrawn.
     */
    float barSpeed;
    float barY;
    MC mc;
    Image backgroundImage;
    Image barImage;
    Image borderImage;
    Image swordImage;
    SDManager lightningManager;
    Image[] lightningImages = new Image[6];
    JTManager swordManager;

    public UI(MC mc)
    {
        this.mc = mc;
        this.swordManager = new JTManager(100);
        this.lightningManager = new SDManager(20);
    }

    /**
     * Puts the bar at y = 0 moving by +40 and restarts the lightning cycle; without this call
     * barSpeed stays 0.
     */
    public void reset()
    {
        this.barY = 0.0F;
        this.barSpeed = 40.0F;
        this.lightningTimer = 0;
        this.swordManager.reset();
        this.lightningManager.reset();
    }

    public void init()
    {
        this.backgroundImage = ImageUtil.loadImage("menu/b.png");
        this.swordImage = ImageUtil.loadImage("menu/jian.png");
        this.barImage = ImageUtil.loadImage("menu/tiao.png");
        this.borderImage = ImageUtil.loadImage("menu/bian.png");

        // Loads sd0.png through sd5.png, one per slot of the six-element array.
        for (int i = 0; i < this.lightningImages.length; ++i)
        {
            this.lightningImages[i] = ImageUtil.loadImage("shandian/sd" + i + ".png");
        }

        this.swordManager.init();
        this.lightningManager.init();
    }

    /**
     * After this, render would fail on backgroundImage.size until init runs again.
     */
    public void free()
    {
        ImageUtil.deleteImage(this.backgroundImage);
        this.backgroundImage = null;
        ImageUtil.deleteImage(this.swordImage);
        this.swordImage = null;
        ImageUtil.deleteImage(this.barImage);
        this.barImage = null;
        ImageUtil.deleteImage(this.borderImage);
        this.borderImage = null;
        
        for (int i = 0; i < this.lightningImages.length; ++i)
        {
        	ImageUtil.deleteImage(this.lightningImages[i]);
            this.lightningImages[i] = null;
        }

        this.swordManager.free();
        this.lightningManager.free();
    }

    /**
     * Draw order is the two fixed bar images, the moving bar, the sword manager, then the
     * background pair and the border pair.
     */
    public void render(int color)
    {
        Tools.paintM2Image(this.barImage, 36.0f, 56.0f, color);
        Tools.drawBitmap(this.barImage, 36.0f, 560.0f, color);

        // The sign of barSpeed picks the draw call for the moving bar; at speed 0 neither runs.
        if (this.barSpeed < 0.0F)
        {
            Tools.paintM2Image(this.barImage, 36.0f, this.barY, color);
        }
        else if (this.barSpeed > 0.0F)
        {
            Tools.drawBitmap(this.barImage, 36.0f, this.barY, color);
        }

        this.swordManager.render();
        Tools.drawBitmap(this.backgroundImage, 0.0f, 132.0f, color);
        // Puts the right copy so its right edge meets x = 540: an image 200 wide starts at x =
        // 340.
        Tools.paintMImage(this.backgroundImage, 540.0f - this.backgroundImage.size.width, 132.0f, color);

        Tools.drawBitmap(this.borderImage, 0.0f, 827.0f, color);
        Tools.paintM2Image(this.borderImage, 0.0f, 0.0f, color);
    }

    /**
     * Index 0 draws only the moving bar and index 1 the remaining layers, so a caller can draw
     * between the passes; any other index draws nothing.
     */
    public void renderSP(int index, int paint)
    {
        switch (index)
        {
            case 0:
                if (this.barSpeed < 0.0F)
                {
                    Tools.paintM2Image(this.barImage, 36.0f, this.barY, paint);
                }
                else if (this.barSpeed > 0.0F)
                {
                    Tools.drawBitmap(this.barImage, 36.0f, this.barY, paint);
                }

                break;
            case 1:
                this.swordManager.render();
                Tools.drawBitmap(this.barImage, 36.0f, 560.0f, paint);
                Tools.drawBitmap(this.backgroundImage, 0.0f, 132.0f, paint);
                Tools.paintMImage(this.backgroundImage, 540.0f - this.backgroundImage.size.width, 132.0f, paint);
                Tools.drawBitmap(this.borderImage, 0.0f, 827.0f, paint);
                Tools.paintM2Image(this.borderImage, 0.0f, 0.0f, paint);
        }
    }

    public void renderOver(int paint)
    {
        this.swordManager.render();
        Tools.drawBitmap(this.borderImage, 0.0f, 827.0f, paint);
        Tools.paintM2Image(this.borderImage, 0.0f, 0.0f, paint);
    }

    public void upData()
    {
        this.moveTiao();
        this.moveJian();
        this.swordManager.upData();
    }

    /**
     * Worked example from reset: 37 steps of 40 reach 1480 > 1460 and flip the speed, then 53
     * steps down reach -640 < -600 and flip it back. The bound is tested after the move, so barY
     * overshoots by up to one step.
     */
    public void moveTiao()
    {
        this.barY = this.barY + this.barSpeed;

        if (this.barY < -600.0f || this.barY > 1460.0f)
        {
            this.barSpeed = -this.barSpeed;
        }
    }

    /**
     * On counts 41 through 79 each call has a 1-in-2 chance of calling lightningManager.create,
     * about 19.5 calls per 80-call cycle; lightningManager.upData still runs on every call.
     */
    public void upDataSD()
    {
        ++this.lightningTimer;

        if (this.lightningTimer > 40 && this.lightningTimer < 80)
        {
            if (MC.ran.nextInt(2) == 0)
            {
                this.lightningManager.create();
            }
        }
        else if (this.lightningTimer >= 80)
        {
            this.lightningTimer = 0;
        }

        this.lightningManager.upData();
    }

    /**
     * swordManager.create is called with odds of 1 in 20 per upData when MC.canvasIndex is 20, and
     * 1 in 8 otherwise; 4 is just one fixed outcome of each draw.
     */
    public void moveJian()
    {
        switch (MC.canvasIndex)
        {
            case 20:
                if (MC.ran.nextInt(20) == 4)
                {
                    this.swordManager.create();
                }

                break;
           default:
                if (MC.ran.nextInt(8) == 4)
                {
                    this.swordManager.create();
                }
        }
    }
}
