package com.nordevan.health.gpc_super_tracker.activity;

import android.widget.CompoundButton;

/**
 * 防火墙开关监听器
 */
class Shx007FirewallToggleListener implements
		CompoundButton.OnCheckedChangeListener {
	final SHX007DevicveDetailMenuActivity2 activity;

	Shx007FirewallToggleListener(SHX007DevicveDetailMenuActivity2 activity) {
		this.activity = activity;
	}

	/**
	 * Stores the requested state first. The thread reads firewallState as the "type" value it sends.
	 */
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		this.activity.firewallState = isChecked;
		this.activity.firewallThread = new Shx007FirewallSetThread(this,
				"setFirewall");
		this.activity.firewallThread.start();
	}
}
