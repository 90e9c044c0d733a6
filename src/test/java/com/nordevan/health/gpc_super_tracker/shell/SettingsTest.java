/*
 * Drives the settings and about screens through Robolectric, against the server that StandIn
 * starts in ShellTestSupport. The tests cover the cache size being shown and cleared, the update
 * check, the push toggle starting and stopping PopService, and the logout on the about screen.
 * Each test builds real activities with the support helpers. It taps views and answers the latest
 * alert dialog, then checks view texts, toasts, started intents and the "push_msg" preferences.
 */
package com.nordevan.health.gpc_super_tracker.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import android.content.DialogInterface;
import android.widget.ToggleButton;

import com.nordevan.health.gpc_super_tracker.R;
import com.nordevan.health.gpc_super_tracker.activity.AboutActivity;
import com.nordevan.health.gpc_super_tracker.activity.LoginActivity;
import com.nordevan.health.gpc_super_tracker.activity.MainActivity;
import com.nordevan.health.gpc_super_tracker.activity.SettingActivity;
import com.nordevan.health.gpc_super_tracker.common.AppConfig;
import com.nordevan.health.gpc_super_tracker.service.PopService;
import com.nordevan.health.gpc_super_tracker.util.CacheSizeReader;

/** Settings (cache, update, alarm push) and About with its logout. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends ShellTestSupport {

	@Test
	public void showsAndClearsTheCache() {
		// Saving an object of 100 doubles under "ecg-record" makes the cache size non-zero before
		// the settings screen reads it.
		CacheSizeReader cache = new CacheSizeReader(RuntimeEnvironment.getApplication());
		cache.saveObject(new double[100], "ecg-record");
		long size = cache.getCacheSize();
		assertTrue(size > 0);
		SettingActivity setting = open(SettingActivity.class);
		// The size is expected in plain bytes with two decimals, so a size of 900 would read
		// "900.00B".
		assertEquals(size + ".00B", text(setting, R.id.cache_size_view));
		assertEquals("0.00B", text(setting, R.id.data_usage_view));

		// This button also wipes the cache: after the positive answer, the size reads zero and the
		// saved record is gone.
		tap(setting, R.id.clear_swipe_history_button);
		answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals("0.00B", text(setting, R.id.cache_size_view));
		assertFalse(cache.exists("ecg-record"));
		assertEquals("Cleared", ShadowToast.getTextOfLatestToast());
		// The record is saved again so that the second clear has something to remove.
		cache.saveObject(new double[100], "ecg-record");
		tap(setting, R.id.clear_cache_button);
		answer(DialogInterface.BUTTON_POSITIVE);
		assertFalse(cache.exists("ecg-record"));
		assertEquals("0.00B", text(setting, R.id.cache_size_view));

		tap(setting, R.id.check_update_button);
		assertEquals(setting.getString(R.string.no_update), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void pushToggleStartsAndStopsTheAlarmService() {
		SettingActivity setting = open(SettingActivity.class);
		ToggleButton push = (ToggleButton) setting.findViewById(R.id.push_service_toggle);
		// Not running: the toggle shows off.
		assertFalse(push.isChecked());
		assertNull(shadowOf(setting).getNextStoppedService());

		// While the service is not running, the click starts PopService and writes push=true into
		// the "push_msg" preferences.
		push.performClick();
		assertEquals(PopService.class.getName(), shadowOf(setting).getNextStartedService().getComponent().getClassName());
		assertTrue(setting.getSharedPreferences("push_msg", 0).getBoolean("push", false));

		// Robolectric only records the start and never runs PopService, so nothing else sets this
		// flag; setting it here makes the next click take the stopping path.
		AppConfig.serviceRunning = true;
		push.performClick();
		assertEquals(PopService.class.getName(), shadowOf(setting).getNextStoppedService().getComponent().getClassName());
		// The default of true makes this read fail unless false was actually written.
		assertFalse(setting.getSharedPreferences("push_msg", 0).getBoolean("push", true));

		// Push off: a new main screen starts no service.
		open(MainActivity.class);
		// Robolectric queues started services app-wide, and the earlier start was already taken
		// off that queue. Any entry found here would therefore come from the new main screen.
		assertNull(shadowOf(setting).getNextStartedService());
	}

	@Test
	public void aboutOpensAndLogsOut() throws Exception {
		SettingActivity setting = open(SettingActivity.class);
		setting.doAboutClick(null);
		assertEquals(AboutActivity.class, started(setting));

		// Robolectric records the started intent without launching it, so the about screen is
		// built here directly.
		AboutActivity about = open(AboutActivity.class);
		about.btn_logout(null);
		// The negative answer cancels the logout and leaves the screen open.
		answer(DialogInterface.BUTTON_NEGATIVE);
		assertFalse(about.isFinishing());
		about.btn_logout(null);
		answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals(LoginActivity.class, started(about));
		assertTrue(about.isFinishing());
	}
}
