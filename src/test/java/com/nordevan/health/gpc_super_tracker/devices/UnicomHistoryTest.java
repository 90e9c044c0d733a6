/*
 * Checks paging of a device's SIM balance history against a seeded StubServer. The first page
 * holds 20 of the 21 seeded rows, one load-more adds the 21st, and a second load-more produces the
 * no-more-data toast. seed builds the data, and openFor hands the selected device to the screen as
 * an intent extra. Each list action is followed by later() and a toast wait before the next check.
 * A second test stops the server before opening and expects the loading dialog to close with no
 * adapter set.
 */
package com.nordevan.health.gpc_super_tracker.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.nordevan.health.gpc_super_tracker.R;
import com.nordevan.health.gpc_super_tracker.StandIn;
import com.nordevan.health.gpc_super_tracker.activity.UnicomHistoryListActivity;
import com.nordevan.health.gpc_super_tracker.view.XListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 6: the SIM balance history of a device, with refresh, load-more and "no more data". */
@RunWith(RobolectricTestRunner.class)
public class UnicomHistoryTest extends DevicesTestSupport {

	/** A device whose SIM has 21 balance rows: one more than the first page. */
	static String seed() {
		// Builds rows 1 to 21 with balances 1.00 to 21.00 and the day zero-padded to two digits,
		// so row 9 gets 09 and row 10 gets 10. A comma goes before every row except the first.
		StringBuilder rows = new StringBuilder();
		for (int i = 1; i <= 21; i++) {
			rows.append(i > 1 ? "," : "").append("{'F_Balance':'").append(i).append(".00','C_PhoneNum':'18600000009',")
					.append("'C_time':'2026-01-").append(i < 10 ? "0" : "").append(i).append(" 08:00:00'}");
		}
		return "{'users':[{'LoginName':'demo','Password':'demo123'}],'devices':[{'Serialnumber':'S9','Owner':'demo',"
				+ "'TelPhoneNum':'18600000009','Balance':[" + rows + "]}]}";
	}

	static UnicomHistoryListActivity openFor(Object device) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), UnicomHistoryListActivity.class);
		// The device travels as a Serializable extra named DEVICE. The cast throws
		// ClassCastException if select returns an object that is not Serializable.
		intent.putExtra("DEVICE", (java.io.Serializable) device);
		return open(UnicomHistoryListActivity.class, intent);
	}

	@Test
	public void listsRefreshesAndLoadsMoreUntilNoMoreData() throws Exception {
		start(seed());
		// select both makes S9 current and returns the device object that openFor passes to the
		// screen.
		UnicomHistoryListActivity activity = openFor(select("S9"));
		XListView list = activity.findViewById(R.id.unicom_list);
		StandIn.waitFor(() -> list.getAdapter() != null);
		waitToast(activity.getString(R.string.load_complete));
		// Seeing 20 rows out of 21 shows the first page size. Position 1 holds the first data row
		// (balance 1.00), so index 0 is not a data row.
		assertRows(20, list);
		View first = list.getAdapter().getView(1, null, list);
		assertEquals("累计余额:1.00", ((TextView) first.findViewById(R.id.txt_cart_history_balance)).getText().toString());
		assertEquals("电话号码:18600000009", ((TextView) first.findViewById(R.id.txt_cart_history_phone)).getText().toString());
		assertEquals("日期:2026-01-01 08:00:00", ((TextView) first.findViewById(R.id.txt_cart_history_date)).getText().toString());

		ShadowToast.reset();
		pullDown(list);
		later();
		waitToast("加载成功");

		// The first load-more brings in row 21 and must not toast no_more_data. Only the second
		// load-more, which finds nothing left, does.
		String noMore = activity.getString(R.string.no_more_data);
		ShadowToast.reset();
		loadMore(list);
		later();
		waitToast("加载成功");
		assertRows(21, list);
		assertFalse(ShadowToast.showedToast(noMore));

		ShadowToast.reset();
		loadMore(list);
		later();
		waitToast("加载成功");
		assertTrue(ShadowToast.showedToast(noMore));
	}

	@Test
	public void failedLoadClosesTheDialog() throws Exception {
		start(seed());
		Object device = select("S9");
		// The server is stopped after select, so the device object is already in hand and only the
		// screen's own request fails.
		server.stop();
		UnicomHistoryListActivity activity = openFor(device);
		// On failure the loading dialog must be dismissed and no adapter is set.
		StandIn.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		assertNull(((XListView) activity.findViewById(R.id.unicom_list)).getAdapter());
	}
}
