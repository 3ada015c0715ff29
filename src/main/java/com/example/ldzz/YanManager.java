/*
 * Keeps a fixed-size pool of Yan effects that share six frames loaded from tx/yan1..6. It updates
 * and draws the live ones and compacts the pool as they finish.
 */
package com.example.ldzz;

import com.example.tx.Yan;
import com.g9e.openGL.Image;
import com.g9e.openGL.ImageUtil;

public class YanManager
{
	/**
	 * Only row 0 is filled by init; row 1 stays null, which is why free skips null rows.
	 */
	Image[][] images=new Image[2][];
	
	
	Yan[] yans;
	int count;
	
	public YanManager(int max)
	{
		yans=new Yan[max];
	}
	
	public void init()
	{
		images[0]=new Image[6];
		images[0][0]=ImageUtil.loadImage("tx/yan1.png");
		images[0][1]=ImageUtil.loadImage("tx/yan2.png");
		images[0][2]=ImageUtil.loadImage("tx/yan3.png");
		images[0][3]=ImageUtil.loadImage("tx/yan4.png");
		images[0][4]=ImageUtil.loadImage("tx/yan5.png");
		images[0][5]=ImageUtil.loadImage("tx/yan6.png");
	}
	public void free()
	{
		int i,j;
		for(i=0;i<images.length;i++)
		{
			if(images[i]==null)continue;
			for(j=0;j<images[i].length;j++)
			{
				ImageUtil.deleteImage(images[i][j]);
				images[i][j]=null;
			}
		}
	}
	public void reset()
	{
		int i;
		for(i=0;i<yans.length;i++)
		{
			yans[i]=null;
		}
		count=0;
	}
	public void render()
	{
		int i;
		for(i=0;i<count;i++)
		{
			yans[i].render();
		}
	}
	public void upData()
	{
		
		int i;
		for(i=0;i<count;i++)
		{
			yans[i].updata();
			if(yans[i].visible==false)
			{
				// Swap-with-last removal: order is not kept, and i-- re-checks the entry moved
				// into this slot.
				yans[i]=yans[count-1];
				yans[count-1]=null;
				count--;
				i--;
			}
		}
	}
	public void create(int id,float x,float y)
	{
		// Requests beyond capacity are ignored; only id 1 builds a Yan.
		if(count<yans.length)
		{
			switch(id)
			{
				case 1:
					yans[count]=new Yan(images[0],x,y);
					break;
			}
			count++;
		}
	}
	
}
