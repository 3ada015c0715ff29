/*
 * A bullet that flies along the heading given by its angle until its countdown runs out, then
 * turns to point straight up and climbs at full speed until it passes the top of the screen.
 */
package com.example.pzd;

import com.example.ldzz.Game;
import com.example.ldzz.Tools;
import com.g9e.openGL.Image;

/**
 * 【下落弹】
 * 先按角度飞行，计时结束后改为竖直向上飞出
 */
public class PZD3 extends PZD{
    /**
     * Movement speed in pixels per update, used both for the angled flight and for the upward
     * climb.
     */
    final int speed = 30;
    Image image;
    /** 状态 */
    int mode;
    /** 定时器  变换方向使用  小于0变换 */
    int timer;
    
    public PZD3(Image image, float x, float y, float timer, float angle, float hitRadius){
        this.image = image;
        this.x = x;
        this.y = y;
        n = angle;
        hl = hitRadius;
        mode = 0;
        this.timer = (int)timer;
        // Degrees become radians, with 3.1415 as pi. Angle 0 gives vx 0 and vy -30, straight up.
        // Angle 90 gives vx 30 and vy about 0, to the right.
        float radius = n*3.1415f/180.0f;
        vx = (float)(speed * Math.sin(radius));
        vy = (float)(-speed * Math.cos(radius));
        visible = true;
    }
    @Override
    public void dead(Game game) {
    }
    @Override
    public void render() {
        Tools.paintRotateImage(image, x, y, n, 10, 75, -1);
    }
    @Override
    public void updata(Game game) {
        x += vx;
        y += vy;
        timer--;
        // The countdown keeps falling, so once it is below zero this block runs on every update.
        // With timer 3 the switch comes on the fourth update, after that update has already moved
        // with the old velocity.
        if(timer<0){
            n = 0;
            vx = 0;
            vy = -speed;
        }
        // The limit matches the 75 pivot offset passed to render.
        if(y<-75){
            visible = false;
        }
    }
}
