/*
 * Ranking list screen with four period tabs. onCreate shows a progress dialog and starts loadTask
 * on a new thread. Each tab click resets paging, highlights the chosen tab, sets queryType and
 * reloads the same way. The fetch runnable, refresh listener, search callback and uiHandler each
 * receive this activity and can read its paging and queryType fields. onLoadFinished closes the
 * list's refresh and load-more indicators.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nordevan.health.gpc_super_tracker.R;
import com.nordevan.health.gpc_super_tracker.adapter.UserAdapter;
import com.nordevan.health.gpc_super_tracker.baseactivity.BaseActivity;
import com.nordevan.health.gpc_super_tracker.common.StringCallback;
import com.nordevan.health.gpc_super_tracker.entity.UserSet;
import com.nordevan.health.gpc_super_tracker.monitor.AppManager;
import com.nordevan.health.gpc_super_tracker.view.XListView;
import com.nordevan.health.gpc_super_tracker.view.XListView.IXListViewListener;

import java.util.Date;

public class UserListActivity extends BaseActivity {
	UserSet userSet;
	ProgressDialog loadingDialog;
	protected XListView listView;
	protected UserAdapter adapter;
	LinearLayout mineCountTab;
	LinearLayout lastWeekTab;
	LinearLayout thisWeekTab;
	LinearLayout thisMonthTab;
	Handler handler;
	int pageIndex = 1;
	int pageSize = 20;
	int pageStart = 1;
	/**
	 * Tab code set in doClick: 1 is mine count, 2 this week, 3 last week, 4 this month. It starts
	 * at 1, so the first load uses the mine-count query.
	 */
	int queryType = 1;
	private View.OnClickListener backListener = new ShowDialogClickListener(this);
	StringCallback searchCallback = new UserSearchCallback(this);

	Runnable loadTask = new UserListFetchRunnable(this);

	IXListViewListener refreshListener = new UserListListener(this);

	/**
	 * Created during field initialisation, so it uses the looper of the thread constructing the
	 * activity, not the fetch thread.
	 */
	Handler uiHandler = new UserListHandler(this);

	private void bindTabs() {
		mineCountTab = (LinearLayout) findViewById(R.id.tab_mine_count);
		lastWeekTab = (LinearLayout) findViewById(R.id.tab_last_week);
		thisWeekTab = (LinearLayout) findViewById(R.id.tab_this_week);
		thisMonthTab = (LinearLayout) findViewById(R.id.tab_this_month);

	}

	/**
	 * Ends both pull-to-refresh and load-more indicators, then stamps the refresh time from a
	 * string resource plus the current locale date.
	 */
	final void onLoadFinished() {
		this.listView.stopRefresh();
		this.listView.stopLoadMore();

		this.listView.setRefreshTime(getResources().getString(
				R.string.progress_pb_refreshed)
				+ new Date().toLocaleString());

		Toast.makeText(getApplicationContext(),
				R.string.footer_pb_refreshed_and_loaded, Toast.LENGTH_LONG)
				.show();
	}

	@Override
	public void btn_return(View view) {
		finish();
	}

	/**
	 * Every tab click starts over at page 1 with 20 rows. All four backgrounds are cleared first
	 * so only the chosen tab stays highlighted. An unmatched id leaves queryType unchanged and no
	 * tab highlighted, but still reloads.
	 */
	public void doClick(View view) {
		pageIndex = 1;
		pageSize = 20;
		pageStart = 1;
		mineCountTab.setBackgroundDrawable(null);
		lastWeekTab.setBackgroundDrawable(null);
		thisWeekTab.setBackgroundDrawable(null);
		thisMonthTab.setBackgroundDrawable(null);
		switch (view.getId()) {
		case R.id.tab_mine_count:
			mineCountTab.setBackgroundResource(R.drawable.switch_tab_box_bg);
			queryType = 1;

			break;

		case R.id.tab_this_week:
			queryType = 2;
			thisWeekTab.setBackgroundResource(R.drawable.switch_tab_box_bg);

			break;
		case R.id.tab_last_week:
			queryType = 3;
			lastWeekTab.setBackgroundResource(R.drawable.switch_tab_box_bg);
			break;
		case R.id.tab_this_month:
			queryType = 4;
			thisMonthTab.setBackgroundResource(R.drawable.switch_tab_box_bg);

			break;
		}
		this.loadingDialog = ProgressDialog.show(this, this
				.getResources().getString(R.string.social_age),
				this.getResources().getString(R.string.dialog_progress_dialog_message),
				true);
		loadingDialog.setCancelable(true);
		// Each click starts a separate thread and a new dialog, whose reference replaces the
		// previous one in loadingDialog.
		new Thread(loadTask).start();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_user_list);

		TextView titlesText = (TextView) this.findViewById(R.id.title_text);
		String title = this.getString(R.string.ranking_title);

		titlesText.setText(title);
		ImageView backImage = (ImageView) this.findViewById(R.id.btn_return);

		backImage.setImageResource(R.drawable.btn_title_back_bg);
		backImage.setOnClickListener(this.backListener);
		this.loadingDialog = ProgressDialog.show(this, this
				.getResources().getString(R.string.social_age),
				this.getResources().getString(R.string.dialog_progress_dialog_message),
				true);
		loadingDialog.setCancelable(true);
		this.handler = new Handler();

		// Tabs must be bound before any doClick call, because doClick clears their backgrounds.
		bindTabs();
		new Thread(loadTask).start();
		AppManager.getInstance().addActivity(this);
	}

}
