/*
 * Models one falling item that picks a random image from a shared array, starts above the top edge
 * and drops by a fixed random speed on each upData call. render draws an optional shadow offset by
 * BG.yx and BG.yy, then the image rotated and scaled about its centre. The visible flag is cleared
 * once the item has fallen past MC.SH.
 */
package com.example.ldzz;

import com.g9e.openGL.Image;

public class Weather
{
    /**
     * Indexes both images and shadowImages, so a given shadow array must be at least as long as
     * images.
     */
    int imageIndex;
    int level;
    Image[] images;
    Image[] shadowImages;
    float speed;
    /**
     * Half sizes of the unscaled image. They serve as rotation pivot, spawn offset and exit margin
     * even when scale is not 1.
     */
    float halfWidth;
    float halfHeight;
    float scale;
    int angle;
    float posX;
    float posY;
    boolean visible;

    public Weather(int type, Image[] images, Image[] shadows)
    {
        this.level = type;
        this.images = images;
        this.shadowImages = shadows;
        this.imageIndex = Math.abs(MC.ran.nextInt()) % images.length;
        // Fall step per upData is 12 to 21.
        this.speed = 12 + MC.ran.nextInt(10);
        this.halfWidth = images[this.imageIndex].size.width / 2.0F;
        this.halfHeight = images[this.imageIndex].size.height / 2.0F;
        this.scale = 1.0F;

        // Levels 2, 5 and 6 use fixed start spots; any other level gets a random x, scale and
        // angle. Level 5 sets a position only for indices 0 and 1, and level 6 only for 0 to 2;
        // other indices keep posX and posY at 0.
        switch (this.level)
        {
            case 2:
                this.posX = 270.0F;
                this.posY = -this.halfHeight - 160.0F;
                break;
            case 5:
                switch (this.imageIndex)
                {
                    case 0:
                        // Left edge at x = 0.
                        this.posX = this.halfWidth;
                        this.posY = -this.halfHeight - 100.0F;
                        break;
                    case 1:
                        // Right edge on MC.SW.
                        this.posX = MC.SW - this.halfWidth;
                        this.posY = -this.halfHeight;
                }

                break;
            case 6:
                switch (this.imageIndex)
                {
                    case 0:
                    case 2:
                        this.posX = 270.0F;
                        this.posY = -this.halfHeight - 100.0F;
                        break;
                    case 1:
                        this.posX = this.halfWidth;
                        this.posY = -this.halfHeight - 100.0F;
                }

                break;
            default:
                // Scale falls in [0.8, 1.8).
                this.scale = MC.ran.nextFloat() + 0.8F;
                this.angle = MC.ran.nextInt(360);
                this.posX = MC.ran.nextInt(MC.SW);
                // Starts with the bottom edge at y = 0.
                this.posY = -this.halfHeight;
        }

        this.visible = true;
    }

    public void render()
    {
        if (this.shadowImages != null)
        {
            // The shadow is centred on the item and shifted by BG.yx and BG.yy. It is drawn with
            // -120 as the last argument, where the item uses -1.
            Tools.drawBitmap(this.shadowImages[this.imageIndex], this.posX - this.shadowImages[this.imageIndex].size.width / 2.0F + BG.yx, this.posY - this.shadowImages[this.imageIndex].size.height / 2.0F + BG.yy, -120);
        }

        Tools.paintRotateImage(this.images[this.imageIndex], this.posX, this.posY, this.angle, this.halfWidth, this.halfHeight, this.scale, this.scale, -1);
    }

    public void upData()
    {
        this.posY += this.speed;

        // With MC.SH 960 and halfHeight 50, posY must exceed 1010, which puts the top edge past
        // the bottom.
        if (this.posY > MC.SH + this.halfHeight)
        {
            this.visible = false;
        }
    }
}
