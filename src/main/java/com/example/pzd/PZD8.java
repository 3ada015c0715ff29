/*
 * A bullet that flies at a fixed step to a given point, snaps onto it, pauses for two updates,
 * then speeds up as it rises and disappears above the screen. It spins by 120 degrees on every
 * update, and dying spawns an effect at a random offset.
 */
package com.example.pzd;

import com.example.ldzz.Game;
import com.example.ldzz.MC;
import com.example.ldzz.Tools;
import com.g9e.openGL.Image;

/**
 * 【砸落弹】
 * 先飞向某个位置，停顿后加速向上飞出
 */
public class PZD8 extends PZD{
    /**
     * The distance covered per update on the way to the target.
     */
    final int stepSize = 10;
    Image image;
    /** 要到达的位置 */
    float targetX,targetY;
    /** 原本的位置 */
    float startX,startY;
    /** 定时器  变换状态使用  不大于0时变换 */
    int timer;
    /** 状态   0飞向目标位置  1停顿   2加速飞出 */
    int mode;
    /**
     * These hide the inherited vx and vy fields.
     */
    float vx;
    float vy;
    int rotation;
    
    public PZD8(Image image, float x, float y, float targetX, float targetY, float hitRadius){
        this.image = image;
        this.x = x;
        this.y = y;
        this.targetX = targetX;
        this.targetY = targetY;
        startX = x;
        startY = y;
        // Example: from (0,0) to (30,40) the distance is 50, so there are 5 steps of vx 6 and vy
        // 8. A distance of 55 also gives 5 steps, and the final snap covers the last 5 px. If
        // start and target are the same, the timer is 0 and the first update snaps straight onto
        // the target.
        float distance = (float)Math.sqrt((targetX-x)*(targetX-x)+(targetY-y)*(targetY-y));
        timer = (int)(distance/stepSize);
        mode = 0;
        vx = stepSize*(targetX-x)/distance;
        vy = stepSize*(targetY-y)/distance;
        this.hl = hitRadius;
        rotation = 0;
        visible = true;
    }
    
    /**
     * 死亡效果
     */
    @Override
    public void dead(Game game) {
        game.tm.create(21, x+MC.ran.nextInt()%20, y+MC.ran.nextInt()%20, -Math.abs(MC.ran.nextInt()%3), 3);
    }
    @Override
    public void render() {
        switch (mode) {
        // Mode 0 falls through to default, so every mode draws the same way.
        case 0:
            
        default:
            Tools.paintRotateImage(image, x, y, rotation, image.size.width/2.0f, image.size.height/2.0f, -1);
            break;
        }
    }
    @Override
    public void updata(Game game) {
        rotation += 120;
        switch (mode) {
        case 0:
            timer--;
            x += vx;
            y += vy;
            if(timer<=0){//已经飞到目标位置
                // Snapping removes the remainder left by the whole-number step count.
                x = targetX;
                y = targetY;
                timer = 2;
                mode = 1;
            }
            break;
        case 1:
            timer--;
            if(timer<=0){
                vy = 1;
                mode = 2;
            }
            break;
        case 2:
            // Upward speed is applied before it grows, so the steps are 1, 2, 3 … and stay at 30
            // once they reach the cap.
            y -= vy;
            vy += 1;
            if(vy>=30){
                vy=30;
            }
            //飞出屏幕后消失
            if(y<=-70){
                visible = false;
            }
            break;
        default:
            break;
        }
    }
}
