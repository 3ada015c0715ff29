/*
 * Abstract base for these shots, holding shared position, velocity, angle, radius and visibility,
 * plus per-frame update, drawing and hit callbacks.
 */
package com.example.pzd;

import com.example.ldzz.Game;

public abstract class PZD 
{
	
   public float hl;
    
   public int id;
      
   public float x,y;
   public float v;
   public float n;
   
   public float vx;
   public float vy;
   
       
   public boolean visible;
   
   public abstract void updata(Game game);
   public abstract void render();
   public abstract void dead(Game game);
 
   
}
