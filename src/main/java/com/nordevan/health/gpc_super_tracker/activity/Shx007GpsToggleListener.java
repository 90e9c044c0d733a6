package com.nordevan.health.gpc_super_tracker.activity;

import android.widget.CompoundButton;

/** GPS开关的监听器 */
class Shx007GpsToggleListener implements CompoundButton.OnCheckedChangeListener {
	final SHX007DevicveDetailMenuActivity2 activity;

	Shx007GpsToggleListener(SHX007DevicveDetailMenuActivity2 activity) {
		this.activity = activity;

	}

	/**
	 * Stores the requested state before start(). The thread reads gpsState as the IsOpen value
	 * it sends.
	 */
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		this.activity.gpsState = isChecked;
		this.activity.gpsThread = new Shx007GpsSetThread(this, "setGps");
		this.activity.gpsThread.start();
	}
}
