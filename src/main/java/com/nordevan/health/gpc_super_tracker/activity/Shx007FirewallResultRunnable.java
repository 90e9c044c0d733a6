package com.nordevan.health.gpc_super_tracker.activity;

import android.widget.Toast;

import com.nordevan.health.gpc_super_tracker.R;

/** 用户界面获取执行结果 */
class Shx007FirewallResultRunnable implements Runnable {
	final Shx007FirewallSetThread thread;
	private final boolean success;

	Shx007FirewallResultRunnable(Shx007FirewallSetThread thread,
			boolean success) {
		this.thread = thread;
		this.success = success;
	}

	/**
	 * Runs on the UI thread. It sets the static configChanged flag and redraws the firewall toggle from
	 * firewallState as the set thread left it.
	 */
	public void run() {
		SHX007DevicveDetailMenuActivity2.configChanged = true;
		this.thread.listener.activity.firewallToggle
				.setSelected(this.thread.listener.activity.firewallState);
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
