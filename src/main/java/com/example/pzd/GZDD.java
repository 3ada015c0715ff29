/*
 * A homing shot whose angles are in degrees, with 0 pointing up and positive values turning right,
 * because each step uses sin for x and -cos for y. It first flies three frames along its launch
 * angle at half of 45 units per frame, then waits five frames in place. After that it takes a
 * target from game.nm and steers toward it while speeding up. updata runs the phases and move does
 * the steering, movement and trail spawning. render draws frames[2] rotated by n until homing
 * starts, then a random frames[0] or frames[1].
 */
package com.example.pzd;

import com.example.ldzz.Game;
import com.example.ldzz.MC;
import com.example.ldzz.Tools;
import com.example.npc.NPC;
import com.g9e.openGL.Image;

public class GZDD extends PZD{
	Image[] frames;

    int phase;
    int timer;

    int halfWidth;
    int halfHeight;

    float forwardSpeed;
    
    final int speedLimit=45;
	final int turnRate=15;

    NPC target;

    float stepX;
    float stepY;

    public GZDD(Image[] images, float startX, float startY,
                            float angle, float radius) {
        this.frames = images;
        this.x = startX;
        this.y = startY;
        this.n = angle;

        this.phase = 0;
        this.timer = 0;
        this.hl = radius;
        this.halfWidth = 18;
        this.halfHeight = 60;

        float radian = (float)(this.n * Math.PI / 180);
        this.stepX = (float) (speedLimit
        		* Math.sin(radian) * 0.5);
        this.stepY = (float) (-speedLimit
        		* Math.cos(radian) * 0.5);

        this.visible = true;
    }

    @Override
    public void dead(Game game) {
        game.tm.create(11, x + (MC.ran.nextInt() % 20), y + (MC.ran.nextInt() % 20), 0, 10);
        this.visible = false;
    }

    @Override
    public void render() {
    	
        if (this.phase < 2) {
        	Tools.paintRotateImage(frames[2], x,y, n, halfWidth, halfHeight, -1);
        } else {
        	Tools.paintRotateImage(frames[Math.abs(MC.ran.nextInt() % 2)], x,y, n, halfWidth, halfHeight, -1);
        }
    }

    @Override
    public void updata(Game game) {
        switch (this.phase) {
        case 0:
            this.timer++;

            x += this.stepX;
            y += this.stepY;

            // timer reaches 1, 2 and 3 over three updates, so phase 0 moves exactly three times;
            // phase 1 leaves x and y unchanged.
            if (this.timer >= 3) {
                this.timer = 0;
                this.phase = 1;
            }
            break;
        case 1:
            this.timer++;

            if (this.timer >= 5) {
                if (game != null) {
                    this.target = game.nm.getNPC();
                }
                // Homing starts at speed 0, so move's turn step, which scales with forwardSpeed,
                // is also 0 on the first call; only a gap under 15 degrees gets closed then.
                this.forwardSpeed = 0.0f;
                this.timer = 0;
                this.phase = 2;
            }
            break;
        case 2:
            this.move(game);

            if (y <= -30 || x < -100 || x > 580) {
                this.visible = false;
            }
            break;
        default:
            break;
        }
    }

    public void move(Game game) {
        // When there is no visible target, the heading aims at 0, straight up. A new target is
        // requested, but it is only used on the next call.
        float targetAngle = 0;
        if (this.target != null) {
            if (this.target.visible) {
                float radians = (float) Math.atan2(this.target.x - x,
                        y - this.target.y);
                targetAngle = 180 * radians / 3.1415f;
            }
            else {
                if (game != null) {
                    this.target = game.nm.getNPC();
                }
            }
        }
        else {
            if (game != null) {
                this.target = game.nm.getNPC();
            }
        }

        // turn towards the target, faster as the shot speeds up
        if (Math.abs(this.n - targetAngle) < turnRate) {
            this.n = targetAngle;
        } else {
            // Each turn goes the short way round by 15 * forwardSpeed / 45, which is 3 degrees at
            // speed 9 and 15 at the cap.
            if (this.n < targetAngle) {
                if (targetAngle - this.n < 180) {
                    this.n += (turnRate * this.forwardSpeed / speedLimit);
                } else {
                    this.n -= (turnRate * this.forwardSpeed / speedLimit);
                }
            } else {
                if ((this.n - targetAngle) < 180) {
                    this.n -= (turnRate * this.forwardSpeed / speedLimit);
                } else {
                    this.n += (turnRate * this.forwardSpeed / speedLimit);
                }
            }
        }

        if (this.n < -180) {
            this.n += 360;
        } else if (this.n > 180) {
            this.n -= 360;
        }

        float radian = (float)(this.n * Math.PI / 180);
        this.stepX = (float) (this.forwardSpeed
        		* Math.sin(radian) * 0.5);
        this.stepY = (float) (-this.forwardSpeed
        		* Math.cos(radian) * 0.5);
        this.x += this.stepX;
        this.y += this.stepY;

        // Speed is raised after each move, so steps cover 0, 1, 2 and so on units. The speed
        // reaches 46 after the 23rd call and is clamped, so every later step covers 22.5 units.
        this.forwardSpeed += 2.0f;
        if (this.forwardSpeed > speedLimit) {
            this.forwardSpeed = speedLimit;
        }

        if (x > -10 && x < 960 + 10) {
            // Two trail points go at random spots along the step just taken, but only while x is
            // inside -10..970.
            for (int i = 0; i < 2; i++) {
            	float delta = MC.ran.nextFloat();
                game.ym.create(1, x - this.stepX * delta, y - this.stepY * delta);
            }
        }
    }

}
