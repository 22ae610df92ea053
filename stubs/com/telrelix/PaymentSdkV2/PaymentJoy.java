package com.telrelix.PaymentSdkV2;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the billing SDK (the billing service is not rebuilt). Every charge answers unpaid:
 * result code 2, with the point id and a reason, to the callback last given to getInstance. It
 * has music on and a more-games menu, which only logs that it opened. Each call but getInstance
 * logs its name.
 */
public class PaymentJoy {
	private static final String TAG = "PaymentJoy";
	private static final PaymentJoy instance = new PaymentJoy();
	private static Activity activity;
	private PaymentCb callback;

	public static void onCreate(Activity act) {
		Log.i(TAG, "onCreate");
		activity = act;
	}

	public static void onStart() {
		Log.i(TAG, "onStart");
	}

	public static void onStop() {
		Log.i(TAG, "onStop");
	}

	public static void onDestroy() {
		Log.i(TAG, "onDestroy");
	}

	public static boolean isMusicon() {
		Log.i(TAG, "isMusicon");
		return true;
	}

	public static PaymentJoy getInstance(PaymentCb cb) {
		instance.callback = cb;
		return instance;
	}

	public void startCharge(PaymentParam param) {
		Log.i(TAG, "startCharge " + param.pointId);
		callback.PaymentResult(2, new String[] { String.valueOf(param.pointId), "unpaid" });
	}

	public boolean isHasMoreGame() {
		Log.i(TAG, "isHasMoreGame");
		return true;
	}

	public void preEntryMenu() {
		preEntryMenu(activity);
	}

	public void preEntryMenu(Activity act) {
		Log.i(TAG, "preEntryMenu");
	}

	public void preExitGame() {
		Log.i(TAG, "preExitGame");
		activity.finish();
	}

	public void preExitGame(Activity act, Runnable onExit) {
		Log.i(TAG, "preExitGame");
		onExit.run();
	}
}
