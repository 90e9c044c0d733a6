/*
 * Sends the firewall on/off command for the current device on its own thread. It sends the
 * firewallState that the toggle listener set before start. After the call it keeps or reverses
 * that state and posts a Shx007FirewallResultRunnable, which redraws the toggle and shows a toast.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import com.nordevan.health.gpc_super_tracker.common.AppConfig;
import com.nordevan.health.gpc_super_tracker.net.MobileServiceClient;

import java.util.HashMap;
import java.util.Map;

/** 异步下发防火墙开关指令 */
class Shx007FirewallSetThread extends Thread {
	final Shx007FirewallToggleListener listener;

	Shx007FirewallSetThread(Shx007FirewallToggleListener listener, String name) {
		super(name);
		this.listener = listener;
	}

	public void run() {
		boolean result = false;
		Map<String, Object> map = new HashMap<>();
		map.put("Serialnumber", AppConfig.currentDevice.getSerialnumber());
		// The Boolean state goes under the key type.
		map.put("type", this.listener.activity.firewallState);
		Boolean reallyResult = MobileServiceClient.postMapForObject(
				"FireWall", map, Boolean.class);
		// A null reply counts as failure, so the state is reversed below; for example, a request
		// for true ends with firewallState false.
		if (reallyResult == null) {
			result = false;
		} else {
			result = reallyResult.booleanValue();
		}
		// A successful set keeps the requested state; a failed one goes back to the previous one.
		this.listener.activity.firewallState = result ? this.listener.activity.firewallState
				: (!this.listener.activity.firewallState);
		this.listener.activity.runOnUiThread(new Shx007FirewallResultRunnable(
				this, result));
	}
}
