/*
 * Drives a boss through a per-tick state machine. upDate advances the current state, render and
 * renderYing draw the body, launchers, laser and shadow, and isHit applies player damage and can
 * switch the state from outside that loop. After descending to y 250, the boss repeatedly asks
 * change() for a random pattern: idle, volley spread, fanned shots or a laser sweep, and each
 * pattern calls change() again when its timer ends. Half health starts a one-time launcher
 * transformation (states 6 and 7); reaching zero after that starts death state 20. timeCount,
 * currentFrame, laser_stage and wave are shared by upDate and render.
 */
package com.example.npc;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.example.ldzz.BG;
import com.example.ldzz.Game;
import com.example.ldzz.MC;
import com.example.ldzz.NZDManager;
import com.example.ldzz.Player;
import com.example.ldzz.SenceLevel;
import com.example.ldzz.SenceRen;
import com.example.ldzz.Tools;
import com.g9e.openGL.Image;

public class BOSS3 extends NPC {
    // 常量
    final int speedLimit = 15;
    // 帧序号
    int frameCount;
    // 上下移动偏移量
    float moveY, moveX;
    // 本体上下移动偏移量
    float bobbingOffset;
    /**
     * Index 0 turns the two images[1] parts on the body. Indices 1 to 3 are extra angles added to
     * the lower, middle and upper launcher pairs in render; in this class only states 6 and 7
     * change them.
     */
    int[] rotationValues = new int[4];
    // 两个变量控制移动速度
    float velocityX, velocityY;
    /**
     * Outward shift of each launcher pair, where index 0 is the lowest (y - 80) and 2 the highest
     * (y - 130). render subtracts X on the left and adds it on the right, so negative values pull
     * both sides inward and positive Y moves them down.
     */
    float[] launcherOffsetX = new float[] { 0f, 0f, 0f };
    float[] launcherOffsetY = new float[] { 0f, 0f, 0f };
    float bobbingVelocity = 1.2f;
    /**
     * Divisor for the spring pull in movePY, drawn once per boss from getIntRandom(25, 35) so
     * bosses bob at slightly different rates.
     */
    float bobbingFrequency = Tools.getIntRandom(25, 35);
    // 图像集合
    Image[] images;
    /**
     * Laser frames: indices 0 to 9 are the beam, used by render and by the hit width in upDate,
     * and indices 10 to 13 are the charge-up loop.
     */
    Image[] jgim;
    // 运动状态
    int state;
    // 时间标记
    int timeCount;
    // 增加帧序号
    int currentFrame;
    int laserRotation;
    // 激光阶段
    int laser_stage;
    // laser_stage 0：X射线帧动画播放
    // laser_stage 1：机关激光射线播放
    int wave = 0;
    /**
     * Set once, on the first hit at or below half health; isHit only checks for death after it is
     * set.
     */
    boolean enraged;

    /**
     * Starts above the screen at x 270, midway between the 150 and 390 turn points of the moving
     * states, in state -1 so the entrance waits on t_w.
     */
    public BOSS3(Image[] _im, Image[] _jgim, int _level) {
        // 初始化boss
        images = _im;
        jgim = _jgim;
        this.x = 270;
        this.y = -200;
        level = _level;
        this.state = -1;
        timeCount = 0;
        currentFrame = 0;
        laserRotation = 0;
        laser_stage = 0;
        wave = 0;
        // Example: level 1 with Game.nd 1 gives 1500 + 2000 + 1500 = 5000 hp, so rage begins at
        // 2500.
        this.hp = level * 1500 + 2000 + Game.nd * 1500;
        Game.boss_hp = Game.boss_max = (int) hp;
        visible = true;
        enraged = false;
    }

