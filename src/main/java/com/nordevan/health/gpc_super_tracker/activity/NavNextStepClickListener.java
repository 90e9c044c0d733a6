package com.nordevan.health.gpc_super_tracker.activity;

import android.view.View;

import com.nordevan.health.gpc_super_tracker.R;

/**
 * Steps forward along the drawn route and restyles the buttons based on what nextStep returns.
 */
class NavNextStepClickListener implements View.OnClickListener
{
	final GaoDeNavigationActivity activity;
	
	NavNextStepClickListener(GaoDeNavigationActivity activity)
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
