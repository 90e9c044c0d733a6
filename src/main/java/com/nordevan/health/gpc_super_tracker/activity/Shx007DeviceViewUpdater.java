package com.nordevan.health.gpc_super_tracker.activity;

import android.view.View;

/** 在主线程更新设备配置参数的界面显示 */
class Shx007DeviceViewUpdater implements Runnable {
	final Shx007DeviceDetailLoader task;

	Shx007DeviceViewUpdater(Shx007DeviceDetailLoader task) {
		this.task = task;
	}

	public void run() {
		// -1 skips panel selection and goes straight to the toggles. 20 shows both panels and 16
		// only the left one. Any other type returns before the toggles are touched.
		if (task.activity.selectedIndex != -1) {
			if (task.activity.selectedIndex == 20) {
				task.activity.leftPanel.setVisibility(View.VISIBLE);
				task.activity.rightPanel.setVisibility(View.VISIBLE);
			} else if (task.activity.selectedIndex == 16) {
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
			task.activity.firstValue = task.activity.device
					.getSHX007Device_Config().getGPSState();
			task.activity.secondValue = Boolean.parseBoolean(fangHuoQiang
					.toLowerCase());
		} else {
			task.activity.firstValue = false;
			task.activity.secondValue = false;
		}
		// The State fields start equal to the loaded values, so the toggle listeners begin from
		// the server state.
		task.activity.firstState = task.activity.firstValue;
		task.activity.secondState = task.activity.secondValue;
		task.activity.firstToggle.setSelected(task.activity.firstValue);
		task.activity.secondToggle.setSelected(task.activity.secondValue);
	}
}
