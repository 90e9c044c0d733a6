/*
 * Sends the GPS on/off command for the current device on its own thread. It sends the gpsState
 * that the toggle listener stored before start, then keeps or reverses that state and posts a
 * Shx007GpsResultRunnable, which redraws the toggle and shows a toast.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import com.nordevan.health.gpc_super_tracker.common.AppConfig;
import com.nordevan.health.gpc_super_tracker.net.MobileServiceClient;

import java.util.HashMap;
import java.util.Map;

/** 异步下发GPS开关指令 */
class Shx007GpsSetThread extends Thread {
	final Shx007GpsToggleListener listener;

	Shx007GpsSetThread(Shx007GpsToggleListener listener, String name) {
		super(name);
		this.listener = listener;
	}

	public void run() {
		boolean result = false;
		Map<String, Object> map = new HashMap<>();
		map.put("Serialnumber", AppConfig.currentDevice.getSerialnumber());
		map.put("IsOpen", this.listener.activity.gpsState);
		String str = MobileServiceClient.postMapForString("SHX007SetGPSOpen",
				map);
		// Success is a reply of True, an empty reply or the fixed queued-command text. With a null
		// reply or False, a request for true leaves gpsState false.
		if ("True".equals(str) || "".equals(str) || "命令已经加入队列".equals(str)) {
			result = true;
		} else {
			result = false;
		}
		// A successful set keeps the requested state; a failed one goes back to the previous one.
		this.listener.activity.gpsState = result ? this.listener.activity.gpsState
				: (!this.listener.activity.gpsState);
		this.listener.activity.runOnUiThread(new Shx007GpsResultRunnable(this,
				result));
	}
}
