package com.nordevan.health.gpc_super_tracker.activity;

import android.view.View;

/**
 * Toggles the route mode. Only zoomOutButton's background depends on the returned state.
 */
class MapRouteClickListener implements View.OnClickListener
{
	final GaodeMapActivity activity;
	
	MapRouteClickListener(GaodeMapActivity activity)
	{
		this.activity = activity;
	}
	
	public void onClick(View v)
	{
		// The click does nothing while overlayHelper is null.
		if (activity.overlayHelper != null)
		{
			if (!activity.overlayHelper.nextStep()) 
			{
				activity.zoomInButton.setBackgroundResource(2130837548);
				activity.zoomOutButton.setBackgroundResource(2130837635);
			} 
			else
			{
				activity.zoomInButton.setBackgroundResource(2130837548);
				activity.zoomOutButton.setBackgroundResource(2130837547);
			}
		}
	}
}
