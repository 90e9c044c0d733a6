/*
 * Fetches the current device's details and stores the parsed Device in the activity's device
 * field. It posts no UI update, so nothing here tells the screen that the field changed.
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
class Shx008DeviceDetailLoader implements Runnable {
	final SHX008DevicveDetailMenuActivity1 activity;
	Shx008DeviceDetailLoader(SHX008DevicveDetailMenuActivity1 activity) {
		this.activity = activity;
	}
	public void run() {
		// Without a current device no request is made and device keeps its previous value.
		if (AppConfig.currentDevice != null) {
			Map<String, Object> map = new HashMap<>();
			map.put("SerialNumber", AppConfig.currentDevice.getSerialnumber());
			activity.device = MobileServiceClient.postMapForObject(
					"GetDeviceDetial", map, Device.class);
		}
	}
}
