/*
 * Menu screen for the device held in AppConfig.currentDevice. It shows that device's address and
 * name. doClick opens a location-record, detail or map screen depending on the tapped view, and
 * ignores every tap while AppConfig.currentDevice is null. onCreate binds the views before
 * starting loadTask on a new thread. btn_toggleDevice opens DeviceListActivity and finishes this
 * screen.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.nordevan.health.gpc_super_tracker.R;
import com.nordevan.health.gpc_super_tracker.baseactivity.BaseActivity;
import com.nordevan.health.gpc_super_tracker.common.AppConfig;
import com.nordevan.health.gpc_super_tracker.entity.Device;
import com.nordevan.health.gpc_super_tracker.monitor.AppManager;

public class BaseSHXDevicveDetailMenuActivity extends BaseActivity  {
	/**
	 * This static field is separate from AppConfig.currentDevice, which is the one bindViews and
	 * doClick read.
	 */
	public static Device currentDevice;

	private TextView addressView;
	private TextView nameView;

	Runnable loadTask = new DeviceDetailMenuLoader(this);

	private void bindViews() {
		addressView = (TextView) findViewById(R.id.address);
		nameView = (TextView) findViewById(R.id.txtTitle);

		if (AppConfig.currentDevice != null) {
			addressView.setText(getString(R.string.assert_tuser)
					+ AppConfig.currentDevice.getAddress());
			// String concatenation makes a null name appear as the text null.
			nameView.setText(AppConfig.currentDevice.getDeviecName() + "");
		}

	}

	public void btn_toggleDevice(View view) {
		Intent i = new Intent();
		i.setClass(BaseSHXDevicveDetailMenuActivity.this,
				DeviceListActivity.class);
		startAnimatedActivity(i);
		// Finishing here means Back from the device list does not return to this menu.
		finish();
	}

	public void doClick(View v) {
		if (AppConfig.currentDevice == null) {
			return;
		}
		switch (v.getId()) {
		case R.id.record:
			startAnimatedActivity(new Intent(getApplicationContext(),
					LocationDeviceDetailActivity.class));
			break;
		case R.id.detail:
			startAnimatedActivity(new Intent(getApplicationContext(),
					BaseDeviceDetailActivity.class));
			break;
		case R.id.measure:
			startAnimatedActivity(new Intent(BaseSHXDevicveDetailMenuActivity.this,
					GaodeMapActivity.class));
			break;
		// Both ids fall into one case and open the same map screen that measure opens.
		case R.id.fence:
		case R.id.electronicFenceBottom:
			startAnimatedActivity(new Intent(BaseSHXDevicveDetailMenuActivity.this,
					GaodeMapActivity.class));
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_device_detail_menu_health);
		bindViews();
		new Thread(loadTask).start();
		AppManager.getInstance().addActivity(this);

	}

}
