/*
 * Runs a daily task screen that shows seven tasks for the current day, tracks their progress, lets
 * the player claim rewards into item counts, and draws the owned item totals. The constructor
 * picks the day's task set and clears progress when the day changes. init must run before render,
 * and free releases the same images. Each frame calls upData and then render; touchDown acts only
 * while state is 1. State 0 reveals rows one per tick, state 1 is interactive, and state 2 hides
 * rows and then hands control back through mc.sm.reset and canvasIndex 10.
 */
package com.example.ldzz;

import com.g9e.openGL.Image;
import com.g9e.openGL.ImageUtil;

public class SenceRen {
    /**
     * Selects the task set in RW and the targets in RW_TIAOJIAN; the constructor sets it to
     * MID.mid.getDay() modulo 3. Being static, it outlives each screen instance.
     */
    public static int day = 0;
    /**
     * Owned count per reward item, indexed by RW[day][i][1]; claims raise it. Entries 0 to 5 are
     * drawn with two digits and entry 6 with four.
     */
    public static int[] DJ_NUM = {1, 1, 1, 8, 8, 8, 888};
    /**
     * Progress counters indexed by RW[day][i][4]; all eleven are zeroed when the day changes.
     */
    public static int[] RW_JILU = new int[11];
    // Per day, seven tasks: [1] reward item, [2] reward amount index, [3] 0 open / 1 reached / 2 claimed, [4] progress slot
    public static int[][][] RW = {new int[][]{new int[]{0, 1, 1, 0, 1}, new int[]{0, 6, 2, 0, 6}, new int[]{0, 6, 2, 0, 9}, new int[]{0, 3, 0, 0, 3}, new int[]{0, 6, 2, 0, 8}, new int[]{0, 2, 1, 0, 2}, new int[]{0, 0, 1, 0, 0}}, new int[][]{new int[]{0, 6, 2, 0, 9}, new int[]{0, 3, 1, 0, 3}, new int[]{0, 6, 2, 0, 6}, new int[]{0, 1, 0, 0, 1}, new int[]{0, 6, 2, 0, 8}, new int[]{0, 6, 2, 0, 7}, new int[]{0, 6, 2, 0, 10}}, new int[][]{new int[]{0, 0, 1, 0, 0}, new int[]{0, 5, 0, 0, 5}, new int[]{0, 6, 2, 0, 10}, new int[]{0, 2, 1, 0, 2}, new int[]{0, 4, 0, 0, 4}, new int[]{0, 6, 2, 0, 9}, new int[]{0, 6, 2, 0, 7}}};
    /**
     * Target per [day][task]; a task becomes reached once its progress slot meets this value.
     */
    int[][] RW_TIAOJIAN = {new int[]{3, 1888, 3, 3, 1000, 3, 3}, new int[]{3, 3, 1888, 3, 1000, 1666, 1}, new int[]{3, 3, 1, 3, 3, 3, 1666}};
    /**
     * Amount added on a claim, chosen by RW[day][i][2]: index 0 adds 1, 1 adds 2, 2 adds 888.
     */
    final int[] RW_GETNUM = {1, 2, 888};
    /**
     * x,y pairs for the seven item icons in the inventory strip; item i uses entries 2i and 2i+1.
     */
    final float[] DJ_POINT = {70.0f, 721.0f, 214.0f, 721.0f, 358.0f, 721.0f, 70.0f, 785.0f, 214.0f, 785.0f, 358.0f, 785.0f, 310.0f, 876.0f};
    final float[] BTN_POINT = {130.0f, 900.0f};
    int btnIndex;
    int color;
    MC mc;
    Image[] rwIm = new Image[7];
    Image[] djIm = new Image[7];
    Image[] r_btnIm = new Image[3];
    Image[] r_numIm = new Image[3];
    Image btnIm;
    Image btnbIm;
    Image namediIm;
    Image nameIm;
    Image numIm;
    Image rwkIm;
    Image rwkkIm;
    Image xIm;
    /**
     * Number of task rows drawn; timer drives it in states 0 and 2.
     */
    int shownCount;
    int state;
    int timer;

    public SenceRen(MC _mc) {
        this.mc = _mc;
        Data.load();
        // Runs only when the stored day differs from today's index. Progress and the new day's
        // task flags are then cleared, while other days' flags are left as they were.
        if (day != MID.mid.getDay() % RW.length) {
            day = MID.mid.getDay() % RW.length;
            for (int i = 0; i < RW_JILU.length; i++) {
                RW_JILU[i] = 0;
                // The loop runs over the eleven progress slots, but a day has only seven tasks, so
                // the guard keeps the task index in range.
                if (i < RW[day].length) {
                    RW[day][i][3] = 0;
                }
            }
            // The reset is saved at once, then loaded again so the stored values match memory.
            Data.save();
            Data.load();
        }
    }

