/*
 * Shared base for the device screen tests: each test starts a stub server with start, and the
 * @After stops it and clears AppConfig.currentDevice so no device carries into the next test.
 * select loads a device from the server's JSON into the app's entity, the way a tapped row would.
 * The tap helpers (opens, sends, pullDown, loadMore) drive a screen, and started, sent and rows
 * read back what happened on screen or at the server.
 */
package com.nordevan.health.gpc_super_tracker.devices;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.nordevan.health.gpc_super_tracker.R;
import com.nordevan.health.gpc_super_tracker.StandIn;
import com.nordevan.health.gpc_super_tracker.common.AppConfig;
import com.nordevan.health.gpc_super_tracker.entity.MobileDevicAndLocation;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The server stand-in (the seed's, or a test's own data), the demo login, and screen helpers. */
abstract class DevicesTestSupport {
	/**
	 * Serial of a seed device that the menu tests select and send commands to.
	 */
	static final String SHX007 = "35080000000001";
	StubServer server;

	void start(String seedJson) throws Exception {
		// Test seeds are written with single quotes, and each one becomes a double quote here, so
		// a seed value cannot contain an apostrophe.
		server = seedJson == null ? StandIn.start() : StandIn.start(seedJson.replace('\'', '"'));
		StandIn.login();
	}

	@After
	public void stopStandIn() {
		server.stop();
		AppConfig.currentDevice = null;
	}

	/** Sets AppConfig.currentDevice to the stand-in's device, as a tapped device row does. */
	MobileDevicAndLocation select(String serial) {
		AppConfig.currentDevice = new Gson().fromJson(server.device(serial), MobileDevicAndLocation.class);
		return AppConfig.currentDevice;
	}

	static <T extends Activity> T open(Class<T> type, Intent intent) {
		if (intent == null) {
			intent = new Intent(RuntimeEnvironment.getApplication(), type);
		}
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Lets the delayed (2000 ms) refresh and load-more tasks run. */
	static void later() {
		// idleFor moves the looper clock forward, running every runnable due within those 2000 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
	}

	static void waitToast(String text) {
		StandIn.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** The class of the screen the activity started last. */
	static Class<?> started(Activity activity) throws Exception {
		// getNextStartedActivity removes the intent it returns, so each call sees the next start
		// and a start already checked is not seen again.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		return intent == null ? null : Class.forName(intent.getComponent().getClassName());
	}

	/** What the stand-in kept of the last call of a command on the device, or null. */
	JsonObject sent(String serial, String method) {
		JsonObject sent = server.device(serial).getAsJsonObject("Sent");
		return sent == null ? null : sent.getAsJsonObject(method);
	}

	/** Taps the menu view; it must open the given screen (an Activity) or dialog. */
	static void opens(Activity menu, int id, Class<?> expected) throws Exception {
		menu.findViewById(id).performClick();
		if (Activity.class.isAssignableFrom(expected)) {
			assertEquals(expected, started(menu));
		} else {
			// The exact class is compared, so a subclass of the expected dialog fails; the dialog
			// is then dismissed before the next tap.
			assertEquals(expected, ShadowDialog.getLatestDialog().getClass());
			ShadowDialog.getLatestDialog().dismiss();
		}
	}

	/** Taps the view and waits until the stand-in got the command for the device. */
	void sends(Activity menu, int id, String serial, String method) {
		menu.findViewById(id).performClick();
		StandIn.waitFor(() -> sent(serial, method) != null);
	}

	/** Pulls the list down from its top, as a refresh gesture. */
	static void pullDown(ListView list) {
		// Raw y goes 10, 150, 200, so XListView sees a pull of 190, over its 60-pixel threshold,
		// while its first row is on screen.
		list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, 10, 150, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 10, 200, 0));
	}

	/** Taps the footer ("load more"), the last row of the list. */
	static void loadMore(ListView list) {
		ListAdapter adapter = list.getAdapter();
		// With load-more enabled, the last adapter position is the footer view, whose click starts
		// a load.
		adapter.getView(adapter.getCount() - 1, null, list).performClick();
	}

	/** The rows the list shows, without its header and footer. */
	static int rows(ListView list) {
		return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	/** Stops the stand-in, pulls the list down and waits until its header no longer shows "loading". */
	void failedRefreshEnds(ListView list) {
		server.stop();
		pullDown(list);
		later();
		TextView header = (TextView) list.getAdapter().getView(0, null, list);
		// The header is XListView's own TextView, so its text reads as loading until stopRefresh
		// runs after the failed request.
		StandIn.waitFor(() -> !header.getText().toString().equals(list.getContext().getString(R.string.loading)));
	}

	static void assertRows(int expected, ListView list) {
		assertEquals(expected, rows(list));
	}
}
