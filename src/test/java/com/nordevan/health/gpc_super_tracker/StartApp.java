/*
 * Walks the app from its launch screen to the screen after login and prints each one, for running
 * the app by hand. run opens the launcher activity and follows each newly started activity until
 * one has the login name field, then fills in the demo credentials and clicks login. next, open,
 * print and dump show whichever screen comes up. Each screen is opened in Robolectric and given
 * three seconds of looper time for its loads, then printed as an indented list of its visible
 * texts, buttons and fields.
 */
package com.nordevan.health.gpc_super_tracker;

import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import stubserver.StubServer;

/**
 * The start (see README): runs the app in Robolectric from its launcher activity against the
 * server stand-in with its seed data, logs in as the seed's demo user and prints each screen.
 * Not a test: surefire runs it only when named with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void run() throws Exception {
		StubServer server = StandIn.start();
		System.out.println("Server stand-in at " + server.host());
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		Activity activity = open(launch);
		// A null activity means no further screen was started, so the login step is skipped.
		while (activity != null && activity.findViewById(R.id.txtLoginName) == null) {
			activity = next(activity);
		}
		if (activity != null) {
			((EditText) activity.findViewById(R.id.txtLoginName)).setText("demo");
			((EditText) activity.findViewById(R.id.txtLoginPassword)).setText("demo123");
			System.out.println("-- log in as demo / demo123");
			activity.findViewById(R.id.btnLogin).performClick();
			next(activity);
		}
		server.stop();
	}

	/** The activity this one starts next (waiting at most 10 s), opened and printed. */
	private static Activity next(Activity activity) throws Exception {
		final Activity current = activity;
		final Intent[] started = new Intent[1];
		try {
			// The lambda stores the intent in a one-element array because it cannot assign a
			// local; getNextStartedActivity takes the intent off the queue, so it is read only
			// once.
			StandIn.waitFor(() -> (started[0] = shadowOf(current).getNextStartedActivity()) != null);
		} catch (AssertionError e) {
			System.out.println("-- (no further screen)");
			print(current);
			return null;
		}
		return open(started[0]);
	}

	private static Activity open(Intent intent) throws Exception {
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(type, intent).setup().get();
		long end = System.currentTimeMillis() + 3000;
		// The condition only turns true after three seconds, so waitFor keeps idling the looper
		// for that whole time.
		StandIn.waitFor(() -> System.currentTimeMillis() > end); // lets its background loads run
		print(activity);
		return activity;
	}

	private static void print(Activity activity) {
		System.out.println("== " + activity.getClass().getSimpleName());
		dump(activity.getWindow().getDecorView(), "  ");
		// The latest dialog is tracked across all activities, so this prints any dialog still
		// showing, whichever screen opened it.
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			System.out.println("  [dialog]");
			dump(dialog.getWindow().getDecorView(), "    ");
		}
	}

	private static void dump(View view, String indent) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			TextView text = (TextView) view;
			String kind = view instanceof Button ? "button" : view instanceof EditText ? "field" : "text";
			// An empty field shows its hint in parentheses; a view with neither text nor hint
			// prints nothing.
			CharSequence shown = text.getText().length() > 0 || text.getHint() == null ? text.getText() : "(" + text.getHint() + ")";
			if (shown.length() > 0) {
				System.out.println(indent + kind + ": " + shown);
			}
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				dump(((ViewGroup) view).getChildAt(i), indent);
			}
		}
	}
}
