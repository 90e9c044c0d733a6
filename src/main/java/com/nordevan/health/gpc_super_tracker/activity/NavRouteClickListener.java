package com.nordevan.health.gpc_super_tracker.activity;

import android.view.View;

import com.nordevan.health.gpc_super_tracker.R;

/**
 * Toggles the route mode and restyles the buttons based on the state toggleRouteMode returns.
 */
class NavRouteClickListener implements View.OnClickListener
{
	final GaoDeNavigationActivity activity;
	
	NavRouteClickListener(GaoDeNavigationActivity activity)
	{
		this.activity = activity;
	}

	public void onClick(View v)
	{
		// The click is ignored while mapHelper is null.
		if (activity.mapHelper != null)
		{
			if (!activity.mapHelper.nextStep()) 
			{
				// Here the start button stays the same in both branches and only the end button
				// changes.
				activity.clearStartButton.setBackgroundResource(R.drawable.btn_route_pre);
				activity.clearEndButton.setBackgroundResource(R.drawable.next_disable);
			} 
			else
			{
				activity.clearStartButton.setBackgroundResource(R.drawable.btn_route_pre);
				activity.clearEndButton.setBackgroundResource(R.drawable.btn_route_next);
			}
		}
	}
}