    public void reset() {
        this.state = 0;
        this.btnIndex = 0;
        this.timer = 0;
        this.shownCount = 0;
    }

    public void init() {
        this.rwkIm = ImageUtil.loadImage("rw/rw_k.png");
        this.rwkkIm = ImageUtil.loadImage("rw/rw_kk.png");
        this.numIm = ImageUtil.loadImage("rw/num.png");
        this.namediIm = ImageUtil.loadImage("plane/name_di.png");
        this.nameIm = ImageUtil.loadImage("rw/r_name.png");
        this.btnIm = ImageUtil.loadImage("level/l_btn0.png");
        this.btnbIm = ImageUtil.loadImage("plane/h_b0.png");
        this.xIm = ImageUtil.loadImage("rw/x.png");
        for (int i = 0; i < this.djIm.length; i++) {
            // Task icons are picked by progress slot for the current day, so day must already be
            // set, as the constructor does.
            this.rwIm[i] = ImageUtil.loadImage("rw/rw" + RW[day][i][4] + ".png");
            this.djIm[i] = ImageUtil.loadImage("rw/d" + i + ".png");
        }
        for (int i = 0; i < this.r_btnIm.length; i++) {
            this.r_btnIm[i] = ImageUtil.loadImage("rw/r_btn" + i + ".png");
            this.r_numIm[i] = ImageUtil.loadImage("rw/r_num" + i + ".png");
        }
    }

    public void free() {
        ImageUtil.deleteImage(this.rwkIm);
        this.rwkIm = null;
        ImageUtil.deleteImage(this.rwkkIm);
        this.rwkkIm = null;
        ImageUtil.deleteImage(this.numIm);
        this.numIm = null;
        ImageUtil.deleteImage(this.namediIm);
        this.namediIm = null;
        ImageUtil.deleteImage(this.nameIm);
        this.nameIm = null;
        ImageUtil.deleteImage(this.btnIm);
        this.btnIm = null;
        ImageUtil.deleteImage(this.btnbIm);
        this.btnbIm = null;
        ImageUtil.deleteImage(this.xIm);
        this.xIm = null;
        for (int i = 0; i < this.djIm.length; i++) {
            ImageUtil.deleteImage(this.rwIm[i]);
            ImageUtil.deleteImage(this.djIm[i]);
            this.rwIm[i] = null;
            this.djIm[i] = null;
        }
        for (int i = 0; i < this.r_btnIm.length; i++) {
            ImageUtil.deleteImage(this.r_btnIm[i]);
            ImageUtil.deleteImage(this.r_numIm[i]);
            this.r_btnIm[i] = null;
            this.r_numIm[i] = null;
        }
    }

