/*
 * Runs the game as a full-screen portrait activity. It records screen size and resources in static
 * fields, shows a GL surface view, and sets up the in-app purchase SDK before putting up a
 * progress dialog. Other code reaches it through the static mid reference to ask for exit
 * confirmation or to buy an item. Pay stores the chosen index in id, and success later reads that
 * same id to grant items and save data. Lifecycle callbacks keep isRun in step and pause or resume
 * background music according to MC.canvasIndex.
 */
package com.example.ldzz;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.text.format.Time;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.g9e.openGL.WGLSurfaceView;

import mm.purchasesdk.Purchase;

public class MID extends Activity {
	
	/** 是否处于运行状态 */
	public static boolean isRun;
	/** 保存屏幕宽度 */
	public static int SW;
	/** 保存屏幕高度 */
	public static int SH;
	
	public static Resources res;
	/**
	 * Assigned in the constructor, so it holds the most recently created instance.
	 */
	public static MID mid;
	/** 激活前是否计费 */
	public static final boolean 激活前是否计费 = true;
	
	private IAPListener listener;
	private Purchase purchase;
	private ProgressDialog mProgressDialog;
	
	//您所申请的应用id,用于区分付费场景(请以实际申请到的id为准)
	private static final String APPID = "YOUR_APP_ID";
	//您所申请的应用秘钥(请以实际申请到的秘钥为准)
	private static final String APPKEY = "YOUR_APP_KEY";
	
	/**
	 * Confirmation texts share their index with all_paycode, so the text at index n is shown
	 * before the pay code at index n is ordered.
	 */
	String[] JFTS={
			"花费2元，获得2000宝石和2个必杀道具，确认支付？",
			"花费4元，获得5000宝石和2个暴走道具，确认支付？",
			"花费6元，获得8000宝石和2个护盾道具，确认支付？",
			"花费8元，购买超值礼包，必杀、暴走、护盾各3个和宝石10000颗，确认支付？",
			"……",
			"花费1元，获得新战机-无畏骑士，确认支付？",
			"花费3元，获得新战机-天行者，确认支付？",
			"花费20元，购买战斗补给一键补给，所有道具获得9个，确认支付？",
			"花费2元，普通复活，赠送护盾x1、暴走x1、必杀x1，确认支付？",
			"花费10元，超级复活，赠送护盾x9、暴走x9、必杀x9，确认支付？",
			"花费3元，获得<护盾道具x8>，确认支付？",
			"花费3元，获得<暴走道具x8>，确认支付？",
			"花费3元，获得<必杀道具x8>，确认支付？",
			"花费0.01元，获得<10宝石>，确认支付？"};
	String [] all_paycode={
			"30000865220709",//付款代码：2元
			"30000865220710",//付款代码：4元
			"30000865220711",//付款代码：6元
			"30000865220712",//付款代码：8元
			"5",
			"30000865220702",//付款代码：1元-无畏骑士
			"30000865220703",//付款代码：3元-天行者
			"30000865220713",//付款代码：20元 (所有道具各9个)
			"30000865220704",//付款代码：2元(普通复活)
			"30000865220705",//付款代码：10元(超级复活)
			"30000865220706",//付款代码：3元 (8个护盾)
			"30000865220707",//付款代码：3元 (8个暴走)
			"30000865220708",//付款代码：3元 (8个必杀)
			"30000865220701",//付款代码：0.01元 (10个宝石)
			"10",
			"2",
			"6",
			"0.1"
			};
	
