/*
 * Abstract base for enemies that holds position, visibility, hp and level, and declares hit
 * testing, drawing, shadow drawing and the per-frame update.
 */
package com.example.npc;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.example.ldzz.Game;
import com.example.ldzz.SenceRen;
import com.g9e.openGL.Image;

//怪物基类
public abstract class NPC {
	//X坐标
	public float x;
	//Y坐标
	public float y;
	//是否可见
	public boolean visible;
	
	public float hp;

	
	public int level;
	
	public int exp;
	
	public int bt;
	
	public int t_w = 100; 
	
	public static Image by;
	
	public static int ljTime = 0;
	
	public static int ljNUM = 0;
	
	public abstract boolean isHit(float zx,float zy,float h,Game game);
	
	/**
	 * Counts a kill only while still visible, so subclasses call it before hiding; level 1000 or
	 * above also calls game.dm.create.
	 */
	public  void dead(Game game){
		if(visible){
			if(level >= 1000)
				game.dm.create(x, y);	
			SenceRen.RW_JILU[8] +=1;
		}
    }
	
	public abstract void render(Canvas g, Paint p);
	
	public abstract void renderYing(Canvas g, Paint p);
	
	public abstract void upDate(Game game);
}
