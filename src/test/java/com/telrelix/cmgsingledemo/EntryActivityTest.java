/*
 * Checks the billing SDK's demo screen under Robolectric: its nine buttons, full-screen window,
 * lifecycle forwarding, charge buttons and result toasts. SDK calls are read in order from the
 * PaymentJoy tag, and setup() has already logged onCreate and onStart. Result toasts come from
 * another thread, so assertToast polls instead of idling the looper.
 */
package com.telrelix.cmgsingledemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.WindowManager;

import com.xiaoxiaole.R;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The billing SDK's demo screen as Android starts it. */
@RunWith(RobolectricTestRunner.class)
public class EntryActivityTest {
	/**
	 * Buttons 1 to 7 charge points 1 to 7, button8 opens more games and button9 exits; the tests
	 * below rely on this order.
	 */
	private static final int[] BUTTONS = { R.id.button1, R.id.button2, R.id.button3, R.id.button4, R.id.button5,
			R.id.button6, R.id.button7, R.id.button8, R.id.button9 };
	private ActivityController<EntryActivity> controller;
	private EntryActivity activity;

	@Before
	public void setUp() {
		controller = Robolectric.buildActivity(EntryActivity.class).setup();
		activity = controller.get();
	}

	private static List<String> sdkLog() {
		return ShadowLog.getLogsForTag("PaymentJoy").stream().map(item -> item.msg).collect(Collectors.toList());
	}

	/** The result toast is shown from its own thread: waits for it, five seconds at most. */
	private static void assertToast(String expected) throws InterruptedException {
		// Stops as soon as the text matches. If all 100 tries pass without a match, the assert
		// below reports the last text seen.
		for (int i = 0; i < 100 && !expected.equals(ShadowToast.getTextOfLatestToast()); i++) {
			Thread.sleep(50);
		}
		assertEquals(expected, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void startShowsButtonsFullScreenAndForwardsLifecycle() {
		for (int id : BUTTONS) {
			assertNotNull(activity.findViewById(id));
		}
		// A bitwise test is used because other window flags may also be set.
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		// Pause adds nothing to the SDK log. Only create, start, stop and destroy are forwarded.
		controller.pause().stop().destroy();
		assertEquals(List.of("onCreate", "onStart", "onStop", "onDestroy"), sdkLog());
	}

	@Test
	public void chargeButtonChargesItsPointAndShowsFailure() throws InterruptedException {
		for (int i = 0; i < 7; i++) {
			// Index i clicks button i+1, which charges point i+1. The stub fails every charge, so
			// i 0 gives 计费失败 1.
			activity.findViewById(BUTTONS[i]).performClick();
			assertToast("计费失败 " + (i + 1));
		}
		assertEquals(List.of("onCreate", "onStart", "startCharge 1", "startCharge 2", "startCharge 3", "startCharge 4",
				"startCharge 5", "startCharge 6", "startCharge 7"), sdkLog());
	}

	@Test
	public void paidCancelledAndUnknownResultsShowToasts() throws InterruptedException {
		// Code 1 means paid and shows params[1] as the amount. Code 4 means cancelled. Any other
		// code, such as 9, falls to the unknown-error text. Each toast carries params[0].
		activity.PaymentResult(1, new String[] { "1", "6" });
		assertToast("计费成功！！！ 浪费6块钱");
		activity.PaymentResult(4, new String[] { "2", "cancelled" });
		assertToast("用户取消2");
		activity.PaymentResult(9, new String[] { "3", "lost" });
		assertToast("未知错误3");
	}

	@Test
	public void moreGamesButtonOpensSdkMenu() {
		// The screen asks isHasMoreGame first, and only because the stub returns true does
		// preEntryMenu follow.
		activity.findViewById(R.id.button8).performClick();
		assertEquals(List.of("onCreate", "onStart", "isHasMoreGame", "preEntryMenu"), sdkLog());
	}

	@Test
	public void exitButtonAndBackKeyRunExitFlow() {
		// The exit button's preExitGame ends in finish, so the activity is already finishing.
		activity.findViewById(R.id.button9).performClick();
		assertTrue(activity.isFinishing());
		// Back is consumed and runs preExitGame again. Other keys, such as A, return false and log
		// nothing.
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
		assertEquals(List.of("onCreate", "onStart", "preExitGame", "preExitGame"), sdkLog());
	}
}