    @Override
    public boolean isHit(float px, float py, float h, Game g) {
        boolean f = false;
        // The hit box is 420 wide around x and takes shots from 50 above the boss origin to just
        // under 10 below it. Every shot inside it costs hp and returns true in any state, the
        // death state included.
        if (Math.abs(x - px) < 210 && (y - py > -10 && y - py < 50)) {
            hp -= h;
            g.tm.create(70, px, py, 0, 0);
            // 愤怒
            if (!enraged) {
                // The two thresholds sit in separate branches, so a hit that takes hp from above
                // half to zero or below only enrages, and the next hit starts death. Entering
                // state 6 here cuts off whatever pattern was running.
                if (hp <= Game.boss_max / 2) {
                    // 介绍进入愤怒 状态
                    this.state = 6;
                    enraged = true;
                }
            } else {
                // The state < 20 test makes this start-of-death block run once, even though hits
                // keep landing during the death animation.
                if (hp <= 0 && state < 20) {
                    // 开始播放死亡动画然后进入死亡动画播放
                    Game.score += 500;
                    frameCount = 0;
                    state = 20;
                    timeCount = 0;
                    g.player.win();
                    Game.boss_max = 0;
                    MC.zdTime = 20;
                }
            }
            f = true;
        }
        return f;
    }

    @Override
    public void dead(Game g) {
    }

    /**
     * Draw order sets the layering: thrusters first, then the six launchers, then the body and its
     * two images[1] parts, and the laser last so it lies on top.
     */
    @Override
    public void render(Canvas g, Paint paint) {
        // 左右喷射口
        Tools.paintScaleBitmap(images[3], x, y - 90 + MC.ran.nextInt(8),
                images[3].size.width / 2f, 130, 1f, 1f, -1);
        // Three thrusters: the centre one at full size and two at 0.7 scale, 70 to each side. Each
        // is shifted down by a random 0 to 7 pixels every frame to make it flicker.
        Tools.paintScaleBitmap(images[3], x - 70,
                y - 90 + MC.ran.nextInt(8), images[3].size.width / 2f,
                130, 0.7f, 0.7f, -1);
        Tools.paintScaleBitmap(images[3], x + 70,
                y - 90 + MC.ran.nextInt(8), images[3].size.width / 2f,
                130, 0.7f, 0.7f, -1);

        // 武器
        Tools.paintRotateImage(images[2],
                x - 95 - launcherOffsetX[2], y - 130 + launcherOffsetY[2],
                rotationValues[3] + 90, 15, 18, -1);
        // With the call above and the one below, this draws the left launchers from upper to lower
        // at base angles 90, 60 and 30 plus rotationValues[3], [2] and [1].
        Tools.paintRotateImage(images[2],
                x - 110 - launcherOffsetX[1], y - 100 + launcherOffsetY[1],
                rotationValues[2] + 60, 15, 18, -1);
        Tools.paintRotateImage(images[2],
                x - 115 - launcherOffsetX[0], y - 80 + launcherOffsetY[0],
                rotationValues[1] + 30, 15, 18, -1);

        // The right launchers mirror the left: the X offset is added instead of subtracted, the
        // angles are negated, and the -1f, 1f arguments flip the image horizontally.
        Tools.paintRotateImage(images[2],
                x + 95 + launcherOffsetX[2], y - 130 + launcherOffsetY[2],
                -90 - rotationValues[3], 15, 18, -1f, 1f, -1);
        Tools.paintRotateImage(images[2],
                x + 110 + launcherOffsetX[1], y - 100 + launcherOffsetY[1],
                -60 - rotationValues[2], 15, 18, -1f, 1f, -1);
        Tools.paintRotateImage(images[2],
                x + 115 + launcherOffsetX[0], y - 80 + launcherOffsetY[0],
                -30 - rotationValues[1], 15, 18, -1f, 1f, -1);

        // 本体
        Tools.drawBitmap(images[0], x - images[0].size.width / 2f,
                y - images[0].size.height / 2f, -1);
        // Both body parts turn by rotationValues[0]; the right one is flipped the same way as the
        // right launchers.
        Tools.paintRotateImage(images[1], x - 70, y - 65, rotationValues[0], 41,
                29, -1);
        Tools.paintRotateImage(images[1], x + 70, y - 65, rotationValues[0], 41,
                29, -1f, 1f, -1);
        // 激光类
        if (state == 3) {
            // Stage 0 loops the charge frames at y + 90. Stage 1 draws beam frame currentFrame
            // from the same point turned 180 degrees, toward the area below y + 90 that the hit
            // test in upDate checks.
            switch (laser_stage) {
                case 0:
                    // currentFrame % 4 keeps the index within 10 to 13 while currentFrame climbs
                    // during stage 0.
                    Tools.drawBitmap(jgim[10 + currentFrame % 4],
                            x - jgim[10 + currentFrame % 4].size.width / 2f,
                            y + 90
                                    - jgim[10 + currentFrame % 4].size.height / 2f,
                            -1);
                    break;
                case 1:
                    Tools.paintRotateImage(jgim[currentFrame], x, y + 90,
                            180, 60, 960, -1);
                default:
                    break;
            }
        }

    }

