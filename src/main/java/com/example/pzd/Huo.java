/*
 * A particle whose position each frame is the player's current position plus an offset that grows
 * along angle n. The constructor converts n from degrees to radians. When its random lifetime runs
 * out, the particle detaches and keeps its last frame's motion with strong damping, while it grows
 * and fades over five frames. A hit changes nothing.
 */
package com.example.pzd;

import com.example.ldzz.Game;
import com.example.ldzz.MC;
import com.example.ldzz.Player;
import com.example.ldzz.Tools;
import com.g9e.openGL.Image;

public class Huo extends PZD{
	Image[] frames;

    float offsetX;
    float offsetY;
    float lifeBase;

    float halfWidth;
    float halfHeight;

    int phase;
    int timer;

    float scale;
    int alpha;
    int alphaStep;

    public Huo(Image[] images, float startX, float startY,
                        float angle, float lifeBase, float radius) {
        this.frames = images;
        this.x = Player.x + startX;
        this.y = Player.y + startY;
        this.offsetX = startX;
        this.offsetY = startY;
        this.n = 3.1415f * angle / 180;
        this.lifeBase = lifeBase;
        this.hl = radius;

        this.id = Math.abs(MC.ran.nextInt() % this.frames.length);
        this.halfWidth = this.frames[this.id].size.width / 2.0f;
        this.halfHeight = this.frames[this.id].size.height / 2.0f;

        this.phase = 0;
        // The lifetime is 25 + lifeBase plus a random 0..5, truncated; for example, lifeBase 10
        // gives 35 to 39 frames.
        this.timer = (int) (5 * MC.ran.nextFloat() + 25 + this.lifeBase);

        this.v = 15 + (MC.ran.nextFloat() * 5);
        this.scale = (0.6f * MC.ran.nextFloat()) + 0.1f;
        // Opacity starts between 115 and 214, and alphaStep is a fifth of it. Five fade steps
        // leave the remainder, e.g. 212 drops by 42 down to 2.
        this.alpha = 115 + Math.abs(MC.ran.nextInt() % 100);
        this.alphaStep = this.alpha / 5;

        this.visible = true;
    }

    @Override
    public void dead(Game game) {

    }

    @Override
    public void render() {

        Tools.paintScaleBitmap(frames[id],
        		x,y, this.halfWidth, this.halfHeight, this.scale* 0.8F,  this.scale* 0.8F, (0xffffff00 | this.alpha));
    }

    @Override
    public void updata(Game game) {
        switch (this.phase) {
        case 0:
            // move outwards relative to the player
            this.offsetX += (this.v * Math.sin(this.n));
            this.offsetY -= (this.v * Math.cos(this.n));

            this.timer--;

            this.scale += (0.04f * MC.ran.nextFloat());
            if (this.timer < 10) {
                this.scale += ((0.02f * MC.ran.nextFloat()) + 0.03f);
            }

            if (this.timer <= 0) {
                // These are taken before x and y are updated, so they hold this final frame's
                // movement, including the player's own motion.
                this.vx = (Player.x + this.offsetX) - x;
                this.vy = (Player.y + this.offsetY) - y;
                this.phase = 1;
                this.timer = 0;
            }

            x = (Player.x + this.offsetX);
            y = (Player.y + this.offsetY);
            break;
        case 1:
            this.scale += ((0.03 * MC.ran.nextFloat()) + 0.03f);
            x += this.vx;
            y += this.vy;

            this.vx *= 0.5;
            this.vy *= 0.6;
            // vy is kept at 0 or below, so a detached particle never drifts downward.
            if (this.vy > 0) {
                this.vy = 0;
            }

            this.alpha -= this.alphaStep;

            this.timer++;
            if (this.timer >= 5) {
                this.visible = false;
            }
            break;
        default:
            break;
        }
    }

}
