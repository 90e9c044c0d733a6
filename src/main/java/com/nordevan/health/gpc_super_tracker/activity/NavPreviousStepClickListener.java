/*
 * Moves the drawn route back one step when the previous-step button is tapped, and greys that
 * button out once no earlier step remains.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import android.view.View;

import com.nordevan.health.gpc_super_tracker.R;

/**
 * Steps back along the drawn route and restyles the two buttons based on what previousStep returns.
 */
class NavPreviousStepClickListener implements View.OnClickListener
{
	final GaoDeNavigationActivity activity;
	
	NavPreviousStepClickListener(GaoDeNavigationActivity activity)
	{
		this.activity = activity;
	}
	
	public void onClick(View v)
	{
		// The click does nothing until mapHelper exists.
		if (activity.mapHelper != null)
		{
			// previousStep returns false when it lands on step 0 or had no step to leave; for
			// example, from step 1 it shows step 0 and returns false.
			if (!activity.mapHelper.previousStep()) 
			{
				activity.previousStepButton.setBackgroundResource(R.drawable.prev_disable);
				// The next-step button gets the same background in both branches; only the previous-step
				// button differs.
				activity.nextStepButton.setBackgroundResource(R.drawable.btn_route_next);
			} 
			else 
			{
				activity.previousStepButton.setBackgroundResource(R.drawable.btn_route_pre);
				activity.nextStepButton.setBackgroundResource(R.drawable.btn_route_next);
			}
		}
	}
}