    @Override
    public void renderYing(Canvas g, Paint paint) {
        // The shadow follows the background offsets BG.yx and BG.yy and is drawn at 0.6 scale.
        Tools.paintScaleBitmap(images[4], x + BG.yx,
                y + BG.yy,
                images[4].size.width / 2f - 50,
                images[4].size.height / 2f, 0.6f, 0.6f, -120);
    }

    /**
     * Called once per tick. Each case advances its own counters or calls change() to pick the next
     * pattern, and every case except 20 ends at the Game.boss_hp copy at the bottom.
     */
    @Override
    public void upDate(Game g) {
        int extraSpeed;
        NZDManager zm = g.nzm;
        switch (state) {
            case -1:
                // Counts down the inherited t_w; the descent starts on the tick it reaches exactly
                // 0.
                t_w--;
                if (t_w == 0)
                    state = 0;
                break;
            case 0:
                // Descends 15 per tick. From y -200 it passes 250 on the 31st tick, and y is
                // clamped there so the bobbing always starts from the same point.
                y = y + 15;
                if (y > 250) {
                    y = 250;
                    state = 1;
                    timeCount = 0;
                }
                break;
            case 1:
                // 情况一，停留在中央
                timeCount--;
                // Entered from state 0 with timeCount 0, the first tick drops it to -1 and calls
                // change() at once. A later idle pick from change() sets a getIntRandom(20, 80)
                // tick wait.
                if (timeCount <= 0)
                    change();
                movePY();
                break;
            case 2:
                // 情况二，四处移动
                x += velocityX;
                // timeCount starts at 0 from change() and is raised before the checks, so the
                // first volley check that can pass is tick 20.
                timeCount++;
                if (timeCount < 50) {
                    // The volleys fire at ticks 20, 22, 24, 40, 42 and 44. extraSpeed is timeCount % 10,
                    // which gives 0, 2 and 4, so each later volley in a group is faster. Example
                    // with nd = 1: speeds are 5, 7 and 9, and there are 4 × 12 = 48 bullets per
                    // volley.
                    if (timeCount % 20 == 0) {
                        extraSpeed = timeCount % 10;
                        // Each pass of i adds a bullet in each of six directions 60 degrees apart,
                        // from both side launchers, and turns the set by (7 - nd) degrees. A
                        // higher nd gives more passes but tighter spacing. Example with nd 1: i
                        // from 0 to 3 gives 170, 176, 182 and 188 for the first direction.
                        for (int i = 0; i < Game.nd + 3; i += 1) {
                            zm.createByN(1, x - 70, y - 10,
                                    -10 + (7 - Game.nd) * i + 180,
                                    Game.nd + 4 + extraSpeed);
                            zm.createByN(1, x - 70, y - 10,
                                    50 + (7 - Game.nd) * i + 180,
                                    Game.nd + 4 + extraSpeed);
                            zm.createByN(1, x - 70, y - 10,
                                    110 + (7 - Game.nd) * i + 180,
                                    Game.nd + 4 + extraSpeed);
                            zm.createByN(1, x - 70, y - 10,
                                    170 + (7 - Game.nd) * i + 180,
                                    Game.nd + 4 + extraSpeed);
                            zm.createByN(1, x - 70, y - 10,
                                    230 + (7 - Game.nd) * i + 180,
                                    Game.nd + 4 + extraSpeed);
                            zm.createByN(1, x - 70, y - 10,
                                    290 + (7 - Game.nd) * i + 180,
                                    Game.nd + 4 + extraSpeed);

                            zm.createByN(1, x + 70, y - 10,
                                    -10 + (7 - Game.nd) * i + 180,
                                    Game.nd + 4 + extraSpeed);
                            zm.createByN(1, x + 70, y - 10,
                                    50 + (7 - Game.nd) * i + 180,
                                    Game.nd + 4 + extraSpeed);
                            zm.createByN(1, x + 70, y - 10,
                                    110 + (7 - Game.nd) * i + 180,
                                    Game.nd + 4 + extraSpeed);
                            zm.createByN(1, x + 70, y - 10,
                                    170 + (7 - Game.nd) * i + 180,
                                    Game.nd + 4 + extraSpeed);
                            zm.createByN(1, x + 70, y - 10,
                                    230 + (7 - Game.nd) * i + 180,
                                    Game.nd + 4 + extraSpeed);
                            zm.createByN(1, x + 70, y - 10,
                                    290 + (7 - Game.nd) * i + 180,
                                    Game.nd + 4 + extraSpeed);
                        }
                    }

                    // The second volley of each group uses bases 30 degrees further round, so it
                    // fills the gaps of the first.
                    if (timeCount % 20 == 2) {
                        extraSpeed = timeCount % 10;
                        for (int i = 0; i < Game.nd + 3; i += 1) {
                            zm.createByN(1, x - 70, y - 10,
                                    20 + (7 - Game.nd) * i + 180,
                                    Game.nd + 4 + extraSpeed);
                            zm.createByN(1, x - 70, y - 10,
                                    80 + (7 - Game.nd) * i + 180,
                                    Game.nd + 4 + extraSpeed);
                            zm.createByN(1, x - 70, y - 10,
                                    140 + (7 - Game.nd) * i + 180,
                                    Game.nd + 4 + extraSpeed);
                            zm.createByN(1, x - 70, y - 10,
                                    200 + (7 - Game.nd) * i + 180,
                                    Game.nd + 4 + extraSpeed);
                            zm.createByN(1, x - 70, y - 10,
                                    260 + (7 - Game.nd) * i + 180,
                                    Game.nd + 4 + extraSpeed);
                            zm.createByN(1, x - 70, y - 10,
                                    320 + (7 - Game.nd) * i + 180,
                                    Game.nd + 4 + extraSpeed);

                            zm.createByN(1, x + 70, y - 10,
                                    20 + (7 - Game.nd) * i + 180,
                                    Game.nd + 4 + extraSpeed);
                            zm.createByN(1, x + 70, y - 10,
                                    80 + (7 - Game.nd) * i + 180,
                                    Game.nd + 4 + extraSpeed);
                            zm.createByN(1, x + 70, y - 10,
                                    140 + (7 - Game.nd) * i + 180,
                                    Game.nd + 4 + extraSpeed);
                            zm.createByN(1, x + 70, y - 10,
                                    200 + (7 - Game.nd) * i + 180,
                                    Game.nd + 4 + extraSpeed);
                            zm.createByN(1, x + 70, y - 10,
                                    260 + (7 - Game.nd) * i + 180,
                                    Game.nd + 4 + extraSpeed);
                            zm.createByN(1, x + 70, y - 10,
                                    320 + (7 - Game.nd) * i + 180,
                                    Game.nd + 4 + extraSpeed);
                        }
                    }

                    // The third volley repeats the first volley's angles but spawns at y instead
                    // of y - 10.
                    if (timeCount % 20 == 4) {
                        extraSpeed = timeCount % 10;
                        for (int i = 0; i < Game.nd + 3; i += 1) {
                            zm.createByN(1, x - 70, y,
                                    -10 + (7 - Game.nd) * i + 180,
                                    Game.nd + 4 + extraSpeed);
                            zm.createByN(1, x - 70, y,
                                    50 + (7 - Game.nd) * i + 180,
                                    Game.nd + 4 + extraSpeed);
                            zm.createByN(1, x - 70, y,
                                    110 + (7 - Game.nd) * i + 180,
                                    Game.nd + 4 + extraSpeed);
                            zm.createByN(1, x - 70, y,
                                    170 + (7 - Game.nd) * i + 180,
                                    Game.nd + 4 + extraSpeed);
                            zm.createByN(1, x - 70, y,
                                    230 + (7 - Game.nd) * i + 180,
                                    Game.nd + 4 + extraSpeed);
                            zm.createByN(1, x - 70, y,
                                    290 + (7 - Game.nd) * i + 180,
                                    Game.nd + 4 + extraSpeed);

                            zm.createByN(1, x + 70, y,
                                    -10 + (7 - Game.nd) * i + 180,
                                    Game.nd + 4 + extraSpeed);
                            zm.createByN(1, x + 70, y,
                                    50 + (7 - Game.nd) * i + 180,
                                    Game.nd + 4 + extraSpeed);
                            zm.createByN(1, x + 70, y,
                                    110 + (7 - Game.nd) * i + 180,
                                    Game.nd + 4 + extraSpeed);
                            zm.createByN(1, x + 70, y,
                                    170 + (7 - Game.nd) * i + 180,
                                    Game.nd + 4 + extraSpeed);
                            zm.createByN(1, x + 70, y,
                                    230 + (7 - Game.nd) * i + 180,
                                    Game.nd + 4 + extraSpeed);
                            zm.createByN(1, x + 70, y,
                                    290 + (7 - Game.nd) * i + 180,
                                    Game.nd + 4 + extraSpeed);
                        }
                    }
                } else if (timeCount >= 80) {
                    // Between ticks 50 and 79 the boss only moves. At 80, change() picks the next
                    // pattern. The reset that follows overwrites the timeCount change() chose, so
                    // an idle pick comes back to change() on the next tick.
                    change();
                    timeCount = 0;
                }
                // The bounce forces the sign of velocityX instead of negating it. A boss still
                // past an edge on the next tick therefore keeps heading back and cannot flip back
                // and forth.
                if (x < 150)
                    velocityX = Math.abs(velocityX);
                else if (x > 390)
                    velocityX = -Math.abs(velocityX);
                movePY();
                break;

            case 3:
                // 情况3 使用激光
                switch (laser_stage) {
                    // Stage 0 raises currentFrame every second tick, so it reaches 10 at tick 20.
                    // The stage then ends and both counters reset for the beam.
                    case 0:
                        timeCount++;
                        if (timeCount % 2 == 0) {
                            currentFrame++;
                        }
                        // 播放完了，取消播放
                        if (timeCount >= 20) {
                            timeCount = 0;
                            currentFrame = 0;
                            // 切换播放播放
                            laser_stage = 1;
                        }
                        Game.boss_hp = (int) hp;
                        break;
                    case 1:
                        timeCount++;
                        // Stage 1 steps every third tick. Wave 0 reaches frame 9 at tick 27 and
                        // switches to wave 1 at tick 30. Wave 1 brings the frame back to 0 by tick
                        // 57, and change() ends the laser at tick 60.
                        if (timeCount % 3 == 0) {
                            switch (wave) {
                                case 0:
                                    currentFrame++;
                                    // The beam frame grows to 9 and then shrinks to 0 in steps
                                    // every 3 ticks. The clamps keep currentFrame within jgim
                                    // indices 0 to 9 for both drawing and the hit width.
                                    if (currentFrame > 9) {
                                        currentFrame = 9;
                                        // 波发送
                                        wave = 1;
                                    }
                                    break;
                                case 1:
                                    currentFrame--;
                                    if (currentFrame < 0) {
                                        currentFrame = 0;
                                        // 播放完成后设置状态
                                        change();
                                    }
                                    break;
                                default:
                                    break;
                            }

                        }

                        // 激光命中判定，在激光存在情况下才会进行判断
                        if (Math.abs(x - Player.x) < jgim[currentFrame].size.width / 2f
                                && y - Player.y < -90) {
                            // The player is hit only when Player.x is within half the width of the
                            // current beam frame and Player.y is more than 90 below y. The danger
                            // width therefore grows and shrinks with the beam, and the test runs
                            // on every tick of stage 1.
                            g.player.isHit(Player.x, Player.y);
                        }
                        Game.boss_hp = (int) hp;
                        break;
                    default:
                        break;
                }

                break;
            case 4:
                // 情况四，四处移动并使用衰减子弹
                x += velocityX;
                timeCount++;
                // Ticks 1 to 19 fire a six-bullet launcher spread on every tick. Ticks below 100
                // also add a centre fan at each multiple of 8 and, when nd is 2 or more, a
                // four-bullet fan 4 ticks later. Ticks 100 to 150 only move, and change() runs
                // from tick 151.
                if (timeCount < 100) {
                    if (timeCount < 20) {
                        zm.createByN(2, x - 70, y - 10, 180, 15);
                        zm.createByN(2, x - 75, y - 10, 180 + 30, 15);
                        zm.createByN(2, x - 65, y - 10, 180 - 30, 15);

                        zm.createByN(2, x + 70, y - 10, 180, 15);
                        zm.createByN(2, x + 65, y - 10, 180 + 30, 15);
                        zm.createByN(2, x + 75, y - 10, 180 - 30, 15);
                    }

                    // Five bullets 15 degrees apart cover 150 to 210. The nd >= 2 fan at 158, 173,
                    // 187 and 202 sits between them.
                    if (timeCount % 8 == 0) {
                        zm.createByN(2, x, y + 80, 180, 15);
                        zm.createByN(2, x, y + 80, 180 + 15, 15);
                        zm.createByN(2, x, y + 80, 180 - 15, 15);
                        zm.createByN(2, x, y + 80, 180 + 30, 15);
                        zm.createByN(2, x, y + 80, 180 - 30, 15);
                    }

                    else if (timeCount % 8 == 4 && Game.nd >= 2) {
                        zm.createByN(2, x, y + 80, 180 - 7, 15);
                        zm.createByN(2, x, y + 80, 180 + 7, 15);
                        zm.createByN(2, x, y + 80, 180 + 22, 15);
                        zm.createByN(2, x, y + 80, 180 - 22, 15);
                    }
                } else if (timeCount > 150) {
                    change();
                }
                if (x < 150)
                    velocityX = Math.abs(velocityX);
                else if (x > 390)
                    velocityX = -Math.abs(velocityX);
                movePY();
                break;
            // 情况六与七，进入愤怒时发射器变形
            case 6:
                // Over 5 ticks the launcher angles fall by 6 to -30, and the offsets move by -4 in
                // X and +5 in Y to -20 and 25. Both clamps land on the same tick, which moves on
                // to state 7 with timeCount 0.
                rotationValues[1] -= 6;
                rotationValues[2] -= 6;
                rotationValues[3] -= 6;

                if (rotationValues[1] <= -30) {
                    rotationValues[1] = -30;
                    rotationValues[2] = -30;
                    rotationValues[3] = -30;
                }

                launcherOffsetX[0] -= 4f;
                launcherOffsetY[0] += 5f;

                launcherOffsetX[1] -= 4f;
                launcherOffsetY[1] += 5f;

                launcherOffsetX[2] -= 4f;
                launcherOffsetY[2] += 5f;

                if (launcherOffsetX[0] <= -20) {
                    launcherOffsetX[0] = -20;
                    launcherOffsetY[0] = 25;

                    launcherOffsetX[1] = -20;
                    launcherOffsetY[1] = 25;

                    launcherOffsetX[2] = -20;
                    launcherOffsetY[2] = 25;
                    state = 7;
                    timeCount = 0;
                }
                break;
            case 7:
                // Angles climb by 10 per tick from -30. On the eighth tick they reach 50 and are
                // pinned at 70; every later tick adds 10 and the clamp resets them to 70.
                rotationValues[1] += 10;
                rotationValues[2] += 10;
                rotationValues[3] += 10;

                if (rotationValues[1] >= 50) {
                    rotationValues[1] = 50 + 20;
                    rotationValues[2] = 50 + 20;
                    rotationValues[3] = 50 + 20;
                }

                // The middle and upper pairs swing back out by 4 and 6 per tick and reach 12 and
                // 28 together after 8 ticks, while the lowest pair stays at -20. From the clamp
                // tick on, timeCount counts to 11 before change() resumes the attack patterns.
                launcherOffsetX[1] += 4f;

                launcherOffsetX[2] += 6f;

                if (launcherOffsetX[1] >= 12) {
                    launcherOffsetX[1] = 12;
                    launcherOffsetX[2] = 28;
                    timeCount++;
                    if (timeCount > 10) {
                        change();
                    }
                }
                break;
            case 20:
                // boss死亡阶段

                frameCount++;

                // Each tick makes six tries, and each must pass two 50% rolls, giving a 25%
                // chance. Half of them fall within a band 460 wide above the centre, the other
                // half within one 150 wide and 340 tall.
                for (int i = 0; i < 3; i += 1) {
                    if (MC.ran.nextFloat() < 0.5
                            && MC.ran.nextFloat() < 0.5) {
                        g.tm.create(Tools.getIntRandom(1, 3),
                                x + Tools.getIntRandom(-230, 230),
                                y + Tools.getIntRandom(-120, 0),
                                0, Tools.getIntRandom(6, 15));
                    }
                    if (MC.ran.nextFloat() < 0.5
                            && MC.ran.nextFloat() < 0.5) {
                        g.tm.create(Tools.getIntRandom(1, 3),
                                x + Tools.getIntRandom(-75, 75),
                                y + Tools.getIntRandom(-170, 170),
                                0, Tools.getIntRandom(6, 15));
                    }
                }
                // After 70 ticks the boss is hidden; on level index 8 it also adds to RW_JILU[9].
                if (frameCount > 70) {
                    visible = false;
                    if (SenceLevel.levelIndex == 8) {
                        SenceRen.RW_JILU[9]++;
                    }
                }
                // Returning skips the Game.boss_hp copy; isHit already set boss_max to 0 when it
                // entered this state.
                return;
            default:
                break;
        }
        Game.boss_hp = (int) hp;
    }

