package com.nordevan.health.gpc_super_tracker.activity;

import android.widget.Toast;

import com.nordevan.health.gpc_super_tracker.R;

/** 在主线程显示设置的结果 */
class Shx007GpsResultRunnable implements Runnable {
	final Shx007GpsSetThread thread;
	private final boolean success;

	Shx007GpsResultRunnable(Shx007GpsSetThread thread,
	                               boolean success) {
		this.thread = thread;
		this.success = success;
	}

	/**
	 * Runs on the UI thread after the set thread has finished. It sets the static configChanged flag and
	 * redraws the GPS toggle from gpsState as that thread left it.
	 */
	public void run() {
		SHX007DevicveDetailMenuActivity2.configChanged = true;
		this.thread.listener.activity.gpsToggle
				.setSelected(this.thread.listener.activity.gpsState);
		if (this.success) {
			Toast.makeText(
					this.thread.listener.activity.getApplicationContext(),
					R.string.config_sucess, Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(
					this.thread.listener.activity.getApplicationContext(),
					R.string.config_fail, Toast.LENGTH_SHORT).show();
		}
	}
}
