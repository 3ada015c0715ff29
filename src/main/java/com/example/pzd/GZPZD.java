/*
 * A homing shot that leaves a fading trail of its last 12 positions. A shot with a nonzero launch
 * angle flies three frames straight, then five frames bending by 15 degrees per step. It then
 * fetches a target id and homes with three steps of 16 units per frame. A launch angle of exactly
 * 0 gives a shot that flies straight up at 20 units per step. After a hit it stays put in phase 2,
 * spawning an effect each update while the trail collapses onto it, then it hides.
 */
package com.example.pzd;

import com.example.ldzz.Game;
import com.example.ldzz.MC;
import com.example.ldzz.NPCManager;
import com.example.ldzz.Tools;
import com.example.npc.NPC;
import com.g9e.openGL.Image;

public class GZPZD extends PZD {

	Image[] frames;

    RingSegment[] segments;

    int halfWidth;
    int halfHeight;

    int id;
    int npcID;

    int phase;
    int timer;

    final int segmentCount=12;
    int speedLimit=16;
	final int turnRate=6;

    public GZPZD(Image[] images, float startX, float startY,
                         float angle, float radius) {
        this.frames = images;
        this.x = startX;
        this.y = startY;
        this.n = angle;

        // v is the per-step bend used in phase 10: +15 for a negative angle and -15 for a positive
        // one. 0 marks the straight shot, which also gets the faster speed.
        if (this.n < 0) {
            this.v = 15;
        } else if (this.n == 0) {
            this.v = 0;
            this.speedLimit = 20;
        } else {
            this.v = -15;
        }

        this.phase = 0;
        this.timer = 0;

        this.segments = new RingSegment[this.segmentCount];
        // The half sizes of frames[2] serve as the rotation pivot for both trail images and the
        // head.
        this.halfWidth = (int) (this.frames[2].size.width / 2.0f);
        this.halfHeight = (int) (this.frames[2].size.height / 2.0f);

        this.hl = radius;

        for (int i = 0; i < this.segments.length; i++) {
            this.segments[i] = new RingSegment();
            this.segments[i].x = this.x;
            this.segments[i].y = this.y;
            this.segments[i].angle = this.n;
        }

        this.visible = true;
    }

    @Override
    public void render() {

        for (int i = 0; i < this.segments.length; i++) {
        	// The oldest segment (i = 0) is drawn narrowest and the newest widest, since the first
        	// scale argument goes from 4/16 to 15/16. With integer division, the value ORed into
        	// the low colour byte for frames[2] rises from 0 to 215. For frames[3] it peaks at 67
        	// in the middle and falls to 19 at the newest segment.
        	int a= (20 * i + 15);
            
        	Tools.paintRotateImage(frames[2], this.segments[i].x,
                    this.segments[i].y, this.segments[i].angle, halfWidth,
                    halfHeight,((i + 4) / 16.0f),1.0f,
                    ((a * i / this.segments.length) | 0xffffff00));

            Tools.paintRotateImage(
                    frames[3], this.segments[i].x,
                    this.segments[i].y, this.segments[i].angle, halfWidth,
                    halfHeight, ((i + 4) / 16.0f),1.0f,
                    (((this.segments.length - i) * a / this.segments.length)
                            | 0xffffff00));
            
            
        }
        Tools.paintRotateImage(frames[2], x,y, n, halfWidth,
                halfHeight,-1);
    }

    @Override
    public void updata(Game game) {
        NPCManager npcm = null;
        if (game != null) {
            npcm = game.nm;
        }
        switch (this.phase) {
        case 0:
            // Two go steps per update move the shot 32 units per frame along the launch angle (40
            // for the straight shot) for three updates.
            for (int i = 0; i < 2; i++) {
                go();
            }
            this.timer++;

            if (this.timer >= 3) {
                this.timer = 0;
                this.phase = 10;
            }
            break;
        case 10:
            // Ten go steps over five updates each add v after moving, so a bending shot turns 150
            // degrees in total before homing.
            for (int i = 0; i < 2; i++) {
                go();
            }
            this.timer++;

            if (this.timer >= 5) {
                this.timer = 0;
                if (game != null) {
                    this.npcID = npcm.getID();
                }
                this.phase = 1;
            }
            break;
        case 1:
            for (int i = 0; i < 3; i++) {
                this.move(game);
            }

            if (this.y < -40) {
                this.visible = false;
            }
            break;
        case 2:
            // v is 1 only for a straight shot that was hit, which selects effect 20; homing shots
            // use 21. The effect is created on every update of this phase.
            if (this.v == 1.0F) {
                game.tm.create(20, x, y, 0, 4);
            } else {
                game.tm.create(21, x, y, 0, 4);
            }
            // timer starts at 12 from dead and drops by one per shift, with four shifts per
            // update, so the trail is pulled onto the head in three updates.
            for (int k = 0; k < 4; k++) {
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

        float radians = this.n * 3.1415f / 180;
        this.vx = (float) (this.speedLimit * Math.sin(radians));
        this.vy = (float) (-this.speedLimit * Math.cos(radians));
        x += this.vx;
        y += this.vy;

        // spiral outwards before homing starts
        if (this.phase == 10) {
            this.n += this.v;
        }
    }

    public void move(Game game) {

        float targetAngle = 0;

        // The straight shot skips targeting and is held at angle 0.
        if (this.v != 0) {
            NPC[] npc = game.nm.npc;
            // A target is followed only while npcID is valid and the NPC is visible and strictly
            // inside 0..540 by 0..960. Otherwise a new id is fetched.
            if (this.npcID != -1 && this.npcID < NPCManager.l
                    && npc[this.npcID].x > 0
                    && npc[this.npcID].x < MC.SW
                    && npc[this.npcID].y > 0
                    && npc[this.npcID].y < MC.SH) {
                if (game.nm.npc[this.npcID].visible) {
                    float radians = (float) Math.atan2(
                            game.nm.npc[this.npcID].x - x, y
                                    - game.nm.npc[this.npcID].y);
                    targetAngle = 180 * radians / 3.1415f;
                } else {
                    this.npcID = game.nm.getID();
                }
            }
            else {
                this.npcID = game.nm.getID();
            }

            // A gap under 6 degrees is closed at once; otherwise n moves 6 the short way round,
            // which adds up to 18 degrees per frame over three moves.
            if (Math.abs(this.n - targetAngle) < turnRate) {
                this.n = targetAngle;
            } else {
                if (this.n < targetAngle) {
                    if (targetAngle - this.n < 180) {
                        this.n += turnRate;
                    } else {
                        this.n -= turnRate;
                    }
                } else if (this.n > targetAngle) {
                    if (this.n - targetAngle < 180) {
                        this.n -= turnRate;
                    } else {
                        this.n += turnRate;
                    }
                }
            }
        } else {
            this.n = 0;
        }

        if (this.n < -180) {
            this.n += 360;
        } else if (this.n > 180) {
            this.n -= 360;
        }

        this.go();
    }

    @Override
    public void dead(Game game) {
        // a straight shot (v == 0) is marked with v = 1 to pick its hit effect
        if (this.phase == 1 || this.v == 0) {
            if (this.v == 0) {
                this.v = 1.0F;
            }
            this.phase = 2;
            this.timer = 12;
        } else {
            if (this.timer <= 0) {
                this.visible = false;
            }
        }
    }

    class RingSegment {
        float x;
        float y;
        float angle;
    }

}
