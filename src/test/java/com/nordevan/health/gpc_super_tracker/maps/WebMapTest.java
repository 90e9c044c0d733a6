/*
 * Robolectric tests of WebGoogleMapActivity against a StubServer, read through the URLs its
 * WebView loads and the toasts it shows. Each test starts the server, logs in and selects a device
 * before the activity is built, so the screen opens on that device's position. Map modes are
 * chosen by clicking their tabs. Commands to the page arrive as javascript: URLs, so the last
 * loaded URL is the latest drawing. Work done off the main thread is awaited by polling with
 * waitFor. tearDown resets the static AppConfig.currentDevice and stops the server, so no test
 * sees another's device or server.
 */
package com.nordevan.health.gpc_super_tracker.maps;

import static com.nordevan.health.gpc_super_tracker.maps.MapTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.nordevan.health.gpc_super_tracker.R;
import com.nordevan.health.gpc_super_tracker.StandIn;
import com.nordevan.health.gpc_super_tracker.activity.WebGoogleMapActivity;
import com.nordevan.health.gpc_super_tracker.common.AppConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.ServerSocket;

import stubserver.StubServer;

/** Job 10: the web map draws the device's positions and its track for a date range. */
@RunWith(RobolectricTestRunner.class)
public class WebMapTest {
	private StubServer server;
	private ActivityController<WebGoogleMapActivity> controller;
	private WebGoogleMapActivity activity;
	private WebView web;

	@Before
	public void setUp() throws Exception {
		// setup() below runs the activity through create and resume, and the first test expects a
		// getLastLocation URL at once, so the server, the login and the chosen device must all
		// exist before the activity is built.
		server = StandIn.start();
		StandIn.login();
		selectDevice();
		controller = Robolectric.buildActivity(WebGoogleMapActivity.class).setup();
		activity = controller.get();
		web = (WebView) activity.findViewById(R.id.id_web_google_map);
	}

	@After
	public void tearDown() {
		// One test destroys the activity itself; this check keeps the controller from destroying
		// it a second time.
		if (!activity.isDestroyed()) {
			controller.pause().stop().destroy();
		}
		// currentDevice is static and outlives the test, so it is cleared here or the next test
		// would start with this test's device.
		AppConfig.currentDevice = null;
		server.stop();
	}

	/**
	 * Only the latest URL is kept by the shadow, so each read shows the newest page or javascript:
	 * command and nothing earlier.
	 */
	private String lastUrl() {
		return shadowOf(web).getLastLoadedUrl();
	}

	/** Opens the track tab and queries the given range; returns the popup's view. */
	private View queryTrack(String begin, String end) {
		activity.findViewById(R.id.id_web_map_mode3).performClick();
		// The track tab replaces the map page with index2.html before its date popup is read.
		assertEquals("file:///android_asset/index2.html", lastUrl());
		View popup = latestPopup().getContentView();
		((TextView) popup.findViewById(R.id.id_date_pop_layout_previous_day)).setText(begin);
		((TextView) popup.findViewById(R.id.id_date_pop_layout_current_date)).setText(end);
		// Clicking start_location submits the two dates just typed as the query range.
		popup.findViewById(R.id.id_date_pop_layout_start_location).performClick();
		return popup;
	}

	@Test
	public void drawsThePolledPositions() throws Exception {
		assertEquals("javascript:getLastLocation('39.914','116.411')", lastUrl());
		activity.findViewById(R.id.id_web_map_mode1).performClick();
		// The poll reply arrives off the main thread, so the test waits for the drawing command
		// before checking its exact coordinates.
		waitFor(10, () -> lastUrl().startsWith("javascript:drawListenerLocation"));
		assertEquals("javascript:drawListenerLocation('39.914,116.411')", lastUrl());
		assertEquals(activity.getString(R.string.map_refreshing), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void pollingOutlivesAFailedRequestAndEndsWithTheScreen() throws Exception {
		String host = AppConfig.serverHost;
		// A loopback socket with a backlog of 1 accepts the poll's connection and closes it
		// unanswered, so that request fails; the 10 000 ms accept timeout keeps the test from
		// hanging if no request ever comes.
		try (ServerSocket dead = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			dead.setSoTimeout(10000);
			AppConfig.serverHost = "127.0.0.1:" + dead.getLocalPort();
			activity.findViewById(R.id.id_web_map_mode1).performClick();
			dead.accept().close();
		}
		// With the real host restored, a later drawListenerLocation proves polling went on after
		// the failed request.
		AppConfig.serverHost = host;
		waitFor(15, () -> lastUrl().startsWith("javascript:drawListenerLocation"));

		// Once the screen is destroyed, an 11 s sleep plus a drained main looper must leave the
		// last URL unchanged, showing no poll result reached the page after the screen ended.
		controller.pause().stop().destroy();
		String last = lastUrl();
		Thread.sleep(11000);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(last, lastUrl());
	}

	@Test
	public void opensWithoutACurrentDevice() {
		// With no current device the screen loads simple-android-map.html instead of drawing a
		// position.
		AppConfig.currentDevice = null;
		WebGoogleMapActivity screen = Robolectric.buildActivity(WebGoogleMapActivity.class).setup().get();
		WebView page = (WebView) screen.findViewById(R.id.id_web_google_map);
		assertEquals("file:///android_asset/simple-android-map.html", shadowOf(page).getLastLoadedUrl());
	}

	@Test
	public void drawsTheTrackOfTheChosenRange() throws Exception {
		activity.findViewById(R.id.id_web_map_mode3).performClick();
		View popup = latestPopup().getContentView();
		TextView begin = (TextView) popup.findViewById(R.id.id_date_pop_layout_previous_day);
		String prefilled = begin.getText().toString();
		// The yesterday button opens a date picker; confirming it must change the begin field away
		// from its prefilled value.
		popup.findViewById(R.id.id_date_pop_layout_yesterday).performClick();
		AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertNotEquals(prefilled, begin.getText().toString());

		// The range runs from the original prefilled begin to the device's GPS time, so the track
		// includes the latest fix.
		queryTrack(prefilled, AppConfig.currentDevice.getGpsTime());
		waitFor(10, () -> lastUrl().startsWith("javascript:startTrace"));
		String url = lastUrl();
		// Each point is written as ",serial,lat,lon" and points are separated by ";"; the track
		// must hold 39.9,116.39 and end on the device's current 39.914,116.411.
		assertTrue(url.contains(",35080000000001,39.9,116.39;"));
		assertTrue(url.endsWith(",35080000000001,39.914,116.411')"));
	}

	@Test
	public void saysWhenTheRangeHasNoTrack() throws Exception {
		// A range in 2000 holds no data: the toast text checked next appears and startTrace is
		// never loaded.
		queryTrack("2000-01-01 00:00:00", "2000-01-02 00:00:00");
		waitFor(10, () -> "当前时间段内没有轨迹数据".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(lastUrl().startsWith("javascript:startTrace"));
	}
}