    /**
     * A spring around the rest point: y and bobbingOffset move together, and the velocity is
     * pulled back by bobbingOffset / bobbingFrequency. With frequency 30 and start velocity 1.2,
     * the first step moves 1.2 and drops the velocity to 1.16. The swing is about ±6.6 pixels (1.2
     * × √30), with a period of about 34 ticks (2π√30). The values persist, so states that skip
     * movePY resume the swing where it stopped.
     */
    public void movePY() {
        y += bobbingVelocity;
        bobbingOffset += bobbingVelocity;
        bobbingVelocity -= bobbingOffset / bobbingFrequency;
    }

    /**
     * Maps r to patterns: below 10 is idle (state 1), 10 to 39 moving volleys (state 2), 40 to 79
     * fanned shots (state 4) and 80 to 99 the laser (state 3). Each pick resets the counters its
     * state reads. A value that matches no branch leaves state and timeCount as they were.
     */
    public void change() {
        int r = Tools.getIntRandom(10, 100);
        if (r < 10) {
            timeCount = Tools.getIntRandom(20, 80);
            state = 1;// 静置
        }
        else if (r < 40) {
            // The moving patterns start in a random direction at speed 5; the bounce at 150 and
            // 390 in upDate keeps that speed.
            if (MC.ran.nextFloat() < 0.5)
                velocityX = 5;
            else
                velocityX = -5;
            timeCount = 0;
            state = 2;// 四处移动
        }
        else if (r < 80) {
            if (MC.ran.nextFloat() < 0.5)
                velocityX = 5;
            else
                velocityX = -5;
            timeCount = 0;
            state = 4;// 衰减子弹
        }
        else if (r < 100) {
            // laser_stage and wave need resetting here: a finished laser leaves them at 1, and a
            // rage interrupt can leave them mid-sequence.
            timeCount = 0;
            laser_stage = 0;
            wave = 0;
            state = 3;// 激光
        }

    }
}
