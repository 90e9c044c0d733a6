/*
 * Posts the SheFang command for AppConfig.currentDevice from a background thread. It then hands a
 * success flag to Shx007SheFangDoneRunnable through runOnUiThread, so the toast is shown on the UI
 * thread.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import com.nordevan.health.gpc_super_tracker.common.AppConfig;
import com.nordevan.health.gpc_super_tracker.net.MobileServiceClient;

import java.util.HashMap;
import java.util.Map;

/**
 * 异步发送 SheFang 指令
 */
class Shx007SheFangThread extends Thread {
	final SHX007DevicveDetailMenuActivity2 activity;

	Shx007SheFangThread(SHX007DevicveDetailMenuActivity2 activity) {
		this.activity = activity;
	}

	public void run() {
		Map<String, Object> map = new HashMap<>();
		// With no current device, nothing is sent and no message is shown.
		if (AppConfig.currentDevice != null) {
			map.put("Serialnumber", AppConfig.currentDevice.getSerialnumber());
			// Type matches Shx007CheFangThread. Only the command and the width differ: "1000" here,
			// "0" there.
			map.put("Type", "0");
			map.put("width", "1000");
			// Blocks this thread until the server replies; a null reply fails all three checks
			// below and is reported as failure.
			String str = MobileServiceClient.postMapForString("SheFang", map);
			// "True", an empty reply or the queued-command message counts as success.
			this.activity.runOnUiThread(new Shx007SheFangDoneRunnable(this,
					"True".equals(str) || "".equals(str) || "命令已经加入队列".equals(str)));
		}
	}
}