    public void render() {
        // Fades by raising the low colour byte with timer. At timer 6 it is 6*42+3=255, giving
        // 0xffffffff, the same as -1 used in state 1.
        if (this.state == 0 || this.state == 2) {
            this.color = (this.timer * 42 + 3) | 0xffffff00;
        } else {
            this.color = -1;
        }
        this.mc.ui.render(-1);
        Tools.drawBitmap(this.namediIm, 270.0f - this.namediIm.size.width / 2.0f, 20.0f, this.color);
        Tools.drawBitmap(this.nameIm, 270.0f - this.nameIm.size.width / 2.0f, 42.0f, this.color);
        for (int i = 0; i < this.shownCount; i++) {
            Tools.drawBitmap(this.rwkIm, 58.0f, i * 84 + 150, -1);
            // The bar fills in proportion to progress over target. For example, 500 of 1000 gives
            // 169 of the 338 pixel width, and the width is capped at 338 once the target is
            // passed.
            float progress = (float) RW_JILU[RW[day][i][4]] / RW_TIAOJIAN[day][i] * 338.0f;
            Tools.paintImage(this.rwkkIm, 58.0f, i * 84 + 150, 0.0f, 0.0f, progress > 338.0f ? 338.0f : progress, 62.0f, -1);
            Tools.drawBitmap(this.rwIm[i], 75.0f, 172.0f - this.rwIm[i].size.height / 2.0f + i * 84, -1);
            // The reward item icon is drawn at 0.8 scale about its centre, and the amount and
            // button images are picked by the row's amount index and its open, reached or claimed
            // flag.
            Tools.paintScaleBitmap(this.djIm[RW[day][i][1]], 276.0f, i * 84 + 172, this.djIm[RW[day][i][1]].size.width / 2.0f, this.djIm[RW[day][i][1]].size.height / 2.0f, 0.8f, 0.8f, -1);
            Tools.drawBitmap(this.r_numIm[RW[day][i][2]], 296.0f, i * 84 + 166, -1);
            Tools.drawBitmap(this.r_btnIm[RW[day][i][3]], 400.0f, i * 84 + 156, -1);
        }
        // Draws the inventory strip. The first six items get a small multiplier mark and a two
        // digit count, and the seventh gets a four digit count at other offsets.
        for (int i = 0; i < 7; i++) {
            Tools.drawBitmap(this.djIm[i], this.DJ_POINT[i * 2], this.DJ_POINT[i * 2 + 1], this.color);
            if (i < 6) {
                Tools.paintScaleBitmap(this.xIm, this.DJ_POINT[i * 2] + 62.0f, this.DJ_POINT[i * 2 + 1] + 25.0f, 12.0f, 12.0f, 0.7f, 0.7f, this.color);
            }
            if (i < 6) {
                Tools.paintNum2(this.numIm, this.DJ_POINT[i * 2] + 78.0f, this.DJ_POINT[i * 2 + 1] + 13.0f, DJ_NUM[i], 2, this.color);
            } else {
                Tools.paintNum2(this.numIm, this.DJ_POINT[i * 2] + 35.0f, this.DJ_POINT[i * 2 + 1] + 9.0f, DJ_NUM[i], 4, this.color);
            }
        }
        Tools.drawBitmap(this.btnIm, this.BTN_POINT[0] - 95.0f, this.BTN_POINT[1] - 43.0f, this.color);
        if (this.state == 1 && this.timer > 0) {
            // Button press flash that grows with each tick of the countdown: timer 4 gives 15 in
            // the low byte and timer 1 gives 195.
            Tools.drawBitmap(this.btnbIm, this.BTN_POINT[0] - 95.0f, this.BTN_POINT[1] - 43.0f, (4 - this.timer) * 60 + 15 | 0xffffff00);
        }
    }

    public void upData() {
        switch (this.state) {
            case 0:
                this.timer++;
                // One more row appears per tick. After seven ticks timer exceeds 6, so all seven
                // rows stay and input is enabled.
                this.shownCount = this.timer;
                if (this.timer > 6) {
                    this.state = 1;
                    this.timer = 0;
                    this.shownCount = 7;
                }
                break;
            case 1:
                this.mc.ui.upData();
                // timer is nonzero here only after a back press. When it reaches 0 the screen
                // starts hiding rows from 6 down.
                if (this.timer > 0) {
                    this.timer--;
                    if (this.timer == 0) {
                        this.state = 2;
                        this.timer = 6;
                        break;
                    }
                }
                break;
            case 2:
                this.timer--;
                // Rows disappear one per tick. At timer -1 nothing is drawn, and control returns
                // to screen 10.
                this.shownCount = this.timer;
                if (this.timer < 0) {
                    System.gc();
                    this.mc.sm.reset();
                    MC.canvasIndex = 10;
                }
                break;
        }
        for (int i = 0; i < 7; i++) {
            // Checked every tick in every state. A task still open whose slot has reached its
            // target is marked reached, and its slot is clamped to the target.
            if (RW[day][i][3] == 0 && RW_JILU[RW[day][i][4]] >= RW_TIAOJIAN[day][i]) {
                RW_JILU[RW[day][i][4]] = RW_TIAOJIAN[day][i];
                RW[day][i][3] = 1;
            }
        }
    }

    public void touchDown(float _x, float _y) {
        if (this.state != 1) {
            return;
        }
        if (Tools.IsPointInRect1(_x, _y, this.BTN_POINT[0], this.BTN_POINT[1], 95.0f, 43.0f)) {
            // Starts the four-tick press countdown that upData turns into the exit sequence.
            this.timer = 4;
            MC.gameSound(1);
            return;
        }
        int i = 0;
        while (i < 7) {
            // Only reached tasks respond, and only inside their claim box, which lies near the
            // button image drawn for that row. The first match handles the touch.
            if (RW[day][i][3] != 1 || !Tools.IsPointInRect1(_x, _y, 440.0f, i * 84 + 180, 40.0f, 24.0f)) {
                i++;
            } else {
                // Adds the reward to the item's count. For example, amount index 2 adds 888. The
                // task is then marked claimed so it cannot be claimed twice, and saved.
                DJ_NUM[RW[day][i][1]] = DJ_NUM[RW[day][i][1]] + this.RW_GETNUM[RW[day][i][2]];
                RW[day][i][3] = 2;
                Data.save();
                MC.gameSound(1);
                return;
            }
        }
    }
}
