/*
 * Manages a fixed-size pool of visual effects. init loads frame sets into slots of im, create
 * builds an effect from an id and appends it, and upData advances each effect and removes finished
 * ones. Active effects always occupy tx[0..count). Removal swaps the last one in, so draw order is
 * not preserved.
 */
package com.example.ldzz;

import com.example.tx.TX;
import com.example.tx.TX1;
import com.example.tx.TX2;
import com.example.tx.TX4;
import com.example.tx.TX_HX;
import com.g9e.openGL.Image;
import com.g9e.openGL.ImageUtil;

/**
 * 特效管理类
 */
public class TXManager {
	//<editor-fold defaultState="collapsed" desc="变量">
	public static int l_hx;
	Image[][] im = new Image[11][];
	TX[] tx ;
	int count;
	//</editor-fold>
	public TXManager(int max){
		tx = new TX[max];
	}
	//<editor-fold defaultState="collapsed" desc="资源">
	public void init(){
		im[0] = new Image[9];
		for (int i=0;i<im[0].length;i++){
			im[0][i] = ImageUtil.loadImage("tx/tx1_"+(i+1)+".png");
		}
		im[1] = new Image[4];
		for (int i=0;i<im[1].length;i++){
			im[1][i] = ImageUtil.loadImage("tx/tx12_"+(i+1)+".png");
		}
		im[3] = new Image[1];
		im[3][0] = ImageUtil.loadImage("tx/tx6_1.png");
		im[5] = new Image[10];
		for (int i=0;i<im[5].length;i++){
			im[5][i] = ImageUtil.loadImage("tx/tx5_"+(i+1)+".png");
		}
		im[6] = new Image[9];
		for (int i=0;i<im[6].length;i++){
			im[6][i] = ImageUtil.loadImage("tx/tx3_"+(i+1)+".png");
		}
		im[7] = new Image[6];
		for (int i=0;i<im[7].length;i++){
			im[7][i] = ImageUtil.loadImage("tx/tx7_"+(i+1)+".png");
		}
		im[8] = new Image[1];
		im[8][0] = ImageUtil.loadImage("tx/tx0.png");
		im[9] = new Image[1];
		im[9][0] = ImageUtil.loadImage("tx/tx6_2.png");
		im[10] = new Image[5];
		for (int i=0;i<im[10].length;i++){
			im[10][i] = ImageUtil.loadImage("tx/tx10_"+(i+1)+".png");
		}
	}
	public void free(){
		for (int i=0;i<im.length;i++){
			// Slots 2 and 4 are never loaded, so they must be skipped.
			if(im[i]!=null){
				for (int j=0;j<im[i].length;j++){
					ImageUtil.deleteImage(im[i][j]) ;
					im[i][j]=null;
				}
			}
			im[i] = null;
		}
	}
	//</editor-fold>
	public void reset(){
		for (int i=0;i<tx.length;i++){
			tx[i]=null;
		}
		count = 0;
		l_hx = 0;
	}
	public void render(){
		for (int i=0;i<count;i++){
			tx[i].render();
		}
	}
	public void upData(){
		for (int i=0;i<count;i++){
			tx[i].upData();
			if(!tx[i].visible){
				// 用末尾的特效填补空位
				tx[i] = tx[count-1];
				tx[count-1] = null;
				count--;
				// Steps back so the effect just moved into slot i is also updated this frame.
				i--;
			}
		}
	}
	public void create(int id,float x,float y,int fi,int fl){
		// When the pool is full, the request is dropped without notice.
		if(count < tx.length){
			switch (id){
				case 0:
					tx[count] = new TX1(im[8],x,y,fi,fl);
					break;
				case 1:
					tx[count] = new TX(im[0],x,y,fi,fl);
					MC.gameSound(0);
					break;
				case 2:
					tx[count] = new TX(im[6],x,y,fi,fl);
					break;
				case 10:
					// The fl argument is ignored here and replaced by a random value from
					// getIntRandom(4,7).
					tx[count] = new TX(im[1],x,y,fi,Tools.getIntRandom(4,7));
					break;
				case 11:
					tx[count] = new TX(im[5],x,y,fi,fl);
					break;
				case 20:
					tx[count] = new TX2(im[3],x,y,fi,fl);
					break;
				case 21:
					tx[count] = new TX2(im[9],x,y,fi,fl);
					break;
				case 40:
					tx[count] = new TX4(im[7],x,y,fi,fl);
					break;
				case 70:
					// 限制此类特效的数量
					if(l_hx<=8){
						tx[count] = new TX_HX(im[10],x,y,fi,fl);l_hx++;
					}else return;
					break;
			}
			count++;
		}
	}
}
