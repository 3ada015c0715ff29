/*
 * A straight-moving sprite drawn rotated by its fixed angle. On each update it picks one of two
 * images at random, and it disappears outside a margin around the screen. Dying spawns a small
 * effect and hides it.
 */
package com.example.pzd;

import com.example.ldzz.Game;
import com.example.ldzz.MC;
import com.example.ldzz.Tools;
import com.g9e.openGL.Image;

/**
 * 【动画图占】
 */
public class PZD9 extends PZD{
    Image[] frames;
    float halfWidth,halfHeight;
    
    int timer;
    /** 动画帧 */
    int frameIndex;
    
    public PZD9(Image[] frames, float x, float y, float velocityX, float velocityY, float angle, float hitRadius){
        this.frames = frames;
        this.x = x;
        this.y = y;
        this.vx = velocityX;
        this.vy = velocityY;
        this.n = angle;
        this.hl = hitRadius;
        this.halfWidth = frames[0].size.width/2.0f;
        this.halfHeight = frames[0].size.height/2.0f;
        this.timer = 0;
        this.frameIndex = 0;
        this.visible = true;
    }
    @Override
    public void dead(Game game) {
        game.tm.create(10, x+MC.ran.nextInt()%20, y+MC.ran.nextInt()%20, -Math.abs(MC.ran.nextInt()%3), 3);
        visible = false;
    }
    @Override
    public void render() {
        Tools.paintRotateImage(frames[frameIndex%2], x, y, n, halfWidth, halfHeight, -1);
    }
    @Override
    public void updata(Game game) {
        // A random 0–99 value is used modulo 2 in render, so each update shows one of the first
        // two frames at random.
        frameIndex = MC.ran.nextInt(100);
        
        x += vx;
        y += vy;
        // These bounds leave a 40 px margin around the play area before the sprite is hidden.
        if(x<-40||x>580||y<-40||y>1000){
            visible = false;
        }
    }
}
