/*
 * Checks the device list screen against a stub server seeded with 21 devices. The first load shows
 * 20 rows, a pull-down refresh keeps 20, and a load-more adds the 21st. A refresh with the server
 * stopped still ends, and tapping a row sets AppConfig.currentDevice and opens a menu. A second
 * test stops the server before the screen opens, then checks that the loading dialog closes and no
 * adapter is set.
 */
package com.nordevan.health.gpc_super_tracker.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.TextView;

import com.nordevan.health.gpc_super_tracker.R;
import com.nordevan.health.gpc_super_tracker.StandIn;
import com.nordevan.health.gpc_super_tracker.activity.DeviceListActivity;
import com.nordevan.health.gpc_super_tracker.activity.SHX007DevicveDetailMenuActivity2;
import com.nordevan.health.gpc_super_tracker.common.AppConfig;
import com.nordevan.health.gpc_super_tracker.view.XListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 1 and 2: the device list with refresh and load-more, and opening a device's menu. */
@RunWith(RobolectricTestRunner.class)
public class DeviceListTest extends DevicesTestSupport {

	/** 21 devices of the demo user: one more than the first page. */
	static String seed() {
		StringBuilder devices = new StringBuilder();
		for (int i = 1; i <= 21; i++) {
			// i % 2 makes odd devices online (1) and even ones offline (0), which the assertions
			// read back as Car 1(online) and Car 2(offline).
			devices.append(i > 1 ? "," : "").append("{'Serialnumber':'S").append(i).append("','DeviecName':'Car ").append(i)
					.append("','Owner':'demo','Address':'Street ").append(i).append("','GpsTime':'2026-01-02 03:04:05',")
					.append("'DeviceOnLineState':").append(i % 2).append(",'DeviceTypeID':16}");
		}
		return "{'users':[{'LoginName':'demo','Password':'demo123'}],'devices':[" + devices + "]}";
	}

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void listsRefreshesLoadsMoreAndOpensADevice() throws Exception {
		start(seed());
		DeviceListActivity activity = open(DeviceListActivity.class, null);
		XListView list = activity.findViewById(R.id.activityList_ListView);
		StandIn.waitFor(() -> list.getAdapter() != null);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertRows(20, list);
		// Position 0 is the header row, so the first device is at 1.
		View first = list.getAdapter().getView(1, null, list);
		assertEquals("Name: Car 1(online)", text(first, R.id.txt_device_location_devicename));
		assertEquals("Address: Street 1", text(first, R.id.txt_device_location_address));
		assertEquals("GPS time: 2026-01-02 03:04:05", text(first, R.id.txt_device_location_time));
		assertEquals("Name: Car 2(offline)", text(list.getAdapter().getView(2, null, list), R.id.txt_device_location_devicename));

		ShadowToast.reset();
		pullDown(list);
		// The refresh and load-more results are posted with a delay, so the looper clock is moved
		// on before waiting.
		later();
		waitToast(activity.getString(R.string.load_complete));
		assertRows(20, list);

		loadMore(list);
		later();
		StandIn.waitFor(() -> rows(list) == 21);
		failedRefreshEnds(list);

		// Because of the header, position 2 is the second device, S2; every seeded device has type
		// 16, for which the test expects SHX007DevicveDetailMenuActivity2.
		list.performItemClick(null, 2, 0);
		assertEquals("S2", AppConfig.currentDevice.getSerialnumber());
		assertEquals(SHX007DevicveDetailMenuActivity2.class, started(activity));
	}

	@Test
	public void failedLoadClosesTheDialogAndShowsNoRows() throws Exception {
		server = StandIn.start();
		// Stopping right after start leaves AppConfig.serverHost pointing at a port with nothing
		// behind it, so the screen's first load fails.
		server.stop();
		DeviceListActivity activity = open(DeviceListActivity.class, null);
		StandIn.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		assertNull(((XListView) activity.findViewById(R.id.activityList_ListView)).getAdapter());
	}
}
