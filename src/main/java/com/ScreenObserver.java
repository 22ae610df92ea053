/*
 * Turns the system screen-on, screen-off and user-present broadcasts into calls on a single
 * listener, and reads the keyguard state on demand. requestScreenStateUpdate must come first,
 * because it stores the listener that the receiver calls. stopScreenStateUpdate then removes the
 * same receiver.
 */
package com;

import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Watches the screen: reports screen on, screen off and user present to one listener, and tells
 * whether the keyguard is up.
 */
public class ScreenObserver {
	private Context mContext;
	private ScreenStateListener mScreenStateListener;
	/**
	 * Any other action falls through all three branches and is ignored. Only the actions added to
	 * the filter in requestScreenStateUpdate are delivered here.
	 */
	private BroadcastReceiver mScreenReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (Intent.ACTION_SCREEN_ON.equals(action)) {
				mScreenStateListener.onScreenOn();
			} else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
				mScreenStateListener.onScreenOff();
			} else if (Intent.ACTION_USER_PRESENT.equals(action)) {
				mScreenStateListener.onUserPresent();
			}
		}
	};

	public ScreenObserver(Context context) {
		mContext = context;
	}

	public void requestScreenStateUpdate(ScreenStateListener listener) {
		// A second call replaces the listener, so only the latest listener hears events.
		mScreenStateListener = listener;
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_SCREEN_ON);
		filter.addAction(Intent.ACTION_SCREEN_OFF);
		filter.addAction(Intent.ACTION_USER_PRESENT);
		mContext.registerReceiver(mScreenReceiver, filter);
	}

	public void stopScreenStateUpdate() {
		// Call this only after requestScreenStateUpdate on the same context, because Android
		// throws IllegalArgumentException when the receiver is not registered.
		mContext.unregisterReceiver(mScreenReceiver);
	}

	/**
	 * Independent of the receiver: it asks KeyguardManager each time, so it needs no registration
	 * and caches nothing.
	 */
	public static boolean isScreenLocked(Context context) {
		KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
		return km.isKeyguardLocked();
	}

	public interface ScreenStateListener {
		void onScreenOn();

		void onScreenOff();

		void onUserPresent();
	}
}
