/*
 * A boss enemy run by a per-frame state machine held in mode. upDate advances the current mode
 * each frame, fires bullets through NZDManager, and calls change() to pick the next attack. render
 * and renderYing draw the body, the swinging limbs, the clones and the shadow from the same offset
 * and spread fields. isHit tests hit boxes that depend on mode and moves to the death mode 20 when
 * hp runs out. The static Game fields boss_hp, boss_max, score and nd are shared with the rest of
 * the game.
 */
package com.example.npc;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.example.ldzz.BG;
import com.example.ldzz.Game;
import com.example.ldzz.MC;
import com.example.ldzz.NZDManager;
import com.example.ldzz.SenceLevel;
import com.example.ldzz.SenceRen;
import com.example.ldzz.Tools;
import com.g9e.openGL.Image;

public class BOSS5 extends NPC {
    /**
     * Destination chosen by change() for the straight glide in mode 3.
     */
    float targetX, targetY;
    /**
     * Per-frame step. velocityX is also reused as the horizontal speed in modes 4 and 6.
     */
    float velocityX, velocityY;
    /**
     * Pixels per frame for the mode 3 glide. change() derives the velocity and the frame count
     * from it.
     */
    final int speed = 15;
    float bounceVelocity = 1.2f;
    /**
     * bounceOffset is the displacement from the rest height. movePY adds it to y and pulls it back
     * toward zero.
     */
    float bounceOffset;
    /**
     * Larger values give a slower, wider bob. Each boss gets its own value, so two bosses do not
     * bob in step.
     */
    float bounceDamping = Tools.getIntRandom(25,35);
    Image[] images;//贴图
    int mode;//阶段
    int timer;
    /**
     * swingAngle is the limb angle in degrees, kept between -45 and 45 in mode 4. state is the
     * swing direction.
     */
    int swingAngle, state;
    /**
     * Sub-step of the mode 7 shake (0, 1, 2). It is also passed to the clone draw call in render.
     */
    int phase;
    /**
     * Frames spent in the current shake sub-step.
     */
    int time;
    /**
     * Draw offset for the body. Mode 8 pushes offsetY down off the screen, and mode 13 brings it
     * back to 0.
     */
    float offsetX, offsetY;
    float scale;
    float bulletSpeed;
    /**
     * Distance of the two clones from the centre. It grows to (160, 120) in mode 10 and shrinks
     * back in mode 12.
     */
    float spreadX, spreadY;
    /**
     * OR'd into the low byte of the clone colour in render.
     */
    int alpha;
    /**
     * Frames spent in the death mode 20.
     */
    int fireTimer;
    boolean dormant;//休眠

    public BOSS5(Image[] _im, int _level) {
        images = _im;
        x = 270;
        y = -200;
        level = _level;
        mode = -1;
        timer = 0;
        swingAngle = 0;
        state = 0;//0为向左摆动，1为向右
        phase = 0;
        time = 0;
        offsetX = 0;
        offsetY = 0;
        scale = 1.0f;
        bulletSpeed = 0.0f;
        spreadX = 0.0f;
        spreadY = 0.0f;
        // Example: level 1 with nd 0 gives 1500 + 2000 = 3500 hp. Level 3 with nd 2 gives 4500 +
        // 2000 + 3000 = 9500.
        hp =level*1500+2000 + Game.nd*1500;
        // Both HUD values start full. isHit zeroes boss_max on death.
        Game.boss_hp = Game.boss_max = (int) hp;
        visible = true;
        dormant = false;
    }

