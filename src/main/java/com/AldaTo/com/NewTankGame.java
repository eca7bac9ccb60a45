/*
 * Loads the megjb native library once, when the application process starts.
 */
package com.AldaTo.com;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import cn.cmgame.billing.api.GameInterface;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class NewTankGame extends Cocos2dxActivity{
	public static int SIM_ID=0;
	public static NewTankGame instance;
	public static Activity actInstance;
	public static native void callCplusMethod(int i);//调用C++层本地方法
	public static native void setMusicState(boolean state);//设置当前的音乐状态
	/**
	 * Indexed by SIM_ID, so there are 19 entries for indices 0 to 18. Billing reads only indices 2
	 * to 18: for example, SIM_ID 2 gives "005".
	 */
	static final String SIM_NUM[] = new String[]{"000","000","005","006","007","008","009","016","010","014","013","000","001","002","003","004","012","011","015"};
        
	static {
         System.loadLibrary("cocos2dcpp");
    }
	
   @Override
   protected void onCreate(Bundle savedInstanceState)
   {
    super.onCreate(savedInstanceState);
    instance = this;
    actInstance = this;
    GameInterface.initializeApp(this);
    
	//支付结果回调
	payCallback = new GameInterface.IPayCallback() {
		@Override
		public void onResult(int resultCode,  String billingIndex, Object obj) {
			String result = "";
			switch (resultCode) {
			case 1:
				Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
				    @Override
				    public void run() {
						callCplusMethod(SIM_ID);    //支付成功，在GL线程通知C++层
				    }
				});				
				result = "支付" + billingIndex + "成功";
				break;
			case 2:
				result = "支付" + billingIndex + "失败";
				break;
			default:
				// Any result code other than 1 or 2 is reported as a cancellation.
				result = "支付" + billingIndex + "取消";
				break;
        	}
			Toast.makeText(NewTankGame.this, result, Toast.LENGTH_SHORT).show();
		}
 	};
	//获取音乐开启状态,设置C++层音乐开关
	if(GameInterface.isMusicEnabled())
	{
		callCplusMethod(20);
		Log.e("open","sound");
	}
	else
	{
		callCplusMethod(21);
		Log.e("close","sound");
	}
   }
   
   private GameInterface.IPayCallback payCallback; 

   public Cocos2dxGLSurfaceView onCreateView() {
   Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
   
   // Requests 5-6-5 RGB with no alpha, a 16-bit depth buffer and an 8-bit stencil buffer.
   glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
   
   return glSurfaceView;
   }
   
   public static Object rtnActivity()
   {
   return NewTankGame.actInstance;
   }
   
   //由C++层调用：1为退出游戏，2-18为对应计费点的购买
   public void testFunWithInt(int i) {
		SIM_ID=i;
		// The main looper makes the exit dialog and billing run on the UI thread, whatever thread
		// native code calls from.
		Handler mainHandler = new Handler(Looper.getMainLooper());
		mainHandler.post(new Runnable() {
		@Override
		public void run() {
			// Index values outside 1 to 18 fall through and are ignored.
			switch (SIM_ID) {
				case 1:
					exitGame();
					break;
				case 2:
				case 3:
				case 4:
				case 5:
				case 6:
				case 7:
				case 8:
				case 9:
				case 10:
				case 11:
				case 12:
				case 13:
				case 14:
				case 15:
				case 16:
				case 17:
				case 18:				
					GameInterface.doBilling(instance, true, true, SIM_NUM[SIM_ID],null, payCallback);
					break;
			}
		}
		});
	}
   
	//退出游戏接口
	private void exitGame(){
   GameInterface.exit(this, new GameInterface.GameExitCallback() {
	   @Override
	   public void onConfirmExit() {
	      instance.finish();
	      // Ends the whole process after the activity finishes.
	      System.exit(0);
	   }
	   @Override
	   public void onCancelExit() {
	     // 若用户取消退出,游戏继续
	   }
	 });
	}
	public void buy(){}

   
  
}
