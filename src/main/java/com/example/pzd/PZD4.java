/*
 * A homing missile that goes through three modes in order. It flies out for 10 updates, holds
 * still for 5, then asks the NPC manager for a target and steers toward it. While steering it
 * turns in steps that grow with its speed, and speed builds up from zero. It fades in and grows to
 * full size over its first 10 updates, and when it dies it spawns two effects through the game's
 * effect manager.
 */
package com.example.pzd;

import com.example.ldzz.Game;
import com.example.ldzz.MC;
import com.example.ldzz.Tools;
import com.example.npc.NPC;
import com.g9e.openGL.Image;

/**
 * 【自动追踪弹】
 * 按某方向射出后自动追踪目标的弹
 */
public class PZD4 extends PZD{
    /** 图片数组 */
    Image[] frames;
    /**
     * 模式
     * 0飞行到一定位置   1停住选取目标   2追踪飞行
     */
    int mode;
    /** 定时器  变换模式使用 */
    int timer;
    /** 目标 */
    NPC target;
    /** 追踪的速度 */
    float speed;
    /** 最大速度 */
    final int maxSpeed = 60;
    /** 转向速度 */
    final int turnRate = 40;
    /**
     * Fade-in alpha and draw scale. Each update raises them until they clamp.
     */
    int alpha;
    float scale;
    /**
     * These hide the inherited vx and vy, so every read and write in this class goes to these
     * copies.
     */
    float vx;
    float vy;
    
    public PZD4(Image[] frames, float x, float y, float moveLength, float angle, float hitRadius){
        this.frames = frames;
        this.x = x;
        this.y = y;
        mode = 0;
        timer = 0;
        n = angle;
        hl = hitRadius;
        alpha = 5;
        scale = 0.5f;
        // The starting step is a tenth of moveLength, and mode 0 lasts 10 updates, so the missile
        // covers moveLength in total. For example, moveLength 200 at angle 0 moves 20 up per
        // update, 200 in all.
        float radius = (float)(n*Math.PI/180.0);
        vx = (float)(moveLength * Math.sin(radius)*0.1);
        vy = (float)(-moveLength * Math.cos(radius)*0.1);
        visible = true;
    }
    @Override
    public void dead(Game game) {
        // nextInt()%20 gives an offset of -19 to 19, and the third argument is 0, -1 or -2.
        game.tm.create(10, x+MC.ran.nextInt()%20, y+MC.ran.nextInt()%20, -Math.abs(MC.ran.nextInt()%3), 3);
        game.tm.create(20, x, y, 0, 5);
        visible = false;
    }
    @Override
    public void render() {
        // The draw scale jitters by up to ±0.01, and the rotation is random on each frame.
        float da = MC.ran.nextFloat()*0.02f-0.01f;
        Tools.paintRotateImage(frames[Tools.getIntRandom(0, 2)], x, y, Tools.getIntRandom(0, 180), 38, 35, scale + da, scale + da, 0xffffff00 | alpha);
    }
    @Override
    public void updata(Game game) {
        // Alpha runs 5, 30, 55 … and reaches 255 on the tenth update, the same update at which
        // scale gets from 0.5 to 1.
        alpha += 25;
        if (alpha>0xff) {
            alpha = 0xff;
        }
        scale += 0.05f;
        if (scale>1) {
            scale = 1;
        }
        switch (mode) {
        case 0:
            x += vx;
            y += vy;
            timer++;
            if(timer>=10){
                timer = 0;
                mode = 1;
            }
            break;
        case 1:
            timer++;
            if(timer>=5){
                //取目标
                if(game != null){
                    // With a null game no target is chosen here, and move picks one later.
                    target = game.nm.getNPC();
                }
                // Speed restarts at 0, so on the first tracking update the missile neither turns
                // nor moves.
                speed = 0;
                timer = 0;
                mode = 2;
            }
            break;
        case 2:
            move(game);
            if(y<=-30 || x<-100 || x>580){
                visible = false;
            }
            break;
        }
    }
    
    /**
     * 追踪移动
     */
    public void move(Game game){
        // Without a visible target the heading goal stays 0, so the missile bends toward straight
        // up.
        float newAngle = 0;
        if(target!=null){
            if(target.visible){
                //计算朝向目标的角度
                newAngle = (float) Math.atan2(target.x - x, y - target.y)*180.0f/3.1415f;
            }else{
                //判定目标消失，重新选一个目标
                if(game!=null){
                    target = game.nm.getNPC();
                }
            }
        }else{
            if(game!=null){
                //重新确立目标
                target = game.nm.getNPC();
            }
        }
        
        // The turn step is speed*40/60. At the top speed of 60 that is 40 degrees, the same as the
        // snap threshold. Example: n 170 and goal -170 differ by 340, so n increases, crosses 180
        // and wraps to the negative side below.
        if(Math.abs(n - newAngle)<turnRate){//差值小于转向速度时直接对准目标
            n = newAngle;
        }else if(n<newAngle){//当前角度小于目标的话
            if(newAngle-n<180){//差值小于180，增大角度
                n += speed*turnRate/maxSpeed;
            }else{//差值大于180，反向减小角度
                n -= speed*turnRate/maxSpeed;
            }
        }else{//当前角度大于目标
            if(n-newAngle<180){//差值小于180，减小角度
                n -= speed*turnRate/maxSpeed;
            }else{//差值大于180，反向增大角度
                n += speed*turnRate/maxSpeed;
            }
        }
        //调整转向角度
        if(n < -180){
            n += 360;
        }else if(n > 180){
            n -= 360;
        }
        
        //计算速度
        float radius = (float)(n*Math.PI/180.0);
        // Velocity uses the speed from before the increment below. Speed grows by 4 per update and
        // caps at 60 after 15 updates.
        vx = (float)(speed * Math.sin(radius));
        vy = (float)(-speed * Math.cos(radius));
        
        x += vx;
        y += vy;
        
        speed += 4;
        if(speed>maxSpeed){
            speed=maxSpeed;
        }
    }
}