    @Override
    public boolean isHit(float zx, float zy, float h, Game game) {
        boolean b = false;
        // Modes -1 and 20 match no case, so the boss cannot be hit while it waits off screen or
        // while it dies.
        switch (mode) {
            //头，身体
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
                // Body box: within 55 px of x and 30 to 90 px above the centre, or a wider 135 px
                // band from 30 above to 70 below.
                if (Math.abs(x - zx) < 55 && y - zy < 90 && y - zy > 30 || Math.abs(x - zx) < 135 && y - zy < 30 && y - zy > -70) {
                    hp -= h;
                    game.tm.create(70, zx, zy, 0, 0);
                    // Switches to mode 20 with fireTimer reset so the death sequence starts from
                    // frame 0. Game.boss_max is zeroed and the player's win is triggered.
                    if (hp <= 0 && mode < 20) {
                        Game.score += 500;//加分
                        fireTimer = 0;
                        mode = 20;
                        timer = 0;
                        game.player.win();
                        Game.boss_max = 0;
                        MC.zdTime = 20;
                    }
                    b = true;
                }
                break;
            //触手
            case 8:
            case 9:
            case 10:
            case 12:
            case 13:
                // Only a narrow 70 px box near the centre can be hit while the body is off screen
                // or returning.
                if (Math.abs(x - zx) < 70 && y - zy < 20 && y - zy > -40) {
                    hp -= h;
                    game.tm.create(70, zx, zy, 0, 0);
                    if (hp <= 0 && mode < 20) {
                        Game.score += 500;//加分
                        fireTimer = 0;
                        mode = 20;
                        timer = 0;
                        game.player.win();
                        Game.boss_max = 0;
                        MC.zdTime = 20;
                    }
                    b = true;
                }
                break;
            case 11:
                // Three boxes in mode 11: the centre, plus one at each clone, which sits spreadX
                // to the side and spreadY higher.
                if (Math.abs(x - zx) < 70 && y - zy < 0 && y - zy > -30 || Math.abs(x - zx - spreadX) < 70 && y - zy - spreadY < 0 && y - zy - spreadY > -30 || Math.abs(x - zx + spreadX) < 70 && y - zy - spreadY < 0 && y - zy - spreadY > -30) {
                    hp -= h;
                    game.tm.create(70, zx, zy, 0, 0);
                    if (hp <= 0 && mode < 20) {
                        Game.score += 500;//加分
                        fireTimer = 0;
                        mode = 20;
                        timer = 0;
                        game.player.win();
                        Game.boss_max = 0;
                        MC.zdTime = 20;
                    }
                    b = true;
                }
        }
        return b;
    }

    @Override
    public void dead(Game g) {

    }

    @Override
    public void render(Canvas g, Paint paint) {
        // Drawn first so it sits behind the body. Its y jitters by a random 0 to 7 px each frame.
        Tools.paintScaleBitmap(images[3], x + offsetX, y - 80 + MC.ran.nextInt(8) + offsetY, images[3].size.width / 2.0f, 130, 1.2f, 1.2f, 0xffffffff);//背景模糊
        Tools.drawBitmap(images[0], x - images[0].size.width / 2.0f + offsetX, y - images[0].size.height / 2.0f + offsetY, 0xffffffff);
        // The limbs sit 90 px either side of the centre. The right one takes the negated angle and
        // extra -1, 1 arguments, so the pair swings symmetrically.
        Tools.paintRotateImage(images[2], x - 90 + offsetX, y + offsetY, swingAngle, 35, 50, 0xffffffff);
        Tools.paintRotateImage(images[2], x + 90 + offsetX, y + offsetY, -swingAngle, 35, 50, -1, 1, 0xffffffff);
        // Drawn without offsetX/offsetY, so this part stays at x, y while the body slides away in
        // modes 8 to 13.
        Tools.drawBitmap(images[1], x - images[1].size.width / 2.0f, y - images[1].size.height / 2.0f + 25, 0xffffffff);
        if (mode >= 9 && mode <= 12) {
            // The clones are drawn only in modes 9 to 12, at ±spreadX and spreadY higher, using
            // the flickering alpha.
            Tools.paintScaleBitmap(images[1], x - spreadX, y + 25 - spreadY, images[1].size.width / 2.0f, images[1].size.height / 2.0f, scale, scale, phase, 0xffffff00 | alpha);
            Tools.paintScaleBitmap(images[1], x + spreadX, y + 25 - spreadY, images[1].size.width / 2.0f, images[1].size.height / 2.0f, scale, scale, phase, 0xffffff00 | alpha);
        }
    }

