/*
 * Shows a shop screen with three selectable offers, a large purchase button and a small rotating
 * icon, each handing a purchase code to MID.mid.Pay. The screen uses the same fade-in, interactive
 * and fade-out states as the other screens, and a back press leads to the fade-out before control
 * returns through mc.sm.reset and canvasIndex 10. init loads the images render draws, and free
 * releases them. upData runs the background update and rotation every tick, whatever the state.
 */
package com.example.ldzz;

import com.g9e.openGL.Image;
import com.g9e.openGL.ImageUtil;

public class SenceShop {
    final float[] BTN_POINT = {130.0f, 900.0f};
    int color;
    MC mc;
    Image xlbIm;
    Image btnIm;
    Image btnbIm;
    Image[] ziIm = new Image[3];
    Image kuangIm;
    Image skIm;
    Image skbIm;
    /**
     * Offer row last touched, or -1 for none; reset clears it, and render then draws no highlight.
     */
    int lbIndex;
    int lbCount;
    Image lbIm;
    Image nameIm;
    Image namediIm;
    /**
     * Angle for the light behind the small icon, raised by 5 each tick.
     */
    int rotation;
    int state;
    int timer;
    Image lIm;

    public SenceShop(MC _mc) {
        this.mc = _mc;
    }

    public void reset() {
        this.state = 0;
        this.lbIndex = -1;
        this.timer = 0;
        this.color = 0;
        this.rotation = 0;
    }

    public void init() {
        this.btnIm = ImageUtil.loadImage("level/l_btn0.png");
        this.btnbIm = ImageUtil.loadImage("plane/h_b0.png");
        this.kuangIm = ImageUtil.loadImage("shop/s_kuang.png");
        this.skIm = ImageUtil.loadImage("shop/s_dk.png");
        this.skbIm = ImageUtil.loadImage("shop/s_dkb.png");
        this.lbIm = ImageUtil.loadImage("shop/s_lb.png");
        this.nameIm = ImageUtil.loadImage("shop/s_name.png");
        this.namediIm = ImageUtil.loadImage("plane/name_di.png");
        this.xlbIm = ImageUtil.loadImage("shop/xlb.png");
        this.lIm = ImageUtil.loadImage("over/light_btn.png");
        for (int i = 0; i < this.ziIm.length; i++) {
            this.ziIm[i] = ImageUtil.loadImage("shop/s_zi" + i + ".png");
        }
    }

    public void free() {
        ImageUtil.deleteImage(this.btnIm);
        this.btnIm = null;
        ImageUtil.deleteImage(this.btnbIm);
        this.btnbIm = null;
        ImageUtil.deleteImage(this.kuangIm);
        this.kuangIm = null;
        ImageUtil.deleteImage(this.skIm);
        this.skIm = null;
        ImageUtil.deleteImage(this.skbIm);
        this.skbIm = null;
        ImageUtil.deleteImage(this.lbIm);
        this.lbIm = null;
        ImageUtil.deleteImage(this.nameIm);
        this.nameIm = null;
        ImageUtil.deleteImage(this.namediIm);
        this.namediIm = null;
        ImageUtil.deleteImage(this.xlbIm);
        this.xlbIm = null;
        ImageUtil.deleteImage(this.lIm);
        this.lIm = null;
        for (int i = 0; i < this.ziIm.length; i++) {
            ImageUtil.deleteImage(this.ziIm[i]);
            this.ziIm[i] = null;
        }
    }

