/*
 * Keeps a fixed-size pool of Weather effects for the current stage and runs their creation, update
 * and drawing each frame. init loads four background image sets and three overlay sets, and create
 * hands a stage-specific pair of them to each new Weather. upData first lets upDataCreate decide
 * whether to spawn, then advances every live effect and drops finished ones; render draws the live
 * ones in pool order. reset must run before play on the timed stages, because it seeds spawnTimer.
 */
package com.example.ldzz;

import com.g9e.openGL.Image;
import com.g9e.openGL.ImageUtil;

public class WeatherManager
{
	/**
	 * Background sets by row: 0 for default stages, 1 for stage 2, 2 for stage 6 and 3 for stage
	 * 5, as chosen in create.
	 */
	Image[][] images=new Image[4][];
	
	/**
	 * Overlay sets by row: 0 for stage 2, 1 for stage 6 and 2 for stage 5; default stages get
	 * none.
	 */
	Image[][] overlayImages=new Image[3][];
	
	Game game;
	
	Weather[] weathers;
	/**
	 * Live entries occupy weathers[0..count-1]; slots from count upward are null.
	 */
	int count;
	
	int spawnTimer; // 限定关卡中距下一次生成天气的剩余帧数
	
	public WeatherManager(Game _game,int max) // 输入参数max为最大天气数量，输入参数_game为当前游戏场景实例
	{
		game=_game;
		weathers=new Weather[max];
	}
	
	public void init() // 加载天气所需的图片（包括背景图和覆盖图）
	{
		images[0]=new Image[4];
		images[0][0]=ImageUtil.loadImage("bg/zbg0.png");
		images[0][1]=ImageUtil.loadImage("bg/zbg1.png");
		images[0][2]=ImageUtil.loadImage("bg/zbg2.png");
		images[0][3]=ImageUtil.loadImage("bg/zbg3.png");
		
		images[1]=new Image[1];
		images[1][0]=ImageUtil.loadImage("bg/zbg4.png");
		
		images[2]=new Image[3];
		images[2][0]=ImageUtil.loadImage("bg/zbg6.png");
		images[2][1]=ImageUtil.loadImage("bg/zbg7.png");
		images[2][2]=ImageUtil.loadImage("bg/zbg8.png");
		
		images[3]=new Image[2];
		images[3][0]=ImageUtil.loadImage("bg/zbg15.png");
		images[3][1]=ImageUtil.loadImage("bg/zbg9.png");
		
		overlayImages[0]=new Image[2];
		overlayImages[0][0]=ImageUtil.loadImage("bg/zbg17.png");
		overlayImages[0][1]=ImageUtil.loadImage("bg/zbg10.png");
		
		overlayImages[1]=new Image[3];
		overlayImages[1][0]=ImageUtil.loadImage("bg/zbg11.png");
		overlayImages[1][1]=ImageUtil.loadImage("bg/zbg12.png");
		overlayImages[1][2]=ImageUtil.loadImage("bg/zbg13.png");
		
		overlayImages[2]=new Image[2];
		overlayImages[2][0]=ImageUtil.loadImage("bg/zbg16.png");
		overlayImages[2][1]=ImageUtil.loadImage("bg/zbg14.png");
		
	}
	public void free() // 释放资源，删除已加载的图片
	{
		int i,j;
		for(i=0;i<images.length;i++)
		{
			for(j=0;j<images[i].length;j++)
			{
				ImageUtil.deleteImage(images[i][j]);
				images[i][j]=null;
			}
		}
		for(i=0;i<overlayImages.length;i++)
		{
			for(j=0;j<overlayImages[i].length;j++)
			{
				ImageUtil.deleteImage(overlayImages[i][j]);
				overlayImages[i][j]=null;
			}
		}
	}
	public void reset() 
	{
		int i;
		for(i=0;i<weathers.length;i++)
		{
			weathers[i]=null;
		}
		count=0;
		// Seeding 100 puts the first timed spawn 100 frames in; upDataCreate only counts down
		// while the value is positive, so a timer left at zero would never spawn.
		spawnTimer=100;
	}
	public void render() {
		int i;
		for(i=0;i<count;i++)
		{
			weathers[i].render();
		}
	}
	
	public void upData() {
		int i;
		
		upDataCreate();
		
		for(i=0;i<count;i++)
		{
			weathers[i].upData();
			
			
			if(weathers[i].visible==false)
			{
				// The last live entry is moved into this slot, so pool order is not kept; i--
				// makes the loop update that moved entry in this same pass.
				weathers[i]=weathers[count-1];
				weathers[count-1]=null;
				count--;
				i--;
			}
		}
	}
	
	
public void upDataCreate() // 按关卡生成新的天气实例
{
		// Subtracting one turns the spawner's level into the stage index used by create, so
		// spawner level 3 selects case 2.
		int level=game.nm.spawner.level-1; // 通过关卡信息来确定天气种类

		switch(level)
		{
			case 2:
			case 5:
			case 6: // 限定关卡：计时结束后生成一个，再随机等待120~199帧
				if(spawnTimer > 0) 
				{
					spawnTimer--;
					if(spawnTimer == 0)
					{
						create(level); 
						spawnTimer = MC.ran.nextInt(80) + 120; 
					}
				}
				break;
			default: // 其余关卡：每帧有1/8的概率生成
				if(MC.ran.nextInt(8)==0)
				{
					create(level);
				}
				break;
		}
}
	
	public void create(int level) // 输入关卡值创建对应的天气实例
	{
		// When the pool is full the request is dropped without error.
		if(count<weathers.length)
		{
			switch(level)
			{
				case 2:
					weathers[count]=new Weather(level,images[1],overlayImages[0]);
					break;
				case 5:
					weathers[count]=new Weather(level,images[3],overlayImages[2]); 
					break;
				case 6:
					weathers[count]=new Weather(level,images[2],overlayImages[1]);
					break;
				default: // 其余关卡不使用覆盖图
					weathers[count]=new Weather(level,images[0],null);  
					break;
			}
			count++;
		}
	}
}
