/*
 * Next-step button of GaoDeNavigationActivity. Each click advances mapHelper one step along the
 * route.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import android.view.View;

import com.nordevan.health.gpc_super_tracker.R;

/**
 * Steps forward along the drawn route and restyles the buttons based on what nextStep returns.
 */
class NavNextStepClickListener implements View.OnClickListener
{
	/**
	 * mapHelper is read on every click, so a helper set after this listener was attached is used.
	 */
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
			// False shows next_disable on the next button and true restores btn_route_next.
			if (!activity.mapHelper.nextStep()) 
			{
				// Here the previous-step button stays the same in both branches and only the next-step button
				// changes.
				activity.previousStepButton.setBackgroundResource(R.drawable.btn_route_pre);
				activity.nextStepButton.setBackgroundResource(R.drawable.next_disable);
			} 
			else
			{
				activity.previousStepButton.setBackgroundResource(R.drawable.btn_route_pre);
				activity.nextStepButton.setBackgroundResource(R.drawable.btn_route_next);
			}
		}
	}
}
