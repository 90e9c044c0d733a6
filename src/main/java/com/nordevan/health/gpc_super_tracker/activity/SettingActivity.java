/*
 * Settings screen that shows the cache size, a data-usage figure and a push-service toggle, filled
 * once when the activity is created. onCreate binds the views and then calls refreshCacheSize.
 * Button clicks go through doClick: the two clear buttons open a confirm dialog that carries a
 * data-type code (0 for cache, 1 for swipe history), and the two update buttons show a no-update
 * toast. The dialog's confirm and cancel actions are handled by separate listener objects that are
 * given this activity.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.nordevan.health.gpc_super_tracker.R;
import com.nordevan.health.gpc_super_tracker.baseactivity.BaseActivity;
import com.nordevan.health.gpc_super_tracker.common.AppConfig;
import com.nordevan.health.gpc_super_tracker.monitor.AppManager;
import com.nordevan.health.gpc_super_tracker.util.CacheSizeReader;

public class SettingActivity extends BaseActivity {
	private ToggleButton pushToggle;
	private TextView cacheSizeView;
	private TextView dataUsageView;
	private DummyHolder[] menuItems = new DummyHolder[5];

	/**
	 * Shows the raw byte count with a fixed ".00B" suffix, so 2048 becomes "2048.00B", and always
	 * shows data usage as "0.00B". Any exception is swallowed, which leaves the views as they
	 * were.
	 */
	final void refreshCacheSize() {
		try {

			long cacheSize = new CacheSizeReader(this).getCacheSize();
			cacheSizeView.setText(String.valueOf(cacheSize) + ".00B");
			dataUsageView.setText("0.00B");

			// Unchecking the toggle fires the PushSwitchListener set in bindViews whenever the
			// checked state actually changes, so bindViews must run before this method.
			if (!AppConfig.serviceRunning) {
				pushToggle.setChecked(false);
				AppConfig.serviceRunning = false;
			}
		} catch (Exception e) {

		}
	}

	/**
	 * Only the confirm listener receives dataType; the cancel listener gets just the activity.
	 */
	private void showClearDialog(int dataType) {
		AlertDialog dialog = new AlertDialog.Builder(this).create();
		dialog.setTitle(R.string.clear_data_hit);
		dialog.setMessage(getResources().getString(R.string.clear_data_message));
		dialog.setButton(getResources().getString(R.string.confirm),
				new SettingConfirmListener(this, dataType));

		dialog.setButton2(getResources().getString(R.string.cancel),
				new SettingCancelListener(this));
		dialog.show();

	}

	private void bindViews() {
		cacheSizeView = (TextView) findViewById(R.id.cache_size_view);
		dataUsageView = (TextView) findViewById(R.id.data_usage_view);
		pushToggle = (ToggleButton) findViewById(R.id.push_service_toggle);
		pushToggle.setOnCheckedChangeListener(new PushSwitchListener(this));
	}

	public void doAboutClick(View view) {
		SettingActivity.this.startAnimatedActivity(new Intent(
				getApplicationContext(), AboutActivity.class));
	}

	/**
	 * A view id that matches no case does nothing.
	 */
	public void doClick(View view) {

		switch (view.getId()) {
		case R.id.clear_swipe_history_button:
			showClearDialog(1);
			break;
		case R.id.clear_cache_button:
			showClearDialog(0);
			break;
		case R.id.update_button:
			Toast.makeText(this.activityContext, R.string.no_update,
					Toast.LENGTH_LONG).show();
			break;
		case R.id.check_update_button:
			Toast.makeText(this.activityContext, R.string.no_update,
					Toast.LENGTH_LONG).show();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		TextView titlesText = (TextView) this.findViewById(R.id.title_text);
		titlesText.setText(this.getString(R.string.btn_mine_setting));
		AppManager.getInstance().addActivity(this);
		bindViews();
		refreshCacheSize();

	}
}
