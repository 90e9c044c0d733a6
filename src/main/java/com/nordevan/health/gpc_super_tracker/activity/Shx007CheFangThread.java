/*
 * Posts the CheFang command for AppConfig.currentDevice from a background thread. It then hands a
 * success flag to Shx007CheFangDoneRunnable through runOnUiThread, so the toast is shown on the UI
 * thread.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import com.nordevan.health.gpc_super_tracker.common.AppConfig;
import com.nordevan.health.gpc_super_tracker.net.MobileServiceClient;

import java.util.HashMap;
import java.util.Map;

/**
 * 异步发送 CheFang 指令
 */
class Shx007CheFangThread extends Thread {
	final SHX007DevicveDetailMenuActivity2 activity;

	Shx007CheFangThread(SHX007DevicveDetailMenuActivity2 activity) {
		this.activity = activity;
	}

	public void run() {
		Map<String, Object> map = new HashMap<>();
		// With no current device, nothing is sent and no message is shown.
		if (AppConfig.currentDevice != null) {
			map.put("Serialnumber", AppConfig.currentDevice.getSerialnumber());
			// Type matches Shx007SheFangThread. Only the command and the width differ: "0" here, "1000"
			// there.
			map.put("Type", "0");
			map.put("width", "0");
			// Blocks this thread until the server replies; a null reply fails all three checks
			// below and is reported as failure.
			String str = MobileServiceClient.postMapForString("CheFang", map);
			// "True", an empty reply or the queued-command message counts as success.
			this.activity.runOnUiThread(new Shx007CheFangDoneRunnable(this,
					"True".equals(str) || "".equals(str) || "命令已经加入队列".equals(str)));
		}
	}
}