    @Override
    public void renderYing(Canvas g, Paint paint) {
        // The shadow follows the visible parts. Modes 8 to 12 draw images[5] and no offset, mode
        // 13 adds the returning body, and modes -1 and 20 draw none.
        switch (mode) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
                Tools.paintScaleBitmap(images[4], x + BG.yx + offsetX, y + BG.yy + offsetY - 70, images[4].size.width / 2.0f, images[4].size.height / 2.0f, 0.6f, 0.6f, 0xffffff88);
                break;
            case 8:
            case 9:
                Tools.paintScaleBitmap(images[5], x + BG.yx, y + BG.yy - 70, images[5].size.width / 2.0f, images[5].size.height / 2.0f, 0.6f, 0.6f, 0xffffff88);
                break;
            case 10:
            case 11:
            case 12:
                Tools.paintScaleBitmap(images[5], x + BG.yx, y + BG.yy - 70, images[5].size.width / 2.0f, images[5].size.height / 2.0f, 0.6f, 0.6f, 0xffffff88);
                // Shadows for the two clones, placed with the same spread as render.
                Tools.paintScaleBitmap(images[5], x + BG.yx - spreadX, y + BG.yy - spreadY - 70, images[5].size.width / 2.0f, images[5].size.height / 2.0f, 0.6f, 0.6f, 0xffffff88);
                Tools.paintScaleBitmap(images[5], x + BG.yx + spreadX, y + BG.yy - spreadY - 70, images[5].size.width / 2.0f, images[5].size.height / 2.0f, 0.6f, 0.6f, 0xffffff88);
                break;
            case 13:
                Tools.paintScaleBitmap(images[5], x + BG.yx, y + BG.yy - 70, images[5].size.width / 2.0f, images[5].size.height / 2.0f, 0.6f, 0.6f, 0xffffff88);
                Tools.paintScaleBitmap(images[4], x + BG.yx + offsetX, y + BG.yy + offsetY - 70, images[4].size.width / 2.0f, images[4].size.height / 2.0f, 0.6f, 0.6f, 0xffffff88);
                break;
        }
    }

    @Override
    public void upDate(Game game) {
        NZDManager zm = game.nzm;
        switch (mode) {
            // Counts down the inherited t_w before entering.
            case -1://屏幕外等待
                t_w--;
                if (t_w == 0) {
                    mode = 0;
                }
                break;
            case 0: // 进场阶段
                // Starting at y = -200, y goes past 250 on the 31st frame and is clamped to 250.
                y += 15;
                if (y > 250) {
                    y = 250;
                    mode = 1;
                    // With timer at 0, mode 1 calls change() on the very next frame.
                    timer = 0;
                }
                break;
            case 1: // 休息
                timer--;
                if (timer <= 0) {
                    change();
                }
                movePY();
                break;
            case 2: // 向下喷毒
                timer++;
                // Only true at timer 4, so the burst fires once. It has 10 spokes 36° apart with
                // 12 bullets each, fanned around the spoke. The centre bullet is fastest (11), and
                // the speed drops toward the edges.
                if (timer < 5 && timer % 5 == 4) {
                    for (int i = 0; i < 10; i++) {
                        zm.createByN(1, x, y + 80, i * 36 + 180, 11);
                        zm.createByN(1, x, y + 80, i * 36 + 182, 10);
                        zm.createByN(1, x, y + 80, i * 36 + 178, 10);
                        zm.createByN(1, x, y + 80, i * 36 + 185, 9);
                        zm.createByN(1, x, y + 80, i * 36 + 175, 9);
                        zm.createByN(1, x, y + 80, i * 36 + 188, 8);
                        zm.createByN(1, x, y + 80, i * 36 + 172, 8);
                        zm.createByN(1, x, y + 80, i * 36 + 190, 7);
                        zm.createByN(1, x, y + 80, i * 36 + 170, 7);
                        zm.createByN(1, x, y + 80, i * 36 + 192, 6);
                        zm.createByN(1, x, y + 80, i * 36 + 168, 6);
                        zm.createByN(1, x, y + 80, i * 36 + 162, 5);
                    }
                } else if (timer >= 50) {
                    // The boss stays in this mode until frame 50 so the burst can clear before the
                    // next attack.
                    change();
                }
                movePY();
                break;
            case 3: // 移动阶段
                x += velocityX;
                y += velocityY;
                timer--;
                // The loop runs timer+1 frames, so the boss moves one step too far. Snapping to
                // the target removes that overshoot. The move then chains into the mode 5 fan,
                // with timer at 0.
                if (timer < 0) {
                    timer = 0;
                    x = targetX;
                    y = targetY;
                    mode = 5;
                }
                movePY();
                break;
            case 4: // 毒牙
                x += velocityX;
                timer++;
                if (timer < 100) {
                    // With nd 0 this fires every third frame, and with nd 2 it fires every frame.
                    if (timer % (3 - Game.nd) == 0) {
                        zm.createByN(2, x, y + 80, 180, 15);
                        zm.createByN(2, x, y + 80, 210, 15);
                        zm.createByN(2, x, y + 80, 150, 15);
                    }
                    switch (state) {
                        case 0:
                            // 5° per frame between ±45°, so one full swing takes 36 frames.
                            swingAngle += 5;
                            if (swingAngle >= 45) {
                                swingAngle = 45;
                                state = 1;
                            }
                            break;
                        case 1:
                            swingAngle -= 5;
                            if (swingAngle <= -45) {
                                swingAngle = -45;
                                state = 0;
                            }
                            break;
                    }
                    if (timer % (3 - Game.nd) == 0) {
                        // Finds the limb tip from the current angle. At 0° dx is 0 and dy is 40,
                        // so shots leave at x∓85, y+35, mirrored left to right.
                        float jiao = (float) (swingAngle * Math.PI / 180);
                        float dx = (float) (35 * Math.sin(jiao));
                        float dy = (float) (40 * Math.cos(jiao));
                        zm.createByN(2, x - 85 - dx, y - 5 + dy, swingAngle - 180, 20);
                        zm.createByN(2, x + 85 + dx, y - 5 + dy, 180 - swingAngle, 20);
                    }
                } else if (timer < 150) {
                    // Angles stay multiples of 5, so stepping by 5 lands exactly on 0. change() is
                    // then called.
                    if (swingAngle > 0) {
                        swingAngle -= 5;
                    } else if (swingAngle < 0) {
                        swingAngle += 5;
                    } else {
                        swingAngle = 0;
                        state = 0;
                        change();
                    }
                }
                // Bounces the sideways drift between x 150 and x 390.
                if (x < 150) {
                    velocityX = Math.abs(velocityX);
                } else if (x > 390) {
                    velocityX = -Math.abs(velocityX);
                }
                movePY();
                break;
            case 5: // 散弹
                timer++;
                if (timer <= 30) {
                    if (timer % (3 - Game.nd) == 0) {
                        // Two rings of 6 bullets 60° apart. The left ring turns +5° per frame and
                        // the right one -5°, over timer 1 to 30.
                        zm.createByN(2, x - 90, y, timer * 5 + 0 + 180, 8);
                        zm.createByN(2, x - 90, y, timer * 5 + 60 + 180, 8);
                        zm.createByN(2, x - 90, y, timer * 5 + 120 + 180, 8);
                        zm.createByN(2, x - 90, y, timer * 5 + 180 + 180, 8);
                        zm.createByN(2, x - 90, y, timer * 5 + 240 + 180, 8);
                        zm.createByN(2, x - 90, y, timer * 5 + 300 + 180, 8);
                        zm.createByN(2, x + 90, y, 0 - timer * 5 + 180, 8);
                        zm.createByN(2, x + 90, y, 60 - timer * 5 + 180, 8);
                        zm.createByN(2, x + 90, y, 120 - timer * 5 + 180, 8);
                        zm.createByN(2, x + 90, y, 180 - timer * 5 + 180, 8);
                        zm.createByN(2, x + 90, y, 240 - timer * 5 + 180, 8);
                        zm.createByN(2, x + 90, y, 300 - timer * 5 + 180, 8);
                    }
                } else if (timer >= 50) {
                    // Mode 1 counts timer down, so this gives a 20-frame rest.
                    timer = 20;
                    mode = 1;
                }
                break;
            case 6: // 移动阶段
                // A step of 5 cannot jump over the 40 px band from 250 to 290, so the boss always
                // stops inside it.
                if (x < 250) {
                    x += velocityX;
                } else if (x > 290) {
                    x -= velocityX;
                } else {
                    mode = 7;
                }
                break;
            case 7: // 晃动
                timer++;
                if (timer <= 30) {
                    // Moves -4 px first, then alternates +8 and -8 px, so it shakes around the
                    // starting x for 30 frames.
                    switch (phase) {
                        case 0: // 向左移动
                            time++;
                            x -= 2;
                            if (time >= 2) {
                                phase = 1;
                                time = 0;
                            }
                            Game.boss_hp = (int) hp;
                            break;
                        case 1: // 向右移动
                            time++;
                            x += 2;
                            if (time >= 4) {
                                phase = 2;
                                time = 0;
                            }
                            Game.boss_hp = (int) hp;
                            break;
                        case 2: // 再次向左移动
                            time++;
                            x -= 2;
                            if (time >= 4) {
                                phase = 1;
                                time = 0;
                            }
                            Game.boss_hp = (int) hp;
                            break;
                    }
                    Game.boss_hp = (int) hp;
                } else {
                    timer = 0;
                    mode = 8;
                    // Sets the vertical speed for the mode 8 walls.
                    bulletSpeed = 20.0f;
                }
                break;
            case 8: // 屏幕弹幕
                offsetY += 20;
                timer++;
                if (timer <= 5) {
                    for (int i = 0; i < 15; i++) {
                        // Integer division gives heights 0, 7, ... 98. This builds a V of bullets
                        // from y+155 up to y+57 across ±140 px. The second loop adds outer arms at
                        // ±150 to 195 px.
                        zm.create(2, x + i * 10, y + 155 - i * 105 / 15, 0, bulletSpeed, 0);
                        zm.create(2, x - i * 10, y + 155 - i * 105 / 15, 0, bulletSpeed, 0);
                    }
                    for (int i = 0; i < 10; i++) {
                        zm.create(2, x + 150 + i * 5, y + 50 - i * 12, 0, bulletSpeed, 0);
                        zm.create(2, x - 150 - i * 5, y + 50 - i * 12, 0, bulletSpeed, 0);
                    }
                }
                // At 20 px per frame this takes 53 frames. offsetY then jumps to -600 so that mode
                // 13 can drop the body back in from above.
                if (offsetY >= 1060) {
                    offsetY = -600;
                    timer = 0;
                    mode = 9;
                }
                break;
            case 9: // 模式1结束
                timer++;
                if (timer >= 10) {
                    mode = 10;
                    timer = 0;
                }
                break;
            case 10: // 模式2开始
                // Starting from 0, alpha goes 50, 100, 150, 200, 250, which wraps to 100. The
                // clones therefore flicker between 100 and 200 once spreading starts.
                alpha += 50;
                if (alpha >= 90) {
                    spreadX += 8;
                    spreadY += 6;
                }
                if (alpha > 200) {
                    alpha = 100;
                }
                // 8 and 6 px per frame reach 160 and 120 together after 20 frames.
                if (spreadX >= 160 && spreadY >= 120) {
                    spreadX = 160;
                    spreadY = 120;
                    alpha = 255;
                    timer = 0;
                    mode = 11;
                }
                break;
            case 11: // 散射弹幕
                timer++;
                if (timer <= 20) {
                    zm.createByN(2, x, y + 75, 180, 15);
                    zm.createByN(2, x - 5, y + 75, 210, 15);
                    zm.createByN(2, x + 5, y + 75, 150, 15);
                    zm.createByN(2, x - 160, y + 75 - 120, 180, 15);
                    zm.createByN(2, x - 5 - 160, y + 75 - 120, 210, 15);
                    zm.createByN(2, x + 5 - 160, y + 75 - 120, 150, 15);
                    zm.createByN(2, x + 160, y + 75 - 120, 180, 15);
                    zm.createByN(2, x - 5 + 160, y + 75 - 120, 210, 15);
                    zm.createByN(2, x + 5 + 160, y + 75 - 120, 150, 15);
                } else if (timer < 50) {
                    if (Game.nd == 2) {
                        for (int i = 0; i < 8; i++) {
                            zm.createByN(2, x, y + 75, i * 45 + timer, 20);
                            zm.createByN(2, x - 160, y + 75 - 120, i * 45 + timer, 20);
                            zm.createByN(2, x + 160, y + 75 - 120, i * 45 + timer, 20);
                        }
                    }
                } else if (timer > 70) {
                    timer = 0;
                    mode = 12;
                }
                break;
            case 12: // 恢复原点
                alpha -= 50;
                // From 255 the values are 205, 155, 105, then 55, which resets to 200. The spread
                // shrinks on every frame in which alpha is 205 or below.
                if (alpha <= 205) {
                    spreadX -= 8;
                    spreadY -= 6;
                }
                if (alpha <= 100) {
                    alpha = 200;
                }
                // Exactly 20 equal steps back from 160 and 120 reach 0 together, so the exact
                // comparison matches.
                if (spreadX == 0 && spreadY == 0) {
                    spreadX = 0;
                    spreadY = 0;
                    alpha = 0;
                    timer = 0;
                    mode = 13;
                }
                break;
            case 13: // 模式3
                // Rises from -600 to 0 in 30 frames. Mode 12 left timer at 0, so mode 1 calls
                // change() immediately.
                offsetY += 20; // 下落
                if (offsetY >= 0) {
                    offsetY = 0;
                    mode = 1;
                }
                break;
            case 20://死亡毒液
                fireTimer++;
                for (int i = 0; i < 3; i++) {
                    // Two independent 50% rolls give about a 25% chance per try. There are up to
                    // six particles a frame across the wide and tall boxes.
                    if (MC.ran.nextFloat() < 0.5 && MC.ran.nextFloat() < 0.5) {
                        game.tm.create(Tools.getIntRandom(1, 3), x + Tools.getIntRandom(-230, 230), y + Tools.getIntRandom(-120, 0), 0, Tools.getIntRandom(6, 15));
                    }
                    if (MC.ran.nextFloat() < 0.5 && MC.ran.nextFloat() < 0.5) {
                        game.tm.create(Tools.getIntRandom(1, 3), x + Tools.getIntRandom(-75, 75), y + Tools.getIntRandom(-170, 170), 0, Tools.getIntRandom(6, 15));
                    }
                }
                if (fireTimer > 70) {
                    visible = false;
                    if (SenceLevel.levelIndex == 8) SenceRen.RW_JILU[9]++;
                }
                // Returns early, so the boss_hp sync below is skipped during death.
                return;
        }
        // Copies hp to the HUD every frame for all modes except 20.
        Game.boss_hp = (int) hp;

    }

    /**
     * A spring bob: the offset moves by the velocity, and the velocity is pulled back by
     * offset/bounceDamping. With a damping of 30 the period is roughly 2π·√30 ≈ 34 frames, with
     * about ±6 px of movement.
     */
    public void movePY() {
        y += bounceVelocity;
        bounceOffset += bounceVelocity;
        bounceVelocity -= bounceOffset / bounceDamping;
    }

    public void change() {
        // The bands above 10 are 30, 40, 20 and 30 wide, for modes 2, 4, 3 and 6.
        int p = Tools.getIntRandom(10, 130);
        if (p < 10) {
            timer = Tools.getIntRandom(20, 40);
            mode = 1;
        } else if (p < 40) {
            timer = 0;
            mode = 2;
        } else if (p < 80) {
            // Picks a random starting direction for the mode 4 sweep.
            if (MC.ran.nextFloat() < 0.5) {
                velocityX = 5;
            } else {
                velocityX = -5;
            }
            timer = 0;
            mode = 4;
        } else if (p < 100) {
            targetX = Tools.getIntRandom(180, 360);
            targetY = Tools.getIntRandom(150, 350);
            float dx = targetX - x;
            float dy = targetY - y;
            float dist = (float) Math.sqrt(dx * dx + dy * dy);
            // A zero distance would divide by zero, so it picks again.
            if (dist == 0) {
                change();
            } else {
                // Example: from (270, 250) to (360, 370), dx is 90, dy is 120 and dist is 150.
                // That gives a velocity of (9, 12) and timer 10.
                velocityX = speed * dx / dist;
                velocityY = speed * dy / dist;
                timer = (int) (dist / speed);
                mode = 3;
            }
        } else if (p < 130) {
            // Only the speed matters here. Mode 6 takes the sign from which side of the 250 to 290
            // band the boss is on.
            velocityX = 5;
            timer = 0;
            mode = 6;
            scale = 1.0f;
        }
    }
}
