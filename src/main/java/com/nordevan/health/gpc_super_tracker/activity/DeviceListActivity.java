/*
 * Device list shown in an XListView with a DeviceLocationAdapter. onCreate shows a cancelable
 * progress dialog and starts loadTask on a worker thread. Refresh and item-tap callbacks are held
 * as fields built around this activity. onRefreshDone ends both the refresh and load-more states,
 * stamps the refresh time and shows a toast.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Toast;

import com.nordevan.health.gpc_super_tracker.R;
import com.nordevan.health.gpc_super_tracker.adapter.DeviceLocationAdapter;
import com.nordevan.health.gpc_super_tracker.baseactivity.BaseActivity;
import com.nordevan.health.gpc_super_tracker.entity.MobileDevicAndLocationSet;
import com.nordevan.health.gpc_super_tracker.monitor.AppManager;
import com.nordevan.health.gpc_super_tracker.view.XListView;

import java.util.Date;

public class DeviceListActivity extends BaseActivity {

	static final String TAG = DeviceListActivity.class.getName();
	ProgressDialog progressDialog;
	MobileDevicAndLocationSet devices = null;
	/**
	 * Only loadHandler is initialised here, as a Handler(Callback) on the main thread running
	 * DeviceListHandler. handler stays null until onCreate assigns a plain Handler.
	 */
	Handler handler, loadHandler = new Handler(new DeviceListHandler(this));
	XListView listView;
	DeviceLocationAdapter adapter;
	/**
	 * Paging state: page begins equal to firstPage, both 1, and pageSize is 20 rows.
	 */
	int page = 1;
	int pageSize = 20;
	int firstPage = 1;
	private int lastCount = 0;
	private String listTitle;
	
	XListView.IXListViewListener listViewListener= new DeviceListRefreshListener(this);

	AdapterView.OnItemClickListener itemClickListener=new DeviceListItemClickListener(this);
	
	/**
	 * Both stop calls run every time, so one method ends either a pull-to-refresh or a load-more.
	 */
	final void onRefreshDone(){
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime(getResources().getString(R.string.refresh_time) + new Date().toLocaleString());
		Toast.makeText(getApplicationContext(), R.string.refresh_done, Toast.LENGTH_LONG).show();
	}
	
	
	Runnable loadTask =new DeviceListLoader(this);

	void showActivityToast(String msg) {
		Toast.makeText(DeviceListActivity.this, msg, Toast.LENGTH_LONG).show();
	}

	@Override
	public void btn_return(View view) {
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_devicelist);
		// From this point on handler is non-null, bound to the main thread.
		handler = new Handler();

		String progressTitle = getResources().getString(R.string.alert_title);
		String progressMessage = getResources().getString(
				R.string.alert_loadmessage);
		listTitle = getResources().getString(R.string.manager_list_title);

		progressDialog = ProgressDialog.show(this, progressTitle,
				progressMessage, true);
		progressDialog.setCancelable(true);
		// Started after progressDialog is assigned, so the worker never sees it null.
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
