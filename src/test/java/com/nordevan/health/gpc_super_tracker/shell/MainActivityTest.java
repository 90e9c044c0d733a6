/*
 * Robolectric tests of MainActivity built on ShellTestSupport, which gives these tests the server,
 * screen opening, taps, started-screen checks, toast waits and dialog answers. openMain waits for
 * the start-up load, which keeps the type-20 device and toasts its GPS state. Each test then
 * checks the tiles, the GPS toggle on sync_button, page swipes or the exit dialog. The sync
 * button's state is read through background, the drawable its background was made from.
 */
package com.nordevan.health.gpc_super_tracker.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.view.ViewPager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.nordevan.health.gpc_super_tracker.R;
import com.nordevan.health.gpc_super_tracker.activity.*;
import com.nordevan.health.gpc_super_tracker.common.AppConfig;
import com.nordevan.health.gpc_super_tracker.service.PopService;

/** The main screen: start-up, its tiles and buttons, the GPS toggle, the pages and the exit dialog. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends ShellTestSupport {

	/** Waits for the start-up load: the type-20 device is kept and its GPS state shown. */
	private MainActivity openMain() {
		// Waiting for the GPS toast ensures the device has loaded before any tap, since device
		// tiles behave differently without one.
		MainActivity main = open(MainActivity.class);
		waitToast("GPS is on");
		return main;
	}

	/**
	 * Returns the drawable resource the background was created from, so gps_on and gps_off can be
	 * compared as ids.
	 */
	private static int background(MainActivity main) {
		return shadowOf(main.findViewById(R.id.sync_button).getBackground()).getCreatedFromResId();
	}

	@Test
	public void startUpKeepsTheTrackerAndShowsItsGps() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity main = controller.get();
		waitToast("GPS is on");
		// Start-up keeps LAST_TYPE_20 as the current device.
		assertEquals(LAST_TYPE_20, AppConfig.currentDevice.getSerialnumber());
		assertEquals(R.drawable.gps_on, background(main));
		// Start-up also starts PopService.
		assertEquals(PopService.class.getName(),
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());

		// Back from the tracker menu after a GPS change there: the state is read again.
		server.device(LAST_TYPE_20).getAsJsonObject("SHX007Device_Config").addProperty("GPSState", false);
		SHX007DevicveDetailMenuActivity2.configChanged = true;
		controller.pause().resume();
		assertFalse(SHX007DevicveDetailMenuActivity2.configChanged);
		waitToast("GPS is off");
		assertEquals(R.drawable.gps_off, background(main));
	}

	@Test
	public void eachTileAndButtonOpensItsScreen() throws Exception {
		MainActivity main = openMain();
		// Each row pairs a view id with the screen its tap must start; null means the tap starts
		// nothing.
		Object[][] table = { { R.id.main_button_user_list, UserListActivity.class },
				{ R.id.main_button_map, GaodeMapActivity.class }, { R.id.main_button_cardiogram, ActivityCardiogram1.class },
				{ R.id.main_button_electrocar_diogram, ActivityElectrocarDiogram.class },
				{ R.id.main_button_cardiogram_more_info, ActivityCardiogramMoreInfo1.class },
				{ R.id.main_button_pressure, ActivityPressure.class }, { R.id.main_button_step, ActivityPassometer.class },
				{ R.id.main_button_device_list, DeviceListActivity.class }, { R.id.main_button_more_app, MoreAppActivity.class },
				{ R.id.main_button_cardio, SHX007DevicveDetailMenuActivity2.class },
				{ R.id.top_left_button, UserInfoActivity.class }, { R.id.set_tab_bar, AlarmlistActivity.class },
				{ R.id.setting_button, SettingActivity.class }, { R.id.left_label, null }, { R.id.right_label, null },
				{ R.id.top_avatar, null } };
		for (Object[] row : table) {
			tap(main, (Integer) row[0]);
			// The assertion message is the view's resource name, so a failure names the tile.
			assertEquals(main.getResources().getResourceEntryName((Integer) row[0]), row[1], started(main));
		}
		// These three tiles only toast message_not_developed_yet and start no screen.
		for (int online : new int[] { R.id.main_button_hospital_online, R.id.main_button_family_doctor_online,
				R.id.main_button_pre_counsel }) {
			ShadowToast.reset();
			tap(main, online);
			assertEquals(main.getString(R.string.message_not_developed_yet), ShadowToast.getTextOfLatestToast());
			assertNull(started(main));
		}
	}

	@Test
	public void withoutADeviceTheDeviceTilesAndTheGpsButtonDoNothing() throws Exception {
		// With the server stopped no device loads, so the device tiles toast msg_no_user and start
		// nothing.
		server.stop();
		MainActivity main = open(MainActivity.class);
		for (int tile : new int[] { R.id.main_button_cardiogram, R.id.main_button_electrocar_diogram,
				R.id.main_button_cardiogram_more_info, R.id.main_button_pressure, R.id.main_button_step }) {
			ShadowToast.reset();
			tap(main, tile);
			assertEquals(main.getString(R.string.msg_no_user), ShadowToast.getTextOfLatestToast());
			assertNull(started(main));
		}
		ShadowToast.reset();
		tap(main, R.id.sync_button);
		// Two taps 500 ms apart: neither shows a toast nor turns the button on.
		Thread.sleep(500);
		tap(main, R.id.sync_button);
		assertNull(ShadowToast.getTextOfLatestToast());
		assertEquals(R.drawable.gps_off, background(main));
	}

	@Test
	public void syncButtonTogglesTheTrackerGps() throws Exception {
		MainActivity main = openMain();
		// One tap turns GPS off both on the button and in the server's device config.
		tap(main, R.id.sync_button);
		waitToast("GPS is off");
		assertEquals(R.drawable.gps_off, background(main));
		assertFalse(server.device(LAST_TYPE_20).getAsJsonObject("SHX007Device_Config").get("GPSState").getAsBoolean());

		// No reply (server down): the button keeps its state.
		server.stop();
		ShadowToast.reset();
		tap(main, R.id.sync_button);
		Thread.sleep(500);
		tap(main, R.id.left_label);
		assertNull(ShadowToast.getTextOfLatestToast());
		assertEquals(R.drawable.gps_off, background(main));
	}

	/** Drags the pager from x to x and lets it settle. */
	private static void swipe(ViewPager pager, int from, int to) {
		// A down, two moves and an up spread over 150 ms make a drag the pager accepts; 30 steps
		// of 20 ms of looper time with computeScroll let the page settle before the result is
		// read.
		long t = SystemClock.uptimeMillis();
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, 100, 0));
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, (from + to) / 2, 100, 0));
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, to, 100, 0));
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, to, 100, 0));
		for (int frame = 0; frame < 30; frame++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			pager.computeScroll();
		}
	}

	@Test
	public void swipingShowsThePageLabel() {
		MainActivity main = openMain();
		ViewPager pager = (ViewPager) main.findViewById(R.id.main_view_pager);
		// Dragging right to left moves to page 1, which hides left_label and shows right_label;
		// dragging back reverses both.
		swipe(pager, 300, 20);
		assertEquals(1, pager.getCurrentItem());
		assertEquals(View.GONE, visibility(main, R.id.left_label));
		assertEquals(View.VISIBLE, visibility(main, R.id.right_label));
		swipe(pager, 20, 300);
		assertEquals(0, pager.getCurrentItem());
		assertEquals(View.VISIBLE, visibility(main, R.id.left_label));
		assertEquals(View.GONE, visibility(main, R.id.right_label));
	}

	@Test
	public void exitDialogOkClosesEveryScreenAndCancelStays() {
		SettingActivity setting = open(SettingActivity.class);
		MainActivity main = openMain();
		// Only the dialog may answer the press, so the key-up must not also close the screen.
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		// A whole press, down and up: only the dialog answers it.
		main.dispatchKeyEvent(back);
		main.dispatchKeyEvent(KeyEvent.changeAction(back, KeyEvent.ACTION_UP));
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("OK", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		assertEquals("Cancel", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
		// Cancel keeps the main screen open.
		answer(DialogInterface.BUTTON_NEGATIVE);
		assertFalse(main.isFinishing());

		// Calling onKeyDown directly opens the dialog again.
		main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		answer(DialogInterface.BUTTON_POSITIVE);
		assertTrue(main.isFinishing());
		// OK finishes the settings screen opened earlier as well as the main screen, and stops
		// PopService.
		assertTrue(setting.isFinishing());
		assertEquals(PopService.class.getName(),
				shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
	}
}
