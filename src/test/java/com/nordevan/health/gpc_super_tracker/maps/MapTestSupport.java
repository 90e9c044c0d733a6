/*
 * Static helpers shared by the map tests. They make the seeded device current, reach the AMap
 * inside a SupportMapFragment, fetch the latest popup window, and wait on a condition while
 * draining the main looper.
 */
package com.nordevan.health.gpc_super_tracker.maps;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.PopupWindow;

import com.amap.api.maps.AMap;
import com.amap.api.maps.SupportMapFragment;
import com.nordevan.health.gpc_super_tracker.common.AppConfig;
import com.nordevan.health.gpc_super_tracker.entity.DeviceSearchOpt;
import com.nordevan.health.gpc_super_tracker.net.MobileServiceClient;

import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/** Shared steps of the map tests. */
final class MapTestSupport {
	static final String SERIAL = "35080000000001";

	private MapTestSupport() {
	}

	/** Makes the seed's first device the current one, as the device list does. */
	static void selectDevice() {
		// The device list is asked for exactly one row (page 1, size 1) matching SERIAL and the
		// logged-in user. get(0) throws if the stub returns no rows.
		DeviceSearchOpt opt = new DeviceSearchOpt();
		opt.setSerialnumber(SERIAL);
		opt.setLoginName(AppConfig.getUserName());
		opt.setPageIndex(1);
		opt.setPageSize(1);
		AppConfig.currentDevice = MobileServiceClient.getInstance().getDeviceList(opt).getRows().get(0);
	}

	static AMap map(FragmentActivity activity, int id) {
		// This assumes the fragment under that id is a SupportMapFragment.
		return ((SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(id)).getMap();
	}

	static PopupWindow latestPopup() {
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	/** Like StandIn.waitFor, for up to the given seconds (the device poll runs every 10 s). */
	static void waitFor(int seconds, BooleanSupplier condition) throws InterruptedException {
		// The milliseconds are computed in long (1000L), so large second counts cannot overflow
		// int.
		long end = System.currentTimeMillis() + seconds * 1000L;
		while (true) {
			// Idling before each check runs posted callbacks first. Because the condition is
			// checked before the deadline, it is always evaluated at least once.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("condition not met within " + seconds + " s");
			}
			// Sleeping 20 ms gives background threads time to deliver their results between
			// checks.
			Thread.sleep(20);
		}
	}
}
