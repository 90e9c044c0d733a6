/*
 * TimerTask for GaodeMapActivity. Its run executes on the Timer thread, so the device detail
 * refresh is handed to runOnUiThread while the location request starts directly from this thread.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import java.util.TimerTask;

/**
 * Periodic task: refreshes device details on the UI thread, then requests a new location.
 */
class MapRefreshTimerTask extends TimerTask 
{
	final GaodeMapActivity activity;
	
	MapRefreshTimerTask(GaodeMapActivity activity)
	{
		this.activity = activity;
	}

	public void run() 
	{
		// Queued, not awaited, so the location steps below may start before the refresh runs.
		activity.runOnUiThread(new DeviceDetailRefreshRunnable(this));

		// The flag is set before updates start, so the first location fix sees it.
		activity.pendingLocate = true;
		activity.startLocationUpdates();
	}
}
