/*
 * Fixed pool of coins: create appends while space remains and drops extras, and upData removes
 * finished coins by moving the last one into the freed slot.
 */
package com.example.ldzz;

import com.g9e.openGL.Image;
import com.g9e.openGL.ImageUtil;

public class JBManager {
	int count;
	JB[] coins;
	/**
	 * Only row 0 is loaded by init; free skips null rows.
	 */
	Image[][] im=new Image[2][];
	public JBManager(int max){
		coins=new JB[max];
	}
	
	public void init(){
		im[0]=new Image[3];
		for (int i = 0; i < im[0].length; i++) {
			im[0][i]=ImageUtil.loadImage("jb/jb"+i+".png");
		}
		
	}
	
	public void free(){
		for (int i = 0; i < im.length; i++) {
			if(im[i] != null){
				for (int j = 0; j < im[i].length; j++) {
					ImageUtil.deleteImage(im[i][j]);
					im[i][j] = null;
				}
			}
			im[i] = null;
		}
	}
	
	public void reset() {
		for (int i = 0; i < coins.length; i++) {
			coins[i] = null;
		}
		count = 0;
	}

	public void render() {
		for (int i = 0; i < count; i++) {
			coins[i].render();
		}
	}

	public void upData(Game g) {	
		for (int i = 0; i < count; i++) {
			coins[i].upData(g);
			if (!coins[i].visible) {
				// The moved coin now sits at index i, so i-- updates it this frame too; order is
				// not kept.
				coins[i] =  coins[count - 1];
				coins[count - 1] = null;
				count--;
				i--;
			}
		}
	}

	public void create(int id, float x, float y) {
		if (count < coins.length) {
			switch(id){
			case 1:
				coins[count] = new JB(im[0], id, x, y);
				break;
			}
			
			count++;
		}
	}
}
