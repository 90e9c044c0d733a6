/*
 * Shows the last known location of a device: onCreate binds the text views and starts
 * DeviceDetailRunnable on a new background thread. refreshLocationInfo fills the views from the
 * device field's LastLocation, with times formatted by DateUtil, coordinates as offset values and
 * speed in km/h.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import com.nordevan.health.gpc_super_tracker.R;
import com.nordevan.health.gpc_super_tracker.baseactivity.BaseActivity;
import com.nordevan.health.gpc_super_tracker.common.DateUtil;
import com.nordevan.health.gpc_super_tracker.entity.Device;
import com.nordevan.health.gpc_super_tracker.entity.LastLocation;
import com.nordevan.health.gpc_super_tracker.monitor.AppManager;

public class LocationDeviceDetailActivity extends BaseActivity {
	@SuppressLint("HandlerLeak")
	Handler handler = new LocationDeviceDetailHandler(this);
	Runnable loadRunnable = new DeviceDetailRunnable(this);
	Device device;
	private TextView gpsTimeView;
	private TextView lastActivityView;
	private TextView latView;
	private TextView lngView;
	private TextView speedView;

	final void refreshLocationInfo() {
		// Nothing changes while device or its last location is null, so the views keep their
		// layout text.
		if (device != null) {
			final LastLocation lastLocation = device.getLastLocation();
			if (lastLocation != null) {
				lastActivityView.setText(DateUtil.format(lastLocation
						.getLastActivityTime()));
				gpsTimeView.setText(DateUtil.format(lastLocation.getGpsTime()));
				lngView.setText((lastLocation.getOffsetLng()) + "");
				latView.setText(lastLocation.getOffsetLat() + "");
				// The speed is shown as its number followed by the "km/h" suffix.
				speedView.setText(lastLocation.getSpeed() + "km/h");
			}
		}
	}

	private void bindViews() {
		lastActivityView = (TextView) findViewById(R.id.txtCarenumber);
		gpsTimeView = (TextView) findViewById(R.id.txtLocTime);
		lngView = (TextView) findViewById(R.id.txtLongitude);
		latView = (TextView) findViewById(R.id.txtLatitude);
		speedView = (TextView) findViewById(R.id.txtSpeed);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_device_location);
		bindViews();
		new Thread(loadRunnable).start();
		AppManager.getInstance().addActivity(this);
	}
}
