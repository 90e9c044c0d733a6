package com.nordevan.health.gpc_super_tracker.activity;

import android.widget.CompoundButton;

/** GPS开关的监听器 */
class Shx007GpsToggleListener implements CompoundButton.OnCheckedChangeListener {
	final SHX007DevicveDetailMenuActivity2 activity;

	Shx007GpsToggleListener(SHX007DevicveDetailMenuActivity2 activity) {
		this.activity = activity;

	}

	/**
	 * Stores the requested state before start(). The thread reads firstState as the IsOpen value
	 * it sends.
	 */
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		this.activity.firstState = isChecked;
		this.activity.threadOne = new Shx007GpsSetThread(this, "setGps");
		this.activity.threadOne.start();
	}
}
