/*
 * A shell that moves in a straight line and bursts at a randomly chosen height into a full ring of
 * bullets made by the game's bullet manager. If it gets past the screen height without reaching
 * that height, it just disappears.
 */
package com.example.pzd;

import com.example.ldzz.Game;
import com.example.ldzz.MC;
import com.example.ldzz.Tools;
import com.g9e.openGL.Image;

/**
 * 【爆炸炮弹】
 * 飞到某个高度时炸成数个子弹
 */
public class PZD5 extends PZD{
    /** 图片数组 */
    Image[] frames;
    /* 爆炸高度 */
    int explodeY;
    
    public PZD5(Image[] frames, float x, float y, float speedX, float speedY, float hitRadius){
        this.frames = frames;
        this.x = x;
        this.y = y;
        this.vx = speedX;
        this.vy = speedY;
        this.hl = hitRadius;
        // A random burst height is fixed for each shell when it is made.
        explodeY = Tools.getIntRandom(350, 600);
        visible = true;
    }
    @Override
    public void render() {
        // The first frame is drawn at double size around its centre.
        Tools.paintScaleBitmap(frames[0], x, y, frames[0].size.width/2.0f, frames[0].size.height/2.0f, 2, 2, -1);
    }
    @Override
    public void updata(Game game) {
        x += vx;
        y += vy;
        // The burst test comes before the off-screen test, so a burst height beyond the screen
        // height still fires.
        if(y>=explodeY){
            dead(game);
        }else if(y>MC.SH){
            visible = false;
        }
    }
    public boolean isHit(float x, float y, int width){
        // An axis-aligned box centred on the shell, half the first frame's width and height each
        // side. The comparisons are strict, so points on the edge miss.
        return x>this.x-frames[0].size.width/2.0f && x<this.x+frames[0].size.width/2.0f
                && y>this.y-frames[0].size.height/2.0f && y<this.y+frames[0].size.height/2.0f;
    }
    @Override
    public void dead(Game game) {
        visible = false;
        // Eighteen bullets at 20-degree steps, from 0 to 340, make an even full circle.
        for(int i=0;i<18;i++){
            game.nzm.createByN(1, x, y, i*20, 5);
        }
    }
}
