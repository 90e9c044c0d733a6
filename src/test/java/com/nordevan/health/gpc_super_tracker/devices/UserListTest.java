/*
 * Checks the user list against a StubServer seeded with 21 child users of demo. It covers the
 * tabs, refresh, load-more, the search dialog, and the user info screen opened from a row. Tabs
 * and paging change the rows asynchronously, so each step waits on a row count or on the progress
 * dialog before asserting. The search filters the rows already loaded. A second test starts and
 * stops an unseeded server to check that a failed load leaves the screen open with no adapter.
 */
package com.nordevan.health.gpc_super_tracker.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.nordevan.health.gpc_super_tracker.R;
import com.nordevan.health.gpc_super_tracker.StandIn;
import com.nordevan.health.gpc_super_tracker.activity.UserInfoActivity;
import com.nordevan.health.gpc_super_tracker.activity.UserListActivity;
import com.nordevan.health.gpc_super_tracker.entity.User;
import com.nordevan.health.gpc_super_tracker.view.XListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 5: the user list with its tabs, refresh, load-more, search and a row's user info. */
@RunWith(RobolectricTestRunner.class)
public class UserListTest extends DevicesTestSupport {

	/** 21 users under demo: one more than the first page; only u1 was created this week. */
	static String seed() {
		// demo comes first as the parent. Each user i gets LoginName ui, Username Name i and email
		// ui at example.com. Only u1 has CreateTime now, so the this-week tab finds 1 row and the
		// last-week tab none.
		StringBuilder users = new StringBuilder("{'LoginName':'demo','Password':'demo123'}");
		for (int i = 1; i <= 21; i++) {
			users.append(",{'LoginName':'u").append(i).append("','Parent':'demo','Username':'Name ").append(i)
					.append("','Email':'u").append(i).append("@example.com','CreateTime':'").append(i == 1 ? "now" : "now-400d")
					.append("'}");
		}
		return "{'users':[" + users + "],'devices':[]}";
	}

	@Test
	public void listsFiltersByTabPagesSearchesAndOpensAUser() throws Exception {
		start(seed());
		UserListActivity activity = open(UserListActivity.class, null);
		XListView list = activity.findViewById(R.id.user_list_view);
		StandIn.waitFor(() -> list.getAdapter() != null);
		assertRows(20, list);
		View first = list.getAdapter().getView(1, null, list);
		assertEquals("u1(Name 1)", ((TextView) first.findViewById(R.id.txt_user_username)).getText().toString());

		// Switching tabs reloads the list. The active tab is the one with a background, and the
		// others are cleared.
		View thisWeek = activity.findViewById(R.id.tab_this_week);
		thisWeek.performClick();
		StandIn.waitFor(() -> rows(list) == 1);
		assertNotNull(thisWeek.getBackground());
		assertNull(activity.findViewById(R.id.tab_mine_count).getBackground());
		activity.findViewById(R.id.tab_last_week).performClick(); // no users
		// With no rows there is no count to wait for, so the end of the load is detected by the
		// progress dialog closing.
		StandIn.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		assertRows(0, list);
		activity.findViewById(R.id.tab_mine_count).performClick();
		// Going back to the mine-count tab restores the first page of 20, not all 21 users.
		StandIn.waitFor(() -> rows(list) == 20);

		ShadowToast.reset();
		pullDown(list);
		later();
		// After a pull-down refresh the footer's refreshed string is toasted. A load-more then
		// adds the 21st user.
		waitToast(activity.getString(R.string.footer_pb_refreshed_and_loaded));
		loadMore(list);
		later();
		StandIn.waitFor(() -> rows(list) == 21);

		// On this screen btn_return opens the search dialog with et_input.
		activity.findViewById(R.id.btn_return).performClick();
		Dialog search = ShadowDialog.getLatestDialog();
		((TextView) search.findViewById(R.id.et_input)).setText("Name 1");
		search.findViewById(R.id.btn_confirm).performClick();
		// The count is checked straight after confirm with no wait, so the filter has to apply
		// synchronously.
		assertRows(11, list); // Name 1 and Name 10 to Name 19

		// Position 1 is u1, so position 2 is the second match, u10. The chosen user travels as a
		// Serializable extra named user.
		list.performItemClick(null, 2, 0);
		Intent info = shadowOf(activity).getNextStartedActivity();
		assertEquals("u10", ((User) info.getSerializableExtra("user")).getLoginName());
		UserInfoActivity screen = open(UserInfoActivity.class, info);
		assertEquals("u10@example.com", ((TextView) screen.findViewById(R.id.text_email)).getText().toString());
		failedRefreshEnds(list);
	}

	@Test
	public void failedLoadClosesTheDialog() throws Exception {
		// The server is started without a seed and stopped at once, so the screen's first request
		// finds nothing to reach.
		server = StandIn.start();
		server.stop();
		UserListActivity activity = open(UserListActivity.class, null);
		StandIn.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		assertNull(((XListView) activity.findViewById(R.id.user_list_view)).getAdapter());
		// A failed load must not close the screen.
		assertFalse(activity.isFinishing());
	}
}