    public void render() {
        if (this.state == 0 || this.state == 2) {
            // At timer 5 the low byte reaches 5*50+5=255, matching the -1 used in state 1.
            this.color = (this.timer * 50 + 5) | 0xffffff00;
        } else {
            this.color = -1;
        }
        this.mc.ui.render(this.color);
        Tools.drawBitmap(this.namediIm, 270.0f - this.namediIm.size.width / 2.0f, 20.0f, this.color);
        Tools.drawBitmap(this.nameIm, 270.0f - this.nameIm.size.width / 2.0f, 42.0f, this.color);
        Tools.drawBitmap(this.kuangIm, 270.0f - this.kuangIm.size.width / 2.0f, 166.0f, this.color);
        for (int i = 0; i < 3; i++) {
            // Offer rows are 140 pixels apart starting at y 284. Each label is placed using the
            // offer frame's size so it lines up inside the frame, 25 pixels right and 10 down.
            Tools.drawBitmap(this.ziIm[i], 295.0f - this.skIm.size.width / 2.0f, 294.0f - this.skIm.size.height / 2.0f + i * 140, this.color);
            Tools.drawBitmap(this.skIm, 270.0f - this.skIm.size.width / 2.0f, 284.0f - this.skIm.size.height / 2.0f + i * 140, this.color);
        }
        if (this.lbIndex > -1) {
            // The highlight frame goes over the chosen row, at the same position as its base
            // frame.
            Tools.drawBitmap(this.skbIm, 270.0f - this.skIm.size.width / 2.0f, 284.0f - this.skIm.size.height / 2.0f + this.lbIndex * 140, this.color);
        }
        Tools.drawBitmap(this.lbIm, 270.0f - this.lbIm.size.width / 2.0f, 720.0f - this.lbIm.size.height / 2.0f, this.color);
        // The light spins about its centre behind the small icon, which is drawn at 0.4 scale
        // about its own centre on the same point.
        Tools.paintRotateImage(this.lIm, 450.0f, 890.0f, this.rotation, this.lIm.size.width / 2.0f, this.lIm.size.height / 2.0f, this.color);
        Tools.paintScaleBitmap(this.xlbIm, 450.0f, 890.0f, this.xlbIm.size.width / 2.0f, this.xlbIm.size.height / 2.0f, 0.4f, 0.4f, this.color);
        Tools.drawBitmap(this.btnIm, this.BTN_POINT[0] - 95.0f, this.BTN_POINT[1] - 43.0f, this.color);
        if (this.state == 1 && this.timer > 0) {
            Tools.drawBitmap(this.btnbIm, this.BTN_POINT[0] - 95.0f, this.BTN_POINT[1] - 43.0f, (4 - this.timer) * 60 + 15 | 0xffffff00);
        }
    }

    public void upData() {
        // Unlike the other screens, the background and rotation keep updating in every state,
        // including the fades.
        this.mc.ui.upData();
        this.rotation += 5;
        switch (this.state) {
            case 0:
                this.timer++;
                if (this.timer > 5) {
                    this.timer = 0;
                    this.state = 1;
                }
                break;
            case 1:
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
        if (this.state != 1) {
            return;
        }
        // The checks run in order, so the back button takes priority over the overlapping purchase
        // areas.
        if (Tools.IsPointInRect1(_x, _y, this.BTN_POINT[0], this.BTN_POINT[1], 95.0f, 43.0f)) {
            this.timer = 4;
            MC.gameSound(1);
        } else if (Tools.IsPointInRect1(_x, _y, 270.0f, 720.0f, 164.0f, 58.0f)) {
            MC.gameSound(1);
            MID.mid.Pay(3);
        } else if (_x > 400.0f && _x < 500.0f && _y > 840.0f && _y < 940.0f) {
            MID.mid.Pay(13);
            MC.gameSound(1);
        } else {
            for (int i = 0; i < 3; i++) {
                // Each row's hit area is centred on its frame. Touching a row highlights it and
                // requests the purchase code equal to its index, 0 to 2.
                if (Tools.IsPointInRect1(_x, _y, 270.0f, i * 140 + 284, 167.0f, 37.0f)) {
                    this.lbIndex = i;
                    MC.gameSound(1);
                    MID.mid.Pay(this.lbIndex);
                    return;
                }
            }
        }
    }
}
