/*
 * A homing shot that keeps a fixed-length list of past positions. It flies ten frames along its
 * launch angle at 7 units per frame, then its heading jumps to 100 degrees on the side set by the
 * launch angle. It spends one frame in place while fetching a target id, then homes with four
 * steps per frame. After a hit it stops in phase 2 while the stored positions are pulled onto it,
 * then it hides. go shifts the list and moves; move steers before calling go.
 */
package com.example.pzd;

import com.example.ldzz.Game;
import com.example.ldzz.MC;
import com.example.ldzz.NPCManager;
import com.example.ldzz.Tools;
import com.example.npc.NPC;
import com.g9e.openGL.Image;

public class GZHUO extends PZD{
	Image[] frames;

    float scale;

    int phase;
    int timer;
    
    int segmentCount=10;
    
    final int speedLimit=7;
	final int turnRate=8;

    int npcID;

    TrailSegment[] segments;

    public GZHUO(Image[] images, float startX, float startY,
                         float angle, float scale, float radius) {
        this.frames = images;
        this.x = startX;
        this.y = startY;
        this.n = angle;
        if (this.n < 0) {
            // v only records the side. Phase 0 ends with n = -v, so a negative launch angle
            // becomes -100 and any other becomes 100.
            this.v = 100;
        } else {
            this.v = -100;
        }

        this.phase = 0;
        this.timer = 0;
        this.hl = radius;
        this.scale = scale;
        // A scale argument of 1, 2 or 3 (truncated) gives scale 1.0, 1.5 or 2.0 and 8, 9 or 10
        // stored positions. Any other value keeps the given scale and the default of 10.
        switch ((int) this.scale) {
        case 1:
            this.scale = 1.0f;
            this.segmentCount = 8;
            break;
        case 2:
            this.scale = 1.5f;
            this.segmentCount = 9;
            break;
        case 3:
            this.scale = 2.0f;
            this.segmentCount = 10;
            break;
        default:
            break;
        }

        this.segments = new TrailSegment[this.segmentCount];
        for (int i = 0; i < this.segments.length; i++) {
            this.segments[i] = new TrailSegment();
            this.segments[i].x = this.x;
            this.segments[i].y = this.y;
            this.segments[i].angle = this.n;
        }

        this.visible = true;
    }

    @Override
    public void dead(Game game) {
        if (this.phase == 1) {
            this.phase = 2;
            // The countdown equals the list length, so phase 2 pulls in every stored position. The
            // fourth effect argument is 1, 2 or 3 for 8, 9 or 10 positions.
            this.timer = this.segmentCount;
            
            for (int i = 0; i < 10; i++) {
               game.tm.create(40, x, y, this.segmentCount - 7, 0);
            }
        } else {
            // Outside phase 1, a hit hides the shot only when timer is 0 or less.
            if (this.timer <= 0) {
                this.visible = false;
            }
        }
    }

    @Override
    public void render() {
    	Tools.paintScaleBitmap(
                frames[MC.ran.nextInt(4)],this.x, this.y, 30, 30, this.scale, this.scale, this.n, -1);
    }

    @Override
    public void updata(Game game) {
        NPCManager npcm = null;
        if (game != null) {
            npcm = game.nm;
        }
        switch (this.phase) {
        case 10:
            this.timer++;
            for (int i = 0; i < 1; i++) {
                go();
            }

            // timer was reset to 0 when phase 0 ended, so this phase lasts exactly one update.
            if (this.timer >= 1) {
                this.timer = 0;
                if (game != null) {
                    this.npcID = npcm.getID();
                }
                this.phase = 1;
            }
            break;
        case 0:
            for (int i = 0; i < 1; i++) {
                go();
            }

            this.timer++;
            if (this.timer >= 10) {
                this.timer = 0;
                this.n = -this.v;
                this.phase = 10;
            }
            break;
        case 1:
            // With four steps per update, the shot travels up to 28 units and turns up to 32
            // degrees per frame.
            for (int i = 0; i < 4; i++) {
                move(game);
            }

            if (y < -40) {
                this.visible = false;
            }
            break;
        case 2:
            // Each update does three shifts while timer counts down from the list length. Nine
            // positions take three full updates; eight take 3, 3 and then 2 shifts, because the
            // break ends that update's shifts.
            for (int k = 0; k < 3; k++) {
                for (int i = 0; i < this.segments.length - 1; i++) {
                    this.segments[i].x = this.segments[i + 1].x;
                    this.segments[i].y = this.segments[i + 1].y;
                    this.segments[i].angle = this.segments[i + 1].angle;
                }
                this.segments[this.segments.length - 1].x = x;
                this.segments[this.segments.length - 1].y = y;
                this.segments[this.segments.length - 1].y = y;

                this.timer--;
                if (this.timer <= 0) {
                    this.visible = false;
                    break;
                }
            }
            break;
        default:
            break;
        }
    }

    public void go() {
        for (int i = 0; i < this.segments.length - 1; i++) {
            this.segments[i].x = this.segments[i + 1].x;
            this.segments[i].y = this.segments[i + 1].y;
            this.segments[i].angle = this.segments[i + 1].angle;
        }
        this.segments[this.segments.length - 1].x = x;
        this.segments[this.segments.length - 1].y = y;
        this.segments[this.segments.length - 1].angle = this.n;

        // For example, n = 90 gives vx of about 7 and vy of about 0, so the shot moves right.
        float radians = this.n * 3.1415f / 180;
        this.vx = (float) (speedLimit * Math.sin(radians));
        this.vy = (float) (-speedLimit * Math.cos(radians));
        // while turning (phase 10) the shot stays in place
        if (this.phase != 10) {
            x += this.vx;
            y += this.vy;
        }
    }

    public void move(Game game) {

        float targetAngle = 0;
        // game must not be null here, because the NPC array and getID are read from it.
        NPC[] npc = game.nm.npc;
        // A target is followed only while npcID is valid and the NPC is visible and lies strictly
        // inside 0..540 by 0..960. Otherwise a new id is fetched and this step heads for angle 0.
        if (npcID != -1 && npcID < NPCManager.l
                && npc[this.npcID].x > 0
                && npc[this.npcID].x < MC.SW
                && npc[this.npcID].y > 0
                && npc[this.npcID].y < MC.SH) {
            if (game.nm.npc[this.npcID].visible) {
                float radians = (float) Math.atan2(game.nm.npc[this.npcID].x - x,
                        y - game.nm.npc[this.npcID].y);
                targetAngle = 180 * radians / 3.1415f;
            } else {
                this.npcID = game.nm.getID();
            }
        }
        else {
            this.npcID = game.nm.getID();
        }

        // A gap of 8 degrees or less is closed at once; otherwise n moves 8 the short way round.
        // Example: from 170 toward -170, n goes to 178, then to 186, which wraps to -174, then
        // snaps to the target.
        if (Math.abs(this.n - targetAngle) <= turnRate) {
            this.n = targetAngle;
        } else {
            if (this.n < targetAngle) {
                if (targetAngle - this.n < 180) {
                    this.n += turnRate;
                } else {
                    this.n -= turnRate;
                }
            } else {
                if ((this.n - targetAngle) < 180) {
                    this.n -= turnRate;
                } else {
                    this.n += turnRate;
                }
            }
        }

        if (this.n < -180) {
            this.n += 360;
        } else if (this.n > 180) {
            this.n -= 360;
        }

        this.go();

    }

    class TrailSegment {
        float x;
        float y;
        float angle;
    }

}
