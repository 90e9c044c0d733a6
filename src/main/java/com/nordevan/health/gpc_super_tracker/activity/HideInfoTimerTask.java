package com.nordevan.health.gpc_super_tracker.activity;

import java.util.TimerTask;

/**
 * Periodic task: refreshes device details on the UI thread, then requests a new location.
 */
class HideInfoTimerTask extends TimerTask 
{
	final GaodeMapActivity activity;
	
	HideInfoTimerTask(GaodeMapActivity activity)
	{
		this.activity = activity;
	}

	public void run() 
	{
		activity.runOnUiThread(new UploadRunnable(this));

		// The flag is set before updates start, so the first location fix sees it.
		activity.pendingLocate = true;
		activity.startLocationUpdates();
	}
}
