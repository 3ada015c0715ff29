/*
 * A coin with one behaviour (id 1): it bursts out in a random direction, pauses, then either homes
 * in on the player or falls off screen, and is collected within 60 px of the player in any state.
 */
package com.example.ldzz;

import com.g9e.openGL.Image;

public class JB {

	int id;
	int state;
	float x, y,velocityX, velocityY,angle;
	boolean visible;
	final int speed = 10;
	int frameIndex,frameCount;
	int timer;
	Image[] im;
	

	public JB(Image[] _im,int _id,float bx,float by ) {
		im=_im;
		id=_id;
		x=bx;
		y=by;
		switch(id){
		case 1:
			state=0;
			timer =(int)(MC.ran.nextFloat()*5+5);
			angle = (float)(MC.ran.nextFloat() * Math.PI * 2);
			velocityX =(float)( speed * Math.sin(angle));  
			velocityY = (float) ( -speed * Math.cos(angle));
			frameCount=(int)(MC.ran.nextFloat()*14+6);
			frameIndex=0;
			break;
		}
		
		visible = true;
	}

	public void render() {
		switch (id) {
		case 1:
			// frameIndex*3/frameCount maps the cycle onto images 0–2; with frameCount 9, frames
			// 0–2 show im[0], 3–5 im[1], 6–8 im[2].
			Tools.drawBitmap(im[frameIndex*3/frameCount],x-9, y-22,-1);
			break;
		}
	}

	public void upData(Game g) {
		Player p = g.player;
		switch (id) {
		case 1:
			frameIndex++;
			if(frameIndex>=frameCount){
				frameIndex=0;
			}
			switch(state){
			case 0:
				timer--;	
				x+=velocityX;
				y+=velocityY;
				if (timer<=0) {
					timer=(int)(MC.ran.nextFloat()*10);
					state=1;
				}
				
				break;
			case 1:
				timer--;
				if (timer<=0) {
					// With DJ_NUM[0] above 0 the coin homes, its speed rising 2 per frame from 0
					// to 40; otherwise it falls with speed capped at 25.
					if (SenceRen.DJ_NUM[0]>0) {
						timer = 0;
						state=3;
					}else{
						velocityY=0;
						state=2;
					}
				}
				break;
			case 2:				
				y+=velocityY;
				velocityY++;
				if (velocityY>25) {
					velocityY=25;
				}
				if (y>980) {
					visible=false;
				}
				break;
			case 3:
				float dx=p.x-x;
				float dy=p.y-y;
				float d=(float) Math.sqrt(dx*dx+dy*dy);
				velocityX=timer*dx/d;
				velocityY=timer*dy/d;
				x+=velocityX;
				y+=velocityY;
				timer+=2;
				if (timer>40) {
					timer=40;
				}
				break;
			}
			
			if(Math.abs(x-p.x)<60&&Math.abs(y-p.y)<60){
				// DJ_NUM[1] above 0 doubles the reward to 2.
				if(SenceRen.DJ_NUM[1]>0){
					SenceRen.DJ_NUM[6]+=2;
					g.GET_BAO += 2;
					SenceRen.RW_JILU[6]+=2;
				}else{
					SenceRen.DJ_NUM[6]++;
					g.GET_BAO += 1;
					SenceRen.RW_JILU[6]++;
					
				}
				visible=false;
				Data.save();
				MC.gameSound(3);
			}
			break;
		}
	}
}