	public MID() {
		//MID对象
		MID.mid=this;
	}
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//全屏
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		//得到手机分辨率
		DisplayMetrics dm=new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		MID.SW=dm.widthPixels;
		MID.SH=dm.heightPixels;
		//得到资源对象
		MID.res=this.getResources();
		//创建GLView对象
		this.glView=new WGLSurfaceView(this);
		//屏幕常亮
		this.glView.setKeepScreenOn(true);
		//显示
		this.setContentView(this.glView);
		// The flag is a constant true, so purchase setup always runs. If init throws, onCreate
		// returns before the progress dialog is shown.
		if(激活前是否计费){
			IAPHandler iapHandler = new IAPHandler(this);
			listener = new IAPListener(this,iapHandler);
			purchase = Purchase.getInstance();
			try {
				// A failure here is only logged, and init is still attempted afterwards.
				purchase.setAppInfo(APPID, APPKEY);
			} catch (Exception e) {
				e.printStackTrace();
			} 
			
			try {
			    purchase.init(this, listener);
			} catch (Exception e) {
			    //需要在游戏里面适当的做容错机制
			    e.printStackTrace();
			    return;
			}
		}
		
		//创建、显示进度对话框
		this.showProgressDialog();
	}
	
	private GLSurfaceView glView;
	public void onResume() {
		super.onResume();
		MID.isRun=true;
		System.gc();
		//判断是否暂停了背景音乐
		if(MC.isSound&&WGLSurfaceView.mc!=null){
			// Values 0, 10 to 15, 20, 30 and 35 restart menump. Values 40, 41, 50 and 60 restart
			// bossmp while Game.boss_max is positive and gamemp otherwise. Any other value starts
			// nothing.
			switch(MC.canvasIndex){
			case 0:
			case 10:
			case 11:
			case 12:
			case 13:
			case 14:
			case 15:
			case 20:
			case 30:
			case 35:
				MC.menump.start();
				break;
			case 40:
			case 41:
			case 50:
			case 60:
				if (Game.boss_max>0) {
					MC.bossmp.start();
				}else{
					MC.gamemp.start();
				}
				break;
			}
		}
	}
	/** 调用这个方法传递KEY_DOWN */
	public boolean onKeyDown(int keyCode,KeyEvent event) {
		// Back is passed to WGLSurfaceView.mc and its result returned when that object exists;
		// before then Back is consumed with true. Other keys return false so default handling
		// runs.
		if(keyCode==KeyEvent.KEYCODE_BACK){
			if (WGLSurfaceView.mc!=null) {
				return WGLSurfaceView.mc.keyDown(keyCode);
			}
			return true;
		}
		return false;
	}
	
	/**
	 * Confirming ends the activity and then the whole process with System.exit; cancel only closes
	 * the dialog.
	 */
	public void Finish(){
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);// 调用此方法的Activity
		alertDialog.setTitle("提示");
		alertDialog.setMessage("是否退出游戏？");
		alertDialog.setPositiveButton("退出",
		            new DialogInterface.OnClickListener() {
		              public void onClick(DialogInterface dialog, int which) {
		            	MID.this.finish();
		            	System.exit(0);
		              }
		            });
		alertDialog.setNegativeButton("取消",null);
		alertDialog.show();
	}
	
	int id;
	
	/**
	 * The index is kept in the id field because the purchase result arrives later, and success
	 * grants items by that field. A second call to Pay before the first result arrives replaces
	 * the id that success reads.
	 */
	public void Pay(int _id){
		id=_id;
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
		// The dialog can't be dismissed without a button, so either an order is placed or cancel
		// sets isRun back to true.
		alertDialog.setCancelable(false);
		alertDialog.setTitle("提示");
		alertDialog.setMessage(JFTS[id]);
		alertDialog.setPositiveButton("确定",
		            new DialogInterface.OnClickListener() {
		              public void onClick(DialogInterface dialog, int which) {
		            	  // Orders the pay code at the same index as the text shown; the listener
		            	  // passed to init receives the outcome.
		            	  purchase.order(MID.this, all_paycode[id], listener);
		              }
		            });
		alertDialog.setNegativeButton("取消",
						new DialogInterface.OnClickListener() {
							
							@Override
							public void onClick(DialogInterface dialog, int which) {
								MID.isRun=true;
							}
						});
		alertDialog.show();
	}
	
	public void onPause() {
		super.onPause();
		MID.isRun=false;
		if(MC.isSound&&WGLSurfaceView.mc!=null){
			// Menu screens pause menump without a check, while play screens pause each of the
			// three tracks only if it is playing.
			switch(MC.canvasIndex){
			case 0:
			case 10:
			case 11:
			case 12:
			case 13:
			case 14:
			case 15:
			case 20:
			case 30:
			case 35:
				MC.menump.pause();
				break;
			case 40:
			case 41:
			case 50:
			case 60:
				if (MC.gamemp.isPlaying()) {
					MC.gamemp.pause();
				}
				if (MC.bossmp.isPlaying()) {
					MC.bossmp.pause();
				}
				if (MC.warnmp.isPlaying()) {
					MC.warnmp.pause();
				}
				break;
			}
		}
	}
	
	public void onDestroy() {
		super.onDestroy();
		System.exit(0);
	}
	
	public int getDay(){
		// The day of the month (1 to 31) in the GMT+8 zone, whatever zone the device uses.
		Time t = new Time("GMT+8");
		t.setToNow();
		int day = t.monthDay;
		return day;
	}
	
	/** 计费成功 */
	public void success(){
		switch(id){
		case 0:
			SenceRen.DJ_NUM[6]+=2000;//宝石+2000
			for (int i = 0; i < 2; i++) {
				SenceRen.DJ_NUM[5]++;//2个必杀
			}
			break;
		case 1:
			SenceRen.DJ_NUM[6]+=5000;//宝石+5000
			for (int i = 0; i < 2; i++) {
				SenceRen.DJ_NUM[4]++;//2个暴走
			}
			break;
		case 2:
			SenceRen.DJ_NUM[6]+=8000;//宝石+8000
			for (int i = 0; i < 2; i++) {
				SenceRen.DJ_NUM[3]++;//2个护盾
			}
			break;
		case 3:
			SenceRen.DJ_NUM[6]+=10000;//宝石+10000
			for (int i = 0; i < 3; i++) {
				SenceRen.DJ_NUM[3+i]+=3;//重复三次，0，1，2，护盾+3，暴走+3，必杀+3
			}
			break;
		case 4://什么礼物都不给
			break;
		case 5:
			SencePlane.suoPlane[1]=false;
			break;
		case 6:
			SencePlane.suoPlane[2]=false;
			break;
		case 7:
			// The loop stops one short of the end, so every slot except the last gains 9.
			for (int i = 0; i <SenceRen.DJ_NUM.length-1; i++) {
				SenceRen.DJ_NUM[i]+=9;//除宝石外所有道具+9
			}
			break;
		case 8://普通复活
		case 9://超级复活
			// Both revive ids take this same path, setting SenceOver.t to 5 and state to 2.
			SenceOver.t=5;
			SenceOver.state=2;
			break;
		case 10:
			// Assigns the count rather than adding to it, so it ends at exactly 8, then sets isRun
			// to true.
			SenceRen.DJ_NUM[3]=8;
			MID.isRun=true;
			break;
		case 11:
			SenceRen.DJ_NUM[4]=8;
			MID.isRun=true;
			break;
		case 12:
			SenceRen.DJ_NUM[5]=8;
			MID.isRun=true;
			break;
		case 13:
			SenceRen.DJ_NUM[6]+=10;//宝石+10
			break;
		}
		// Runs for every id, including 4, which grants nothing, and ids with no matching case.
		Data.save();//计费成功后保存一下数据
	}
	
	/** 进度对话框 */
	public void showProgressDialog() {
	    // The dialog is created once and reused. Showing is skipped while it is visible, so
	    // repeated calls leave a single dialog.
	    if (mProgressDialog == null) {
	    	mProgressDialog = new ProgressDialog(this);
	    	mProgressDialog.setIndeterminate(true);
	    	mProgressDialog.setMessage("请稍候.....");
	    }
	    if (!mProgressDialog.isShowing()){
	    	mProgressDialog.show();
	    }
	}
	public void dismissProgressDialog(){
        // Does nothing if the dialog was never created or is already hidden.
        if(mProgressDialog != null && mProgressDialog.isShowing()) {
        	mProgressDialog.dismiss();
        }
    }
}
