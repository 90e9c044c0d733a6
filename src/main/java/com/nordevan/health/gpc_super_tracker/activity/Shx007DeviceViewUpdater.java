/*
 * Applies the loaded device details to the SHX007 settings screen on the UI thread. It shows
 * panels by deviceTypeId, then copies the GPS and firewall flags into both the saved values and
 * the current states the set threads send, and marks both toggles.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import android.view.View;

/** 在主线程更新设备配置参数的界面显示 */
class Shx007DeviceViewUpdater implements Runnable {
	final Shx007DeviceDetailLoader task;

	Shx007DeviceViewUpdater(Shx007DeviceDetailLoader task) {
		this.task = task;
	}

	public void run() {
		// An id of -1 skips panel selection; 20 shows both panels, 16 only the left, and any other
		// id returns before the toggles are touched.
		if (task.activity.deviceTypeId != -1) {
			if (task.activity.deviceTypeId == 20) {
				task.activity.leftPanel.setVisibility(View.VISIBLE);
				task.activity.rightPanel.setVisibility(View.VISIBLE);
			} else if (task.activity.deviceTypeId == 16) {
				task.activity.leftPanel.setVisibility(View.VISIBLE);
			} else {
				return;
			}
		}
		if (task.activity.device != null) {
			String fangHuoQiang = task.activity.device.getSHX007Device_Config()
					.getFanghuoqiang();
			if (fangHuoQiang == null) {
				fangHuoQiang = "";
			}
			task.activity.gpsValue = task.activity.device
					.getSHX007Device_Config().getGPSState();
			// Only text equal to true in any case yields true; a null value became empty above and
			// parses to false.
			task.activity.firewallValue = Boolean.parseBoolean(fangHuoQiang
					.toLowerCase());
		} else {
			task.activity.gpsValue = false;
			task.activity.firewallValue = false;
		}
		task.activity.gpsState = task.activity.gpsValue;
		task.activity.firewallState = task.activity.firewallValue;
		task.activity.gpsToggle.setSelected(task.activity.gpsValue);
		task.activity.firewallToggle.setSelected(task.activity.firewallValue);
	}
}
