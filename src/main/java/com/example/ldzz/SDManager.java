/*
 * Pools up to a fixed number of ShanDian objects: create spawns one with one of six images chosen
 * at random and its matching point from SD_POINT, upData updates each and swap-removes invisible
 * ones, and render draws the live prefix.
 */
package com.example.ldzz;

import com.g9e.openGL.Image;
import com.g9e.openGL.ImageUtil;

public class SDManager {
	ShanDian[] shanDians;
	int count;
	
	/**
	 * Six x, y pairs, one per image; id selects indexes id*2 and id*2+1, so id 2 gives 360, 117.
	 */
	final float[] SD_POINT = {288, 102, 294, 144, 360, 117, 344, 140, 428, 100, 454, 128, };
	
	Image[] images = new Image[6];
	public SDManager(int MAX_BULLET_NUM) {
		shanDians = new ShanDian[MAX_BULLET_NUM];
	}
	
	public void init() {
		//初始化闪电图片数据
		for (int i = 0; i < images.length; i++) {
			images[i] = ImageUtil.loadImage("shandian/sd"+i+".png");
		}
		
	}

	public void free() {
		for (int i = 0; i < images.length; i++) {
			ImageUtil.deleteImage(images[i]);
			images[i] = null;
		}
	}
	
	public void reset() {
		for(int i=0; i<shanDians.length; i++) {
			shanDians[i] = null;
		}
		count = 0;
	}
	
	public void render() {
		for (int i = 0; i < count; i++) {
			shanDians[i].render();
		}
	}
	
	public void upData() {
		for (int i = 0; i < count; i++) {
			shanDians[i].upData();
			//闪电失效后移除
			if(shanDians[i].visible == false) {
				shanDians[i] = shanDians[count-1];
				shanDians[count-1] = null;
				count--;
				i--;
			}
		}
	}
	
	public void create() {
		if(count < shanDians.length) {
			int id = MC.ran.nextInt(6);
			shanDians[count] = new ShanDian(id, images[id], SD_POINT[id*2], SD_POINT[id*2+1]);
			count++;
		}
		
	}
}
