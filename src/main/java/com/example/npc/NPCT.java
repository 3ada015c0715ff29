/*
 * A placeholder NPC at a given position that draws nothing, never moves, and reports no hit for
 * any shot.
 */
package com.example.npc;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.example.ldzz.Game;

public class NPCT extends NPC {

	public NPCT(float x, float y) {
		this.x = x;
		this.y = y;
		visible = true;
	}

	@Override
	public void render(Canvas g, Paint paint) {
		
	}

	@Override
	public void renderYing(Canvas g, Paint paint) {
		
		
	}

	@Override
	public void upDate(Game game) {
	
		
	}

	@Override
	public boolean isHit(float mx, float my, float h, Game game) {
		
		return false;
	}

}
