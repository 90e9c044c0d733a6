/*
 * Previous-step button of GaodeMapActivity. Each click moves overlayHelper one step back along the
 * route.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import android.view.View;

import com.nordevan.health.gpc_super_tracker.R;

/**
 * Steps back along the drawn route and restyles the step buttons to match the returned state.
 */
class MapPreviousStepClickListener implements View.OnClickListener
{
	/**
	 * Fields are read on every click, so a helper created after the listener is registered is
	 * still used.
	 */
	final GaodeMapActivity activity;
	
	MapPreviousStepClickListener(GaodeMapActivity activity)
	{
		this.activity = activity;
	}
	
	public void onClick(View v)
	{
		// The click is ignored until overlayHelper is created.
		if (this.activity.overlayHelper != null)
		{
			// False shows prev_disable on the previous button and true restores btn_route_pre.
			if (!activity.overlayHelper.previousStep()) 
			{
				activity.previousStepButton.setBackgroundResource(R.drawable.prev_disable);
				// nextStepButton gets the same background in both branches.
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
