/*
 * Drives the MaLiv2 activity under Robolectric and checks what reaches the native side and the
 * billing SDK. Both sides are observed only through ShadowLog: the cocos2dcpp tag records native
 * calls and the PaymentJoy tag records SDK calls, so each assertion compares an ordered list of
 * messages. Work the bridges post to the main looper appears only after idle(), which log() runs
 * first. setUp builds a fully started activity and takes CCDialog's static instance, which the
 * dialog tests then drive.
 */
package com.my.MaLiv2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Toast;

import com.CCDialog;
import com.Payment;

import java.util.List;
import java.util.stream.Collectors;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The game screen as Android starts it, driven as the game's native code drives it. */
@RunWith(RobolectricTestRunner.class)
public class MaLiv2Test {
	private ActivityController<MaLiv2> controller;
	private MaLiv2 activity;
	private CCDialog dialog;

	@Before
	public void setUp() {
		// setup() runs create, start, resume and visible, so PaymentJoy has already logged
		// onCreate before any test body runs. This is why every SDK log list here begins with it.
		controller = Robolectric.buildActivity(MaLiv2.class).setup();
		activity = controller.get();
		dialog = (CCDialog) CCDialog.rtnInstance();
	}

	/** Runs what the bridges posted to the main thread. */
	private static void idle() {
		// Posted runnables wait in the main looper until idled. Without this step, the toast,
		// dialog, vibration and intent checks would find nothing.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** What reached the native stand-in, and what the billing stand-in was asked, in order. */
	private static List<String> log(String tag) {
		idle();
		// Keeps only each entry's message and drops tag and priority, so tests compare plain call
		// names in call order.
		return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
	}

	@Test
	public void startShowsEngineViewAndWatchesScreenUntilDestroyed() {
		// The first child of the content frame is the view that onCreateView returned.
		Object view = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		assertTrue(view instanceof Cocos2dxGLSurfaceView);
		// GLSurfaceView keeps the requested config in a private chooser with no getter, so its
		// size fields are read by reflection. For example, red 5, green 6 and blue 5 describe a
		// 16-bit colour surface.
		Object chooser = ReflectionHelpers.getField(view, "mEGLConfigChooser");
		String[] sizes = { "mRedSize", "mGreenSize", "mBlueSize", "mAlphaSize", "mDepthSize", "mStencilSize" };
		int[] expected = { 5, 6, 5, 0, 16, 8 };
		for (int i = 0; i < sizes.length; i++) {
			// The field name is passed as the message, so a failure names the channel that
			// differs.
			assertEquals(sizes[i], expected[i], (int) ReflectionHelpers.getField(chooser, sizes[i]));
		}
		assertEquals(activity, CCDialog.actInstance);
		assertEquals(activity, Payment.actInstance);
		// Only onCreate appears: after setup this screen has forwarded nothing else to the SDK,
		// unlike the demo screen, which also logs onStart.
		assertEquals(List.of("onCreate"), log("PaymentJoy"));
		Intent screenOn = new Intent(Intent.ACTION_SCREEN_ON);
		assertTrue(shadowOf(activity.getApplication()).hasReceiverForIntent(screenOn));
		// The receiver check before and after destroy shows that the activity's teardown
		// unregisters the screen receiver.
		controller.destroy();
		assertFalse(shadowOf(activity.getApplication()).hasReceiverForIntent(screenOn));
	}

	@Test
	public void screenBroadcastsReachNativeCode() {
		// The three broadcasts are sent off, on, present, and the native log must show them in
		// that same order.
		activity.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		activity.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
		activity.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
		assertEquals(List.of("nativeOnScreenOff", "nativeOnScreenOn", "nativeOnUserPresent"), log("cocos2dcpp"));
	}

	@Test
	public void screenLockedFollowsKeyguard() {
		KeyguardManager keyguard = activity.getSystemService(KeyguardManager.class);
		// Flips the shadow keyguard between calls, so the second assertion shows that
		// getIsScreenLocked reads the state fresh each time.
		shadowOf(keyguard).setKeyguardLocked(true);
		assertTrue(MaLiv2.getIsScreenLocked());
		shadowOf(keyguard).setKeyguardLocked(false);
		assertFalse(MaLiv2.getIsScreenLocked());
	}

	@Test
	public void showMessageShowsLongCentredToast() {
		dialog.showMessage("hello");
		idle();
		Toast toast = ShadowToast.getLatestToast();
		assertEquals("hello", ShadowToast.getTextOfLatestToast());
		assertEquals(Toast.LENGTH_LONG, toast.getDuration());
		assertEquals(Gravity.CENTER, toast.getGravity());
	}

	@Test
	public void showDialogButtonsReachNativeCode() {
		dialog.showDialog("Title", "Message");
		idle();
		AlertDialog alert = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		ShadowAlertDialog shadow = shadowOf(alert);
		assertEquals("Title", shadow.getTitle().toString());
		assertEquals("Message", shadow.getMessage().toString());
		assertEquals("OK", alert.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		assertEquals("Cancel", alert.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
		// Each button is clicked on its own dialog, so positive and negative give one native call
		// each, in that order.
		alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		dialog.showDialog("Title", "Message");
		idle();
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		assertEquals(List.of("nativeOnOK", "nativeOnCancel"), log("cocos2dcpp"));
	}

	@Test
	public void runVibratorVibratesForMilliseconds() {
		// 500 is in milliseconds and must reach the vibrator unchanged.
		dialog.runVibrator(500);
		idle();
		assertEquals(500, shadowOf(activity.getSystemService(Vibrator.class)).getMilliseconds());
	}

	@Test
	public void showWebStartsViewIntent() {
		dialog.showWeb("http://localhost/games");
		idle();
		// Robolectric records the started intent instead of launching anything, and
		// getNextStartedActivity returns it.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("http://localhost/games", intent.getDataString());
	}

	@Test
	public void unlockReportsFailureAndSuccess() {
		// The stub answers code 2 at once, which gives unlockFail. The explicit result with code 1
		// and params "1", "6" then gives unlockSuccess.
		Payment.unlockGameFromCocos2d();
		Payment.payInstance.PaymentResult(1, new String[] { "1", "6" });
		assertEquals(List.of("onCreate", "startCharge 1"), log("PaymentJoy"));
		assertEquals(List.of("unlockFail", "unlockSuccess"), log("cocos2dcpp"));
	}

	@Test
	public void buyGoldReportsFailureAndSuccess() {
		// The gold amount 3 becomes charge point 3, as the startCharge 3 line shows. Failure and
		// success follow the same pattern as unlock.
		Payment.bugGoldFromCocos2d(3);
		Payment.payInstance.PaymentResult(1, new String[] { "3", "2" });
		assertEquals(List.of("onCreate", "startCharge 3"), log("PaymentJoy"));
		assertEquals(List.of("payFail", "paySuccess"), log("cocos2dcpp"));
	}

	@Test
	public void exitGameReportsExitOK() {
		// Only the native side is checked here: exitGameOK arrives without any SDK line being
		// asserted.
		Payment.exitGameFromCocos2d();
		assertEquals(List.of("exitGameOK"), log("cocos2dcpp"));
	}

	@Test
	public void gameMusicFollowsSdkSetting() {
		// The stub's isMusicon always returns true, so the native side hears musicOpen.
		Payment.getGameMusicFromCocos2d();
		assertEquals(List.of("musicOpen"), log("cocos2dcpp"));
	}

	@Test
	public void showMoreGameOpensSdkMenu() {
		// The no-argument preEntryMenu uses the activity that PaymentJoy.onCreate stored during
		// setup.
		Payment.showMoreGame();
		assertEquals(List.of("onCreate", "preEntryMenu"), log("PaymentJoy"));
	}
}
