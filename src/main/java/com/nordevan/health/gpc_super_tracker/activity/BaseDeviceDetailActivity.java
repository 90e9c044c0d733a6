/*
 * Shows one Device's serial number, name and out date, plus the alarm type, electricity and signal
 * of its last location when it has one. onCreate inflates the layout and binds the six TextViews
 * before starting loadTask on a new thread. As a result the views exist before anything can call
 * refreshViews. refreshViews does nothing while device is null and leaves the three location
 * fields untouched when there is no last location.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import com.nordevan.health.gpc_super_tracker.R;
import com.nordevan.health.gpc_super_tracker.baseactivity.BaseActivity;
import com.nordevan.health.gpc_super_tracker.common.DateUtil;
import com.nordevan.health.gpc_super_tracker.entity.Device;
import com.nordevan.health.gpc_super_tracker.entity.LastLocation;
import com.nordevan.health.gpc_super_tracker.monitor.AppManager;

public class BaseDeviceDetailActivity extends BaseActivity {
	Device device;
	private TextView serialNumberView;
	private TextView deviceNameView;
	private TextView alarmTypeView;
	private TextView electricityView;
	private TextView signalView;
	private TextView outDateView;
	
	/**
	 * Created during field initialisation, so it uses the main thread's looper. refreshViews must
	 * run on that thread because it touches views.
	 */
	Handler handler=new DeviceDetailHandler(this);

	Runnable loadTask = new DeviceDetailLoader(this);

	
	final void refreshViews() {
		if (device != null) {
			serialNumberView.setText(device.getSerialNumber());
			deviceNameView.setText(device.getDeviceName());
			outDateView.setText(DateUtil.format(device.getOutDate()));
			LastLocation lastLocation = device.getLastLocation();
			if (lastLocation != null) {
				// Appending "" turns each value into a String, so setText(CharSequence) is chosen.
				// An int argument would select the overload that treats it as a string resource
				// id.
				alarmTypeView.setText(lastLocation.getAlarmType() + "");
				electricityView.setText(lastLocation.getElectricity() + "");
				signalView.setText(lastLocation.getSignal() + "");
			}
		}

	}

	private void bindViews() {
		serialNumberView = (TextView) findViewById(R.id.serialNumber);
		deviceNameView = (TextView) findViewById(R.id.deviceName);
		alarmTypeView = (TextView) findViewById(R.id.alermType);
		electricityView = (TextView) findViewById(R.id.electricity);
		signalView = (TextView) findViewById(R.id.signal);
		outDateView = (TextView) findViewById(R.id.outDate);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_base_device_detail);
		bindViews();
		new Thread(loadTask).start();
		AppManager.getInstance().addActivity(this);

	}

}
