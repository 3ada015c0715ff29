/*
 * A shot that flies straight to a fixed target point at 10 units per frame, lands exactly on it,
 * waits two frames and then climbs upward with growing speed until it is above y -70. The
 * constructor works out the per-frame step and how many frames the flight takes. updata moves
 * through phases 0, 1 and 2, and stepY serves as the climb speed in phase 2. render draws
 * frames[2] until the climb starts, then a random frames[0] or frames[1].
 */
package com.example.pzd;

import com.example.ldzz.Game;
import com.example.ldzz.MC;
import com.example.ldzz.Tools;
import com.g9e.openGL.Image;

public class DD extends PZD {

	final int speedLimit=10;
	
    Image[] frames;
    float targetX;
    float targetY;
    int timer;
    int phase;

    float stepX;
    float stepY;

    public DD(Image[] images, float startX, float startY,
                              float targetX, float targetY, float radius) {
        this.frames = images;
        this.x = startX;
        this.y = startY;
        this.targetX = targetX;
        this.targetY = targetY;

        float deltaX = this.targetX - this.x;
        float deltaY = this.targetY - this.y;
        float distance = (float) Math.sqrt((double) (deltaX * deltaX + deltaY * deltaY));
        
        // The frame count is truncated, so the snap in phase 0 closes any remainder. Example:
        // start (100,505), target (100,200) gives distance 305, timer 30 and stepY -10; after 30
        // updates y is 205, which the snap sets to 200.
        this.timer = (int) (distance / speedLimit);
        this.phase = 0;

        stepX = speedLimit * deltaX / distance;
        stepY = speedLimit * deltaY / distance;

        this.hl = radius;
        this.visible = true;
    }

    @Override
    public void dead(Game game) {
        // Java's remainder keeps the sign of nextInt, so each offset lies in -19..19 and the
        // fourth argument is 0, -1 or -2.
        game.tm.create(10, x + (MC.ran.nextInt() % 20), y + (MC.ran.nextInt() % 20), -Math.abs(MC.ran.nextInt() % 3), 3);
    }

    @Override
    public void render() {
        if (phase < 2) {
        	Tools.drawBitmap(frames[2], x - 18, y - 60,-1);
        } else {
        	Tools.drawBitmap(frames[Math.abs(MC.ran.nextInt() % 2)], x - 18, y - 60,-1);
        }
    }

    @Override
    public void updata(Game game) {
        switch (phase) {
        case 0:
            this.timer--;

            x += stepX;
            y += stepY;

            if (this.timer <= 0) {
                x = this.targetX;
                y = this.targetY;

                this.timer = 2;
                this.phase = 1;
            }
            break;
        case 1:
            this.timer--;
            if (this.timer <= 0) {
                // Clearing stepY starts the climb from rest: the shot rises 0, then 3, 6 and so
                // on, up to 30 units per frame.
                this.stepY = 0;
                this.phase = 2;
            }
            break;
        case 2:
            // rise with increasing speed, leaving smoke behind
            y -= this.stepY;
            this.stepY += 3.0f;
            if (this.stepY >= 30) {
                this.stepY = 30;
            }
            if (x > -10 && x < 810) {
            	
                for (int i = 0; i < 4; i++) {
                    game.ym.create(1, x, y + (MC.ran.nextFloat() * this.stepY));
                }
            }
            if (y <= -70) {
                this.visible = false;
            }
            break;
        default:
            break;
        }
    }
}
