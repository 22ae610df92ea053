/*
 * Full-screen test screen for the payment SDK. Nine buttons start charges for items 1 to 7, open
 * the more-games menu or ask to exit, and the back key also asks to exit. PaymentJoy.onCreate in
 * onCreate, plus onStart, onStop and onDestroy forwarded from the lifecycle, keep the SDK in step
 * with the activity. Charge results come back through PaymentResult, which logs each outcome and
 * shows a short toast for it.
 */
package com.telrelix.cmgsingledemo;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import com.telrelix.PaymentSdkV2.PaymentCb;
import com.telrelix.PaymentSdkV2.PaymentJoy;
import com.telrelix.PaymentSdkV2.PaymentParam;
import com.my.MaLiv2.R;

public class EntryActivity extends Activity implements View.OnClickListener,PaymentCb{
	private static String TAG = EntryActivity.class.getSimpleName();
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView; calling it after the content is
		// set makes the platform throw.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
		WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.entry);
		Button button1 = (Button) findViewById(com.xiaoxiaole.R.id.button1);
		button1.setOnClickListener(this);

		Button button2 = (Button) findViewById(com.xiaoxiaole.R.id.button2);
		button2.setOnClickListener(this);

		Button button3 = (Button) findViewById(com.xiaoxiaole.R.id.button3);
		button3.setOnClickListener(this);

		Button button4 = (Button) findViewById(com.xiaoxiaole.R.id.button4);
		button4.setOnClickListener(this);

		Button button5 = (Button) findViewById(com.xiaoxiaole.R.id.button5);
		button5.setOnClickListener(this);

		Button button6 = (Button) findViewById(com.xiaoxiaole.R.id.button6);
		button6.setOnClickListener(this);

		Button button7 = (Button) findViewById(com.xiaoxiaole.R.id.button7);
		button7.setOnClickListener(this);

		Button button8 = (Button) findViewById(com.xiaoxiaole.R.id.button8);
		button8.setOnClickListener(this);

		Button button9 = (Button) findViewById(com.xiaoxiaole.R.id.button9);
		button9.setOnClickListener(this);
		// Called after every button is wired, so it has run before any click can start a charge.
		PaymentJoy.onCreate(this);
	}
	/**
	 * 计费结果回调接口
	 */
	@Override
	public void PaymentResult(int resultCode, String[] cbParam) {
		Log.e(TAG, "result + " + resultCode);

		// Codes map to outcomes: 1 success, 2 failure, 4 user cancel, and any other code, such as
		// 3, is shown as an unknown error. The success toast and the failure log read cbParam[1],
		// so the array needs at least two entries for codes 1 and 2.
		if(1 == resultCode)//判断计费结果
		{
			//购买成功
			
			Thread thread = new Thread() {

				@Override
				public void run() {
					Looper.prepare();// 调用Looper.prepare()方法
					Toast.makeText(EntryActivity.this,
							"计费成功！！！ 浪费" + cbParam[1]+"块钱", Toast.LENGTH_SHORT)
							.show();
					Looper.loop();// 调用Looper.loop()方法
				}

			};
			thread.start();
			Log.i(TAG, "计费成功！！！");
		}else if(2 == resultCode)
		{
			//购买失败
			Log.i(TAG, "计费失败！！！ 错误" + cbParam[1]);
			Thread thread = new Thread() {

				@Override
				public void run() {
					Looper.prepare();// 调用Looper.prepare()方法
					Toast.makeText(EntryActivity.this,
							"计费失败 " + cbParam[0], Toast.LENGTH_SHORT)
							.show();
					Looper.loop();// 调用Looper.loop()方法
				}

			};
			thread.start();

		}else if(4 == resultCode)
		{
			//用户取消
			Thread thread = new Thread() {

				@Override
				public void run() {
					Looper.prepare();// 调用Looper.prepare()方法
					Toast.makeText(EntryActivity.this,
							"用户取消" + cbParam[0], Toast.LENGTH_SHORT)
							.show();
					Looper.loop();// 调用Looper.loop()方法
				}

			};
			thread.start();
			Log.i(TAG, "用户取消");
		}
		else
		{
			//未知错误
			Thread thread = new Thread() {

				@Override
				public void run() {
					Looper.prepare();// 调用Looper.prepare()方法
					Toast.makeText(EntryActivity.this,
							"未知错误" + cbParam[0], Toast.LENGTH_SHORT)
							.show();
					Looper.loop();// 调用Looper.loop()方法
				}

			};
			thread.start();
			Log.i(TAG, "未知错误");
			
		}
	}
	/**
	 * PaymentJoy支付SDK的生命周期管理
	 */
	@Override
	public void onStart() {
		super.onStart();
		PaymentJoy.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
		PaymentJoy.onStop();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		PaymentJoy.onDestroy();
	}
	@Override
	public void onClick(View v) {
		if(v instanceof Button)
		{
			Button but = (Button)v;
			int id = but.getId();
			// Buttons 1 to 7 each charge the item with the same number; for example, button3
			// starts PaymentParam(3).
			if(id == com.xiaoxiaole.R.id.button1)
			{
				PaymentParam param = new PaymentParam(1);
				PaymentJoy.getInstance(this).startCharge(param);
			}else if(id == com.xiaoxiaole.R.id.button2)
			{
				PaymentParam param = new PaymentParam(2);
				PaymentJoy.getInstance(this).startCharge(param);
			}else if(id == com.xiaoxiaole.R.id.button3)
			{
				PaymentParam param = new PaymentParam(3);
				PaymentJoy.getInstance(this).startCharge(param);
			}else if(id == com.xiaoxiaole.R.id.button4)
			{
				PaymentParam param = new PaymentParam(4);
				PaymentJoy.getInstance(this).startCharge(param);
			}else if(id == com.xiaoxiaole.R.id.button5)
			{
				PaymentParam param = new PaymentParam(5);
				PaymentJoy.getInstance(this).startCharge(param);
			}
			else if(id == com.xiaoxiaole.R.id.button6)
			{
				PaymentParam param = new PaymentParam(6);
				PaymentJoy.getInstance(this).startCharge(param);
			}else if(id == com.xiaoxiaole.R.id.button7)
			{
				PaymentParam param = new PaymentParam(7);
				PaymentJoy.getInstance(this).startCharge(param);
			}
			else if(id == com.xiaoxiaole.R.id.button8)
			{
				// The menu opens only when the SDK reports more games; otherwise the click does
				// nothing.
				if(PaymentJoy.getInstance(this).isHasMoreGame())
					PaymentJoy.getInstance(this).preEntryMenu();
			}
			else if(id == com.xiaoxiaole.R.id.button9)
			{
				Log.e(TAG, "isEXIT");
				// Shows the same SDK exit prompt that the back key triggers in onKeyDown.
				PaymentJoy.getInstance(this).preExitGame();
			}
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = false;
		if(keyCode == KeyEvent.KEYCODE_BACK)
		{
			// Returning true consumes the back key, so the default handling does not finish the
			// activity, and exiting goes through the SDK prompt instead.
			ret = true;
			PaymentJoy.getInstance(this).preExitGame();
		}else{
			// All other keys keep their default handling and result.
			ret = super.onKeyDown(keyCode, event);
		}
		return ret;
	}
}
