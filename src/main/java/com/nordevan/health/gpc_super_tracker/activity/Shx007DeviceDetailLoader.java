/*
 * Fetches the current device's details on a worker thread and hands them to the UI thread. run
 * posts the serial number to GetDeviceDetial, stores the parsed Device and its type id on the
 * activity, then posts a Shx007DeviceViewUpdater that reads those fields.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import com.nordevan.health.gpc_super_tracker.common.AppConfig;
import com.nordevan.health.gpc_super_tracker.entity.Device;
import com.nordevan.health.gpc_super_tracker.net.MobileServiceClient;

import java.util.HashMap;
import java.util.Map;

/** 异步获取设备配置参数任务 */
class Shx007DeviceDetailLoader implements Runnable {
	final SHX007DevicveDetailMenuActivity2 activity;
	Shx007DeviceDetailLoader(SHX007DevicveDetailMenuActivity2 activity) {
		this.activity = activity;
	}
	public void run() {
		// With no current device nothing is fetched and no updater is posted.
		if (AppConfig.currentDevice != null) {
			Map<String, Object> map = new HashMap<>();
			map.put("SerialNumber", AppConfig.currentDevice.getSerialnumber());
			activity.device = MobileServiceClient.postMapForObject(
					"GetDeviceDetial", map, Device.class);
			// deviceTypeId is set before the updater is posted, because the updater reads it to
			// choose the panels.
			if (activity.device != null) {
				// A null reply leaves deviceTypeId at its earlier value.
				activity.deviceTypeId = activity.device.getDeviceTypeID();
			}
			activity.runOnUiThread(new Shx007DeviceViewUpdater(this));
		}
	}
}
