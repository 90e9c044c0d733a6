/*
 * Fetches the current device's details and passes them to the UI thread. run stores the parsed
 * Device on the activity, then posts a Shx201DeviceViewUpdater, which sets the toggle from it and
 * attaches the GPS listener.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import com.nordevan.health.gpc_super_tracker.common.AppConfig;
import com.nordevan.health.gpc_super_tracker.entity.Device;
import com.nordevan.health.gpc_super_tracker.net.MobileServiceClient;

import java.util.HashMap;
import java.util.Map;

/**
 * 异步获取设备配置参数任务
 */
class Shx201DeviceDetailLoader implements Runnable {
	final SHX201DevicveDetailMenuActivity1 activity;

	Shx201DeviceDetailLoader(SHX201DevicveDetailMenuActivity1 activity) {
		this.activity = activity;
	}

	public void run() {
		// With no current device no updater is posted, so this path never attaches the toggle
		// listener.
		if (AppConfig.currentDevice != null) {
			Map<String, Object> map = new HashMap<>();
			map.put("SerialNumber", AppConfig.currentDevice.getSerialnumber());
			// A null reply is still passed on, and the updater then shows the toggle as off.
			activity.device = MobileServiceClient.postMapForObject(
					"GetDeviceDetial", map, Device.class);
			activity.runOnUiThread(new Shx201DeviceViewUpdater(this));
		}
	}
}
