package com.nordevan.health.gpc_super_tracker.activity;

import android.view.View;

/**
 * Toggles the map mode and restyles the two buttons based on the mode toggleMapMode returns.
 */
class NavModeClickListener implements View.OnClickListener
{
	final GaoDeNavigationActivity activity;
	
	NavModeClickListener(GaoDeNavigationActivity activity)
	{
		this.activity = activity;
	}
	
	public void onClick(View v)
	{
		// The click does nothing until mapHelper exists.
		if (activity.mapHelper != null)
		{
			if (!activity.mapHelper.previousStep()) 
			{
				activity.clearStartButton.setBackgroundResource(2130837652);
				// The end button gets the same background in both branches; only the start button
				// differs.
				activity.clearEndButton.setBackgroundResource(2130837547);
			} 
			else 
			{
				activity.clearStartButton.setBackgroundResource(2130837548);
				activity.clearEndButton.setBackgroundResource(2130837547);
			}
		}
	}
}
