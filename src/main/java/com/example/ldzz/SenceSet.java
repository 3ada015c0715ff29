/*
 * Shows a settings screen with three on/off switches: vibration, sound and the BTN_LR option. The
 * screen fades in over state 0, accepts input in state 1 and fades out in state 2. A back press
 * sets a four-tick countdown that leads to the fade-out, after which control returns through
 * mc.sm.reset and canvasIndex 10. init loads the images render draws, and free releases them.
 */
package com.example.ldzz;

import com.g9e.openGL.Image;
import com.g9e.openGL.ImageUtil;

public class SenceSet {
    /**
     * Static flag toggled between 0 and 1 by the third switch. When it is 1 the switch is drawn
     * with the off image.
     */
    public static int BTN_LR = 0;
    final float[] BTN_POINT = {130.0f, 900.0f};
    int btnIndex;
    int color;
    MC mc;
    Image nameIm;
    Image namediIm;
    Image btnIm;
    Image btnbIm;
    Image[] kgIm = new Image[4];
    Image[] ofIm = new Image[2];
    Image[] ziIm = new Image[3];
    int state;
    int timer;

    public SenceSet(MC _mc) {
        this.mc = _mc;
    }

    public void reset() {
        this.state = 0;
        this.btnIndex = 0;
        this.timer = 0;
        this.color = 0;
    }

    public void init() {
        this.nameIm = ImageUtil.loadImage("set/t_name.png");
        this.namediIm = ImageUtil.loadImage("plane/name_di.png");
        this.btnIm = ImageUtil.loadImage("level/l_btn0.png");
        this.btnbIm = ImageUtil.loadImage("plane/h_b0.png");
        for (int i = 0; i < this.kgIm.length; i++) {
            this.kgIm[i] = ImageUtil.loadImage("set/kg" + i + ".png");
        }
        for (int i = 0; i < this.ofIm.length; i++) {
            this.ofIm[i] = ImageUtil.loadImage("set/of" + i + ".png");
            this.ziIm[i] = ImageUtil.loadImage("set/z" + i + ".png");
        }
        // The loop above fills only ziIm[0] and ziIm[1], because it runs over ofIm's length of
        // two, so the third label is loaded separately.
        this.ziIm[2] = ImageUtil.loadImage("set/z2.png");
    }

    public void free() {
        ImageUtil.deleteImage(this.nameIm);
        this.nameIm = null;
        ImageUtil.deleteImage(this.namediIm);
        this.namediIm = null;
        ImageUtil.deleteImage(this.btnIm);
        this.btnIm = null;
        ImageUtil.deleteImage(this.btnbIm);
        this.btnbIm = null;
        for (int i = 0; i < this.kgIm.length; i++) {
            ImageUtil.deleteImage(this.kgIm[i]);
            this.kgIm[i] = null;
        }
        for (int i = 0; i < this.ofIm.length; i++) {
            ImageUtil.deleteImage(this.ofIm[i]);
            this.ofIm[i] = null;
        }
        for (int i = 0; i < this.ziIm.length; i++) {
            ImageUtil.deleteImage(this.ziIm[i]);
            this.ziIm[i] = null;
        }
    }

