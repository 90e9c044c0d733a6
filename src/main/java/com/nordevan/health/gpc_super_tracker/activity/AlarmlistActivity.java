/*
 * Shows records from AlarmDatabase (id, serial number, title, receive date and context) in a
 * ListActivity. onCreate shows a cancelable progress dialog and starts loadTask on a worker
 * thread. Long-pressing a row offers one delete entry. That entry reads the row's id from its
 * txt_record_id view, deletes the record and starts MainActivity with page index 3. Logout goes
 * through a confirm dialog whose buttons are handled by separate listener objects, and onDestroy
 * releases the cursor and database.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.nordevan.health.gpc_super_tracker.R;
import com.nordevan.health.gpc_super_tracker.db.AlarmDatabase;
import com.nordevan.health.gpc_super_tracker.common.AppConfig;
import com.nordevan.health.gpc_super_tracker.entity.MobileDevicAndLocationSet;
import com.nordevan.health.gpc_super_tracker.monitor.AppManager;

public class AlarmlistActivity extends ListActivity {
	static final String TAG = AlarmlistActivity.class.getName();
	/**
	 * Nothing in this class assigns it. onDestroy closes it only when it is non-null, so whoever
	 * sets it hands the closing over to this activity.
	 */
	Cursor cursor;
	MobileDevicAndLocationSet mobileDevices = null;
	/**
	 * A Handler(Callback) built during field initialisation is bound to the looper of the thread
	 * constructing the activity, the main thread. Messages sent from a worker thread are therefore
	 * handled there by AlarmListHandler.
	 */
	Handler handler = new Handler(new AlarmListHandler(this));
	AlarmDatabase database = new AlarmDatabase(AlarmlistActivity.this);
	/**
	 * columns and viewIds are paired by position, so both arrays must keep the same length and
	 * order. "_id" must stay bound to txt_record_id because the delete path reads the id back from
	 * that view.
	 */
	String[] columns = new String[] { "_id", "serial_number", "title",
			"receive_date", "context" };
	int[] viewIds = new int[] { R.id.txt_record_id, R.id.txt_record_sn,
			R.id.txt_record_name, R.id.txt_record_date, R.id.txt_record_context };
	ProgressDialog progressDialog;
	/**
	 * Built with this activity as its argument and run on a new thread in onCreate.
	 */
	Runnable loadTask = new AlarmListLoader(this);

	/**
	 * The confirm button goes to AlarmLoginRedirectListener and cancel to DismissDialogListener,
	 * each given this activity. The dialog is not kept in a field.
	 */
	protected void showLogoutDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(R.string.loginout_message);
		builder.setTitle(R.string.info_string);
		builder.setPositiveButton(R.string.confim_string,
				new AlarmLoginRedirectListener(this));
		builder.setNegativeButton(R.string.cancel_string,
				new DismissDialogListener(this));
		builder.create().show();
	}


	void showToast(String msg) {
		Toast.makeText(AlarmlistActivity.this, msg, Toast.LENGTH_LONG).show();
	}

	/**
	 * Public, void, with one View parameter: the form an android:onClick layout attribute needs.
	 */
	public void btn_logout(View view) {
		showLogoutDialog();
	}

	public void btn_rentun(View view) {
		finish();
	}

	public void btn_return(View view) {
		finish();
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item
				.getMenuInfo();
		TextView textView = (TextView) info.targetView
				.findViewById(R.id.txt_record_id);
		// parseInt throws NumberFormatException if the txt_record_id text is not a plain integer.
		int id = Integer.parseInt(textView.getText().toString());
		// The action is chosen by comparing titles, not item ids. This matches because
		// onCreateContextMenu adds its only item with the same delete_alert string.
		if (getResources().getString(R.string.delete_alert).equals(
				item.getTitle())) {
			Log.i(TAG, "Delete alert id : " + id);
			database.delete(id);
			// After a delete, MainActivity is started rather than the list being refreshed in
			// place.
			Intent intent = new Intent(AlarmlistActivity.this,
					MainActivity.class);
			AppConfig.setPageIndex(3);
			startActivity(intent);
		}

		return true;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature must run before any content is set, so it comes ahead of
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_alarmlist);
		((TextView) this.findViewById(R.id.txtTitle)).setText(this
				.getString(R.string.alert_history));
		// The dialog is indeterminate (last argument true), and setCancelable lets Back dismiss it
		// while the load thread is still running.
		progressDialog = ProgressDialog
				.show(this,
						getResources().getString(R.string.alert_title),
						getResources().getString(R.string.alert_loadmessage),
						true);
		progressDialog.setCancelable(true);
		if (database.isOpen()) {
			database.close();
		}

		// Started after progressDialog is assigned, so the field is already non-null when loadTask
		// runs.
		new Thread(loadTask).start();
		AppManager.getInstance().addActivity(this);

	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		String title = getResources().getString(R.string.alert_deletetitle);
		String delete = getResources().getString(R.string.delete_alert);
		menu.setHeaderTitle(title);
		// This is the single item. Its id is the long-pressed view's id, and its title is what
		// onContextItemSelected matches.
		menu.add(0, v.getId(), 0, delete);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The null check is needed because cursor may never have been set. The database, by
		// contrast, is closed unconditionally.
		if (cursor != null) {
			cursor.close();
		}
		database.close();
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
