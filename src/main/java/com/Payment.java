/*
 * Connects native game code to a payment SDK. Static methods called from native code start a
 * charge, an exit prompt or the more-games menu, or query the music setting, and results come back
 * to native code through the native methods. The constructor must run first, because it stores the
 * activity and the instance that every static call passes to the SDK. priceID is set when a charge
 * starts and read in PaymentResult, so only the most recent charge decides which result callback
 * fires.
 */
package com;

import android.app.Activity;
import android.util.Log;

import com.telrelix.PaymentSdkV2.PaymentCb;
import com.telrelix.PaymentSdkV2.PaymentJoy;
import com.telrelix.PaymentSdkV2.PaymentParam;

public class Payment implements PaymentCb {
	
	public static Activity actInstance;
	public static Payment payInstance;
	
	/**
	 * Stays 0 until a charge starts; the value 1 marks an unlock.
	 */
	public static int priceID = 0;
	
	
	public Payment(Activity act) {
		payInstance = this;
		actInstance = act;
		PaymentJoy.onCreate(actInstance);
	}
	
	@Override
	public void PaymentResult(int resultCode, String[] cbParam) {
		// resultCode 1 is success; any other code is a failure, reported as unlockFail for an
		// unlock and payFail otherwise.
		if (1 == resultCode) {
			if (priceID == 1){
				unlockSuccess();
			}else{
				paySuccess();
			}
		} 
		else 
		{
			if (priceID == 1){
				unlockFail();
			}
			else{
				payFail();
			}
		}
	}
	
	public static void unlockGameFromCocos2d()
	{
		Log.e("激活", "unlockGameFromCocos2d");
		 priceID = 1;
		 // Charge item 1 is the unlock; its result reaches PaymentResult with priceID 1 and goes
		 // to unlockSuccess or unlockFail.
		 PaymentJoy.getInstance(payInstance).startCharge(new PaymentParam(1));
	}
	
	public static void bugGoldFromCocos2d(int typeID)
	{
		Log.e("购买", "bugGoldFromCocos2d");
		 // A typeID of 1 here is also reported as an unlock: unlockSuccess or unlockFail.
		 priceID = typeID;
		 PaymentJoy.getInstance(payInstance).startCharge(new PaymentParam(typeID));
	}
	
	public static void exitGameFromCocos2d()
	{
		// The Runnable runs only if the SDK confirms the exit, and only then does native code
		// receive exitGameOK.
		PaymentJoy.getInstance(payInstance).preExitGame(actInstance, new Runnable() {
			
			@Override
			public void run() {
				exitGameOK();
			}
		});
	}
	
	public static void getGameMusicFromCocos2d()
	{
		// Answers synchronously by calling one of the two native music callbacks rather than
		// returning a value.
		if (PaymentJoy.isMusicon()) {
			musicOpen();
		} else {
			musicClose();
		}
	}
	
	public static void showMoreGame()
	{
		PaymentJoy.getInstance(payInstance).preEntryMenu(actInstance);
	}
	
	private static native void paySuccess(); 
	private static native void payFail();
	private static native void unlockSuccess(); 
	private static native void unlockFail();
	

	private static native void exitGameOK();
	private static native void exitGameCancel();
	
	private static native void musicOpen();
	private static native void musicClose();
}
