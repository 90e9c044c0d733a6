package com.nordevan.health.gpc_super_tracker.activity;

import android.view.View;

/**
 * Toggles the overlay's map mode and restyles the zoom buttons to match the returned state.
 */
class MapModeClickListener implements View.OnClickListener
{
	final GaodeMapActivity activity;
	
	MapModeClickListener(GaodeMapActivity activity)
	{
		this.activity = activity;
	}
	
	public void onClick(View v)
	{
		// The click is ignored until overlayHelper is created.
		if (this.activity.overlayHelper != null)
		{
			if (!activity.overlayHelper.previousStep()) 
			{
				activity.zoomInButton.setBackgroundResource(2130837652);
				// zoomOutButton gets the same background in both branches.
				activity.zoomOutButton.setBackgroundResource(2130837547);
			} 
			else
			{
				activity.zoomInButton.setBackgroundResource(2130837548);
				activity.zoomOutButton.setBackgroundResource(2130837547);
			}
		}
	}
}
