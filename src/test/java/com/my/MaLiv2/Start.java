/*
 * Prints rather than asserts what each of the two screens shows. Each activity is driven through
 * its full lifecycle, the view tree under the content frame is dumped with one indent level per
 * depth, and the activity is then torn down. ShadowLog.stream sends every Log call to standard
 * output as it happens, so SDK and native lines appear mixed in with the tree.
 */
package com.my.MaLiv2;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telrelix.cmgsingledemo.EntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: Robolectric stands in for Android and starts the game screen, then the demo screen,
 * printing what each shows and the log. Run it with `mvn test -Dtest=Start`.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() {
		ShadowLog.stream = System.out;
		show(Robolectric.buildActivity(MaLiv2.class));
		show(Robolectric.buildActivity(EntryActivity.class));
	}

	private static void show(ActivityController<? extends Activity> controller) {
		Activity activity = controller.create().start().resume().visible().get();
		System.out.println("== " + activity.getClass().getName() + " shows:");
		print(activity.findViewById(android.R.id.content), "  ");
		controller.pause().stop().destroy();
	}

	private static void print(View view, String indent) {
		// TextViews, buttons included, add their text in quotes. For example, a button labelled OK
		// prints as its class name followed by "OK".
		String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
		System.out.println(indent + view.getClass().getName() + text);
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
			}
		}
	}
}
