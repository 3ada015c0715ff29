/*
 * A boomerang item that flies straight for 40 updates and then comes back along the same line at
 * four times the speed, continuing past its start until it leaves the screen bounds. The heading
 * angle is only used for drawing. Dying spawns a small effect and hides it.
 */
package com.example.pzd;

import com.example.ldzz.Game;
import com.example.ldzz.MC;
import com.example.ldzz.Tools;
import com.g9e.openGL.Image;

/**
 * 【回旋道具】
 * 先直线飞出，之后加速往回飞
 */
public class PZD7 extends PZD{
    Image image;
    /** 模式  0直线飞 1回飞 */
    int mode;
    /** 定时器  变换状态使用 */
    int timer;
    /** 半宽 半高  绘制用 */
    final float halfWidth, halfHeight;
    
    public PZD7(Image image, float x, float y, float velocityX, float velocityY, float angle, float hitRadius){
        this.image = image;
        this.x = x;
        this.y = y;
        this.vx = velocityX;
        this.vy = velocityY;
        this.n = angle;
        this.hl = hitRadius;
        
        // The half sizes make the image rotate about its centre.
        halfWidth = image.size.width/2.0f;
        halfHeight = image.size.height/2.0f;
        visible = true;
        
        mode = 0;
        timer = 0;
    }
    @Override
    public void dead(Game game) {
        game.tm.create(10, x+MC.ran.nextInt()%20, y+MC.ran.nextInt()%20, -Math.abs(MC.ran.nextInt()%3), 3);
        visible = false;
    }
    @Override
    public void render() {
        Tools.paintRotateImage(image, x, y, n, halfWidth, halfHeight, -1);
    }
    @Override
    public void updata(Game game) {
        switch (mode) {
        case 0:
            x += vx;
            y += vy;
            // The pre-increment means the fortieth update is the last outward step.
            if(++timer>=40){
                mode = 1;
            }
            break;
        case 1:
            // Reversing at four times the speed retraces the path quickly. With vx 5 it goes out
            // 200 px, then comes back 20 px per update and passes its start after 10 updates.
            x -= vx*4;
            y -= vy*4;
            // Bounds are only checked on the way back, since mode 0 cannot run forever.
            if(x<-40 || x>580 || y<-40 || y>1000){
                visible = false;
            }
            break;
        default:
        }
    }
}
