/*
 * A straight-moving sprite that swaps between two images every other update and disappears once it
 * is outside a fixed screen margin. Its random alpha and flicker values are set up in the
 * constructor. Dying spawns a small effect at a random offset.
 */
package com.example.pzd;

import com.example.ldzz.Game;
import com.example.ldzz.MC;
import com.example.ldzz.Tools;
import com.g9e.openGL.Image;

/**
 * 【闪烁图占】
 */
public class PZD6 extends PZD{
    Image[] frames;
    int alpha,flickerRate,halfWidth,halfHeight;
    
    /** 动画计时器 */
    int timer;
    /** 动画帧 */
    int frameIndex;
    
    public PZD6(Image[] frames, float x, float y, float velocityX, float velocityY, float hitRadius){
        this.frames = frames;
        this.x = x;
        this.y = y;
        this.vx = velocityX;
        this.vy = velocityY;
        this.hl = hitRadius;
        // Alpha runs from 0 to 254, and flickerRate from 25 to 224.
        alpha = (int)(MC.ran.nextFloat()*0xff);
        flickerRate =(int)(MC.ran.nextFloat()*0xc8+0x19);
        frameIndex = 0;
        timer = 0;
        // The half sizes come from the first frame and are used for every frame, which centres the
        // drawing on x and y.
        this.halfWidth = (int) (frames[0].size.width/2);
        this.halfHeight = (int) (frames[0].size.height/2);
        this.visible = true;
    }
    @Override
    public void dead(Game game) {
        game.tm.create(10, x+MC.ran.nextInt()%20, y+MC.ran.nextInt()%20, -Math.abs(MC.ran.nextInt()%3), 3);
        visible = false;
    }
    @Override
    public void render() {
        // frameIndex%2 means only the first two images ever show.
        Tools.drawBitmap(frames[frameIndex%2], x-halfWidth, y-halfHeight, 0xffffffff);
    }
    @Override
    public void updata(Game game) {
        //每两帧动画一次
        timer++;
        // The frame moves forward only on odd timer values, 1, 3, 5 …, so each image stays for two
        // updates.
        if(timer%2==1){
            frameIndex++;
        }
        x += vx;
        y += vy;
        if(x<-15||x>555||y<-15||y>975){
            visible = false;
        }
    }
}
