package com.nordevan.health.gpc_super_tracker.activity;

/**
 * 在主线程更新设备配置参数的界面显示
 */
class Shx201DeviceViewUpdater implements Runnable {
	final Shx201DeviceDetailLoader task;

	Shx201DeviceViewUpdater(Shx201DeviceDetailLoader task) {
		this.task = task;
	}

	public void run() {
		// The listener is off while the loaded state is shown, so showing it sends no command.
		task.activity.toggle.setOnCheckedChangeListener(null);
		// With no device loaded, enabledValue is false and the toggle is shown unchecked.
		if (task.activity.device != null) {
			task.activity.enabledValue = task.activity.device
					.getSHX007Device_Config().getGPSState();
			task.activity.toggle.setChecked(task.activity.enabledValue);
		} else {
			task.activity.enabledValue = false;
			task.activity.toggle.setChecked(false);
		}
		task.activity.toggle.setOnCheckedChangeListener(new Shx201GpsToggleListener(task.activity));
	}
}
