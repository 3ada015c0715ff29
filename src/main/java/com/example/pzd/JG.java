/*
 * A shot tied to the player that travels outward along a fixed angle, with 0 pointing up. Each
 * frame its distance from a point 35 units above the player grows by 58, and its position is
 * recomputed from that distance. render draws a second copy half a step further along.
 */
package com.example.pzd;

import com.example.ldzz.Game;
import com.example.ldzz.Player;
import com.example.ldzz.Tools;
import com.g9e.openGL.Image;

public class JG extends PZD {
	
	
    Image[] frames;
    
    /**
     * These fields are shared by every instance. dead sets hit and lowers md, which starts at
     * 1050, to the smallest hit distance.
     */
    public static float md = 1050.0f;
    public static boolean hit = false;
    
    final int speedLimit=58;
   	final int playerOffsetY=35;
    
    float distance;
    int id;
    float halfWidth;
    float halfHeight;
    float radians;
    float scale;

    public JG(Image[] images, float distance, float angle,
                             float frameID) {

        this.frames = images;
        this.distance = distance;
        this.n = angle;
        this.id = (int) frameID;

        // frameID 1, 2 or 3 sets scale 0.3, 0.6 or 0.9 and radius 0.5, 1.0 or 1.5. Any other value
        // leaves both at 0.
        switch (this.id) {
        case 1:
            this.scale = 0.3f;
            this.hl = 0.5f;
            break;
        case 2:
            this.scale = 0.6f;
            this.hl = 1.0f;
            break;
        case 3:
            this.scale = 0.9f;
            this.hl = 1.5f;
            break;
        }
        
        this.radians = this.n * 3.1415f / 180;
        this.vx = (float)((speedLimit
               * Math.sin(this.radians)) / 2);
        this.vy = (float)((-speedLimit
               * Math.cos(this.radians)) / 2);

        this.x = (float) (Player.x + this.distance * Math.sin(this.radians));
        this.y = (float) (Player.y - playerOffsetY - this.distance * Math.cos(this.radians));

        this.halfWidth = this.frames[1].size.width / 2.0f;
        this.halfHeight = this.frames[1].size.height / 2.0f;
        this.visible = true;
    }

    @Override
    public void dead(Game game) {
        hit = true;

        // remember the shortest distance at which a beam hit
        if (this.distance < md) {
            md = this.distance;
        }

        game.tm.create(30, x, y, this.id, 2);
        this.visible = false;
    }

    @Override
    public void render() {
    	Tools.paintRotateImage(frames[1], x,y, n,  halfWidth,  halfHeight,  scale,  1.0f,-1);
    	Tools.paintRotateImage(frames[1], (x + this.vx),
     		   (y + this.vy), n,  halfWidth,  halfHeight,  scale,  1.0f,-1);    
    }

    @Override
    public void updata(Game game) {
        this.distance += speedLimit;

        this.x = (float) (Player.x + this.distance * Math.sin(this.radians));
        this.y = (float) (Player.y - playerOffsetY - this.distance * Math.cos(this.radians));

        // Example: going straight up from a player at y 800 with distance 0, y is 765, then 707
        // and so on, and the shot hides on the 14th update at -47.
        if (y < -20) {
            this.visible = false;
        }
    }
}