    public void render() {
        if (this.state == 0 || this.state == 2) {
            // The low colour byte rises with timer; at timer 5 it reaches 5*50+5=255, the same as
            // the -1 used in state 1.
            this.color = (this.timer * 50 + 5) | 0xffffff00;
        } else {
            this.color = -1;
        }
        // Unlike the task screen, the shared background receives the fade colour as well.
        this.mc.ui.render(this.color);
        Tools.drawBitmap(this.namediIm, 270.0f - this.namediIm.size.width / 2.0f, 20.0f, this.color);
        Tools.drawBitmap(this.nameIm, 270.0f - this.nameIm.size.width / 2.0f, 42.0f, this.color);
        // ofIm[1] marks a switch as on and ofIm[0] as off, centred at x 270. The three switches
        // sit at y 295, 500 and 705.
        if (MC.isZhendong) {
            Tools.drawBitmap(this.ofIm[1], 270.0f - this.ofIm[1].size.width / 2.0f, 295.0f, this.color);
        } else {
            Tools.drawBitmap(this.ofIm[0], 270.0f - this.ofIm[0].size.width / 2.0f, 295.0f, this.color);
        }
        if (MC.isSound) {
            Tools.drawBitmap(this.ofIm[1], 270.0f - this.ofIm[1].size.width / 2.0f, 500.0f, this.color);
        } else {
            Tools.drawBitmap(this.ofIm[0], 270.0f - this.ofIm[0].size.width / 2.0f, 500.0f, this.color);
        }
        // For this switch the images are reversed: the value 1 shows ofIm[0].
        if (BTN_LR == 1) {
            Tools.drawBitmap(this.ofIm[0], 270.0f - this.ofIm[0].size.width / 2.0f, 705.0f, this.color);
        } else {
            Tools.drawBitmap(this.ofIm[1], 270.0f - this.ofIm[0].size.width / 2.0f, 705.0f, this.color);
        }
        // The top label is drawn at y 200 and the other two at 405 and 610, each 205 pixels apart.
        Tools.drawBitmap(this.ziIm[2], 70.0f, 200.0f, this.color);
        // kgIm[0] and kgIm[1] sit beside the first switch. The loop below draws kgIm[0..1] beside
        // the second switch and kgIm[2..3] beside the third.
        for (int j = 0; j < 2; j++) {
            Tools.drawBitmap(this.kgIm[j], j * 256 + 121, 304.0f, this.color);
        }
        for (int i = 0; i < 2; i++) {
            Tools.drawBitmap(this.ziIm[i], 70.0f, i * 205 + 405, this.color);
            for (int j = 0; j < 2; j++) {
                Tools.drawBitmap(this.kgIm[i * 2 + j], j * 256 + 121, i * 205 + 509, this.color);
            }
        }
        Tools.drawBitmap(this.btnIm, this.BTN_POINT[0] - 95.0f, this.BTN_POINT[1] - 43.0f, this.color);
        if (this.state == 1 && this.timer > 0) {
            Tools.drawBitmap(this.btnbIm, this.BTN_POINT[0] - 95.0f, this.BTN_POINT[1] - 43.0f, (4 - this.timer) * 60 + 15 | 0xffffff00);
        }
    }

    public void upData() {
        switch (this.state) {
            case 0:
                this.timer++;
                if (this.timer > 5) {
                    this.state = 1;
                    this.timer = 0;
                }
                break;
            case 1:
                this.mc.ui.upData();
                if (this.timer > 0) {
                    this.timer--;
                    if (this.timer == 0) {
                        this.state = 2;
                        this.timer = 5;
                    }
                }
                break;
            case 2:
                this.timer--;
                if (this.timer < 0) {
                    System.gc();
                    this.mc.sm.reset();
                    MC.canvasIndex = 10;
                }
                break;
        }
    }

    public void touchDown(float _x, float _y) {
        // The back button is tested first, and its hit area is centred on the point used to place
        // its image.
        if (Tools.IsPointInRect1(_x, _y, this.BTN_POINT[0], this.BTN_POINT[1], 95.0f, 43.0f)) {
            this.timer = 4;
            MC.gameSound(1);
        } else if (_x > 170.0f && _x < 370.0f && _y > 295.0f && _y < 355.0f) {
            MC.gameSound(1);
            MC.isZhendong = !MC.isZhendong;
        } else if (_x > 170.0f && _x < 370.0f && _y > 500.0f && _y < 560.0f) {
            MC.gameSound(1);
            MC.isSound = !MC.isSound;
            // Turning sound on restarts the menu music from its start; turning it off pauses it.
            if (MC.isSound) {
                MC.menump.seekTo(0);
                MC.menump.start();
            } else {
                MC.menump.pause();
            }
        } else if (_x > 170.0f && _x < 370.0f && _y > 705.0f && _y < 765.0f) {
            if (BTN_LR == 0) {
                BTN_LR = 1;
            } else {
                BTN_LR = 0;
            }
            MC.gameSound(1);
        }
    }
}
