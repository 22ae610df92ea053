/*
 * Main Cocos2d-x activity. It loads the native game library and creates the CCDialog and Payment
 * bridges that native code calls back into. It also forwards screen on, screen off and
 * user-present events to native code through a ScreenObserver listener registered in onCreate and
 * removed in onDestroy.
 */
package com.my.MaLiv2;

import android.os.Bundle;
import android.util.Log;

import com.CCDialog;
import com.Payment;
import com.ScreenObserver;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class MaLiv2 extends Cocos2dxActivity {
	private ScreenObserver mScreenObserver;
	private String TAG = MaLiv2.class.getSimpleName();

	// 这些都是用于响应锁屏事件的声明
	private static native void nativeOnScreenOn();
	private static native void nativeOnScreenOff();
	private static native void nativeOnUserPresent();

	// 这里用于获取锁屏状态的方法
	public static boolean getIsScreenLocked() {
		return ScreenObserver.isScreenLocked(getContext());
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 初始化各种sdk
		new CCDialog(this);
		// Both constructors store this activity in static fields, so they must run before native
		// code uses either bridge.
		new Payment(this);


		// 这里是初始化锁屏的相关操作
		mScreenObserver = new ScreenObserver(this);
		mScreenObserver
				.requestScreenStateUpdate(new ScreenObserver.ScreenStateListener() {
					@Override
					public void onScreenOn() {
						doSomethingOnScreenOn();
					}

					@Override
					public void onScreenOff() {
						doSomethingOnScreenOff();
					}

					@Override
					public void onUserPresent() {
						doSomethingOnUserPresent();
					}
				});
		
	}

	private void doSomethingOnScreenOn() {
		Log.i(TAG, "Screen is on");
		nativeOnScreenOn();
	}

	private void doSomethingOnScreenOff() {
		Log.i(TAG, "Screen is off");
		nativeOnScreenOff();
	}

	private void doSomethingOnUserPresent() {
		Log.i(TAG, "User is Present");
		nativeOnUserPresent();
	}

	protected void onDestroy() {
		super.onDestroy();
		// Stops the listener registered in onCreate, so no screen event reaches native code after
		// destruction.
		mScreenObserver.stopScreenStateUpdate();
	}

	public Cocos2dxGLSurfaceView onCreateView() {
		Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
		
		// The arguments are red, green, blue, alpha, depth and stencil bits: RGB565 color with no
		// alpha, a 16-bit depth buffer and an 8-bit stencil buffer.
		glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
		
		return glSurfaceView;
	}

	static {
		// Runs when the class loads, before any native method of this class or of the bridges can
		// be called.
		System.loadLibrary("cocos2dcpp");
	}

}
