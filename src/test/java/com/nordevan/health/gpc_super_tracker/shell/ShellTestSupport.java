/*
 * Base for the shell tests. Before each test it starts the server through StandIn, logs in and
 * resets the static state in AppConfig; after each test it stops the server. The static helpers
 * build activities through Robolectric's lifecycle and click views or dialog buttons, draining the
 * main looper after each click. They also read back texts, visibility, started screens and toasts.
 * AppConfig.currentDevice and serviceRunning are static, so resetting them keeps one test's device
 * or service state from leaking into the next.
 */
package com.nordevan.health.gpc_super_tracker.shell;

import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.nordevan.health.gpc_super_tracker.StandIn;
import com.nordevan.health.gpc_super_tracker.common.AppConfig;

import stubserver.StubServer;

/** The stand-in with its seed data, logged in as demo, and screen helpers. */
abstract class ShellTestSupport {
	static final String SHX007 = "35080000000001";
	/** The last type-20 device of demo's tree (bob's), which the main screen keeps. */
	static final String LAST_TYPE_20 = "35080000000004";
	/**
	 * This field is set in startStandIn and stopped in stopStandIn, so it is only valid between
	 * the two hooks.
	 */
	StubServer server;

	@Before
	public void startStandIn() throws Exception {
		server = StandIn.start();
		StandIn.login();
		// Both flags are static and outlive an activity, so each test starts with no device chosen
		// and the alarm service marked as not running.
		AppConfig.currentDevice = null;
		AppConfig.serviceRunning = false;
	}

	@After
	public void stopStandIn() {
		server.stop();
		AppConfig.currentDevice = null;
	}

	static <T extends Activity> T open(Class<T> type) {
		return open(type, new Intent(RuntimeEnvironment.getApplication(), type));
	}

	static <T extends Activity> T open(Class<T> type, Intent intent) {
		// setup() runs create, start, postCreate, resume and makes the activity visible, so its
		// views are laid out and ready to click.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Clicks the view and lets its animations (the main screen's flip) run out. */
	static void tap(Activity activity, int id) {
		activity.findViewById(id).performClick();
		// Advancing the paused main looper by one second runs everything posted within that time,
		// including delayed animation steps.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	/** The class of the screen the activity started last, or null. */
	static Class<?> started(Activity activity) throws Exception {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		// Class.forName can throw ClassNotFoundException, hence the throws clause.
		return intent == null ? null : Class.forName(intent.getComponent().getClassName());
	}

	static void waitToast(String text) {
		// Blocks through StandIn.waitFor until the latest toast shows exactly this text, for
		// toasts that come after a server reply.
		StandIn.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	static String text(Activity activity, int id) {
		return ((android.widget.TextView) activity.findViewById(id)).getText().toString();
	}

	/** Clicks a button (DialogInterface.BUTTON_*) of the alert dialog shown last. */
	static void answer(int which) {
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
		// Runs the tasks that the dialog button posted before the caller checks their effect.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static int visibility(Activity activity, int id) {
		// INVISIBLE also maps to GONE, so callers can only tell shown views from views that are
		// not shown.
		return activity.findViewById(id).getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE;
	}
}
