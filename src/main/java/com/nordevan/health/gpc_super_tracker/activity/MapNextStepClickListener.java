/*
 * Next-step button of GaodeMapActivity. Each click advances overlayHelper one step along the
 * route.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import android.view.View;

import com.nordevan.health.gpc_super_tracker.R;

/**
 * Steps forward along the drawn route. Only nextStepButton's background depends on the returned state.
 */
class MapNextStepClickListener implements View.OnClickListener
{
	final GaodeMapActivity activity;
	
	MapNextStepClickListener(GaodeMapActivity activity)
	{
		this.activity = activity;
	}
	
	public void onClick(View v)
	{
		// The click does nothing while overlayHelper is null.
		if (activity.overlayHelper != null)
		{
			// False shows next_disable on the next button and true restores btn_route_next; the
			// previous button gets btn_route_pre either way.
			if (!activity.overlayHelper.nextStep()) 
			{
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
