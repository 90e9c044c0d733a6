/*
 * History list screen for one device. onCreate reads the serialized device from the "DEVICE"
 * extra, shows a cancelable progress dialog and runs loadTask on a new thread. The paging fields
 * and searchMode are package-visible state that the fetch runnable, the list refresh listener and
 * the load callback can read, since each is given this activity. Loaded results reach the UI
 * through callbackHandler.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.nordevan.health.gpc_super_tracker.R;
import com.nordevan.health.gpc_super_tracker.adapter.CartHistoryAdapter;
import com.nordevan.health.gpc_super_tracker.baseactivity.BaseActivity;
import com.nordevan.health.gpc_super_tracker.entity.MobileCartHistoreSearchOpt;
import com.nordevan.health.gpc_super_tracker.entity.MobileCartHistoreSet;
import com.nordevan.health.gpc_super_tracker.entity.MobileDevicAndLocation;
import com.nordevan.health.gpc_super_tracker.monitor.AppManager;
import com.nordevan.health.gpc_super_tracker.view.XListView;

import java.util.Date;

public class UnicomHistoryListActivity extends BaseActivity {
	static final String TAG = UnicomHistoryListActivity.class.getName();
	ProgressDialog loadingDialog;
	public MobileCartHistoreSearchOpt searchOpt;
	XListView listView;
	Handler handler;
	CartHistoryAdapter adapter;
	private String titleText;
	MobileDevicAndLocation device;
	MobileCartHistoreSet historySet = null;
	/**
	 * Created during field initialisation, so it is bound to the looper of the thread constructing
	 * the activity, not to the fetch thread.
	 */
	Handler callbackHandler = new Handler(new UnicomLoadCallback(this));
	int pageIndex = 1;
	int pageSize = 20;
	int pageStart = 1;
	int searchMode = 0;
	/** Rows shown before the last load-more, to tell whether it added any. */
	int lastRowCount = 0;
	XListView.IXListViewListener refreshListener = new UnicomHistoryListener(
			this);
	AdapterView.OnItemClickListener itemClickListener = new UnicomItemClickListener(
			this);

	Runnable loadTask = new UnicomFetchRunnable(this);

	/**
	 * Stops both indicators, so the same method can end either a pull-to-refresh or a load-more.
	 * It then stamps the refresh time with a fixed label plus the current locale date and shows a
	 * success toast.
	 */
	final void onLoadFinished() {

		this.listView.stopRefresh();
		this.listView.stopLoadMore();
		this.listView.setRefreshTime("刷新时间"
				+ new Date().toLocaleString());
		Toast.makeText(getApplicationContext(), "加载成功",
				Toast.LENGTH_LONG).show();
	}

	void showActivityToast(String text) {
		Toast.makeText(this, text, Toast.LENGTH_LONG).show();
	}

	@Override
	public void btn_return(View view) {
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Must come before setContentView, because window features cannot be requested after
		// content has been added.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_unicom_history_list);

		TextView titlesText = (TextView) this.findViewById(R.id.title_text);
		String title = this.getString(R.string.btn_mine_history);

		titlesText.setText(title);

		this.handler = new Handler();
		String dialogTitle = getResources().getString(
				R.string.dialog_progress_dialog_title);
		String dialogMessage = getResources().getString(
				R.string.dialog_progress_dialog_message);

		this.titleText = getResources().getString(
				R.string.lable_title_mobile_device_list);
		// The dialog is indeterminate; the last argument makes it spin without a progress value.
		loadingDialog = ProgressDialog.show(this, dialogTitle, dialogMessage,
				true);
		Intent intent = getIntent();
		this.device = (MobileDevicAndLocation) intent.getSerializableExtra("DEVICE");
		loadingDialog.setCancelable(true);
		// Started only after device and loadingDialog are assigned.
		new Thread(loadTask).start();
		AppManager.getInstance().addActivity(this);
	}

	@Override
	protected void onDestroy() {

		super.onDestroy();
	}

	@Override
	protected void onPause() {

		super.onPause();
	}

	@Override
	protected void onResume() {

		super.onResume();
	}

}
