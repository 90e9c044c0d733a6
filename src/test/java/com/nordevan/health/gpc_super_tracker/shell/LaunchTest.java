/*
 * Checks that the launcher intent opens WelcomeActivity, which starts LoginActivity by itself and
 * finishes, and that the login screen opens from that intent with its button and name field.
 */
package com.nordevan.health.gpc_super_tracker.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.nordevan.health.gpc_super_tracker.R;
import com.nordevan.health.gpc_super_tracker.StandIn;
import com.nordevan.health.gpc_super_tracker.activity.LoginActivity;
import com.nordevan.health.gpc_super_tracker.activity.WelcomeActivity;

/** The app starts from its launcher on the splash, which moves on by itself to the login screen. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	@Test
	public void launcherReachesTheLoginScreen() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// The intent comes from the package manager, so it follows the launcher entry the app
		// declares.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(WelcomeActivity.class.getName(), launch.getComponent().getClassName());
		Activity welcome = Robolectric.buildActivity(WelcomeActivity.class, launch).setup().get();

		// A one-element array lets the lambda keep the intent it found.
		Intent[] next = new Intent[1];
		// The splash moves on only after a delay or background step, so the test polls until a
		// started activity is recorded.
		StandIn.waitFor(() -> (next[0] = shadowOf(welcome).getNextStartedActivity()) != null);
		assertEquals(LoginActivity.class.getName(), next[0].getComponent().getClassName());
		assertTrue(welcome.isFinishing());
		// Building the login screen from the very intent the splash sent checks that this intent
		// works.
		Activity login = Robolectric.buildActivity(LoginActivity.class, next[0]).setup().get();
		assertNotNull(login.findViewById(R.id.btnLogin));
		assertNotNull(login.findViewById(R.id.txtLoginName));
	}
}
