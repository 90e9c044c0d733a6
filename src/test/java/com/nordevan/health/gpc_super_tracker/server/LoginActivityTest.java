/*
 * Robolectric tests of LoginActivity against a StubServer. Each test starts the server and clears
 * the stored user name so no name carries over from another test. logIn builds a fresh screen,
 * fills both fields and clicks the button. failureShown waits for the error dialog, checks that no
 * screen was started and returns the message. The tests cover a good password, a wrong one, an
 * unreachable server and no network.
 */
package com.nordevan.health.gpc_super_tracker.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.EditText;

import com.nordevan.health.gpc_super_tracker.R;
import com.nordevan.health.gpc_super_tracker.StandIn;
import com.nordevan.health.gpc_super_tracker.activity.LoginActivity;
import com.nordevan.health.gpc_super_tracker.activity.MainActivity;
import com.nordevan.health.gpc_super_tracker.common.AppConfig;

import stubserver.StubServer;

/** Logging in through the login screen against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		server = StandIn.start();
		AppConfig.setUserName(null);
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/**
	 * Each call builds a new activity, so a failed attempt leaves nothing behind for the next one.
	 */
	private static LoginActivity logIn(String name, String password) {
		LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) activity.findViewById(R.id.txtLoginName)).setText(name);
		((EditText) activity.findViewById(R.id.txtLoginPassword)).setText(password);
		activity.findViewById(R.id.btnLogin).performClick();
		return activity;
	}

	private static String failureShown(LoginActivity activity) {
		// The progress dialog is an AlertDialog too: wait for the one after it.
		StandIn.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Clearing the recorded dialogs makes the next failureShown wait for a new dialog instead
		// of returning this one again.
		ShadowAlertDialog.reset();
		// A failed login must not start any screen.
		assertNull(shadowOf(activity).getNextStartedActivity());
		return shadowOf(dialog).getMessage().toString();
	}

	@Test
	public void rightPasswordOpensMainAndKeepsTheName() {
		LoginActivity activity = logIn("demo", "demo123");
		// Success finishes the login screen; that is awaited before the started intent is read.
		StandIn.waitFor(() -> activity.isFinishing());
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("demo", AppConfig.getUserName());
		// A freshly built login screen prefills the name saved by the successful login.
		LoginActivity next = Robolectric.buildActivity(LoginActivity.class).setup().get();
		assertEquals("demo", ((EditText) next.findViewById(R.id.txtLoginName)).getText().toString());
	}

	@Test
	public void failuresShowTheirMessage() {
		LoginActivity activity = logIn("demo", "wrong");
		assertEquals(activity.getString(R.string.login_failure_text), failureShown(activity));

		// With the server stopped, the message is the same one a wrong password gives.
		server.stop();
		activity = logIn("demo", "demo123");
		assertEquals(activity.getString(R.string.login_failure_text), failureShown(activity));

		// With no active network the screen shows login_failed_network, a different message from a
		// server failure.
		ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(connectivity).setActiveNetworkInfo(null);
		activity = logIn("demo", "demo123");
		assertEquals(activity.getString(R.string.login_failed_network), failureShown(activity));
	}
}
