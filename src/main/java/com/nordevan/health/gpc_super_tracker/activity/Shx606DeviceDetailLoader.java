/*
 * Fetches the current device's details and stores the parsed Device in the static device field of
 * SHX606DevicveDetailMenuActivity. The result therefore belongs to the class, not to the instance
 * passed in. No UI update is posted.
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
class Shx606DeviceDetailLoader implements Runnable {
	final SHX606DevicveDetailMenuActivity activity;
	Shx606DeviceDetailLoader(SHX606DevicveDetailMenuActivity activity) {
		this.activity = activity;
	}

	public void run() {
		// Without a current device nothing is requested and the static field keeps its earlier
		// value.
		if (AppConfig.currentDevice != null) {
			Map<String, Object> map = new HashMap<>();
			map.put("SerialNumber", AppConfig.currentDevice.getSerialnumber());
			SHX606DevicveDetailMenuActivity.device = MobileServiceClient.postMapForObject(
					"GetDeviceDetial", map, Device.class);
		}
	}
}
