/*
 * Runnable that MapRefreshTimerTask posts to the UI thread. Each run starts a new DeviceDetailTask
 * for the timer task's activity.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import com.nordevan.health.gpc_super_tracker.common.AppConfig;

/**
 * Starts a device detail refresh, but only when a device is selected.
 */
class DeviceDetailRefreshRunnable implements Runnable
{
	final MapRefreshTimerTask task;
	
	DeviceDetailRefreshRunnable(MapRefreshTimerTask task)
	{
		this.task = task;
	}
	
	public void run()
	{
		// A new task is created each time, because an AsyncTask instance can execute only once.
		if (AppConfig.currentDevice != null)
			new DeviceDetailTask(task.activity).execute();
	}
}
