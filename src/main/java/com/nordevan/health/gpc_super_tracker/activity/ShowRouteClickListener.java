package com.nordevan.health.gpc_super_tracker.activity;

import android.view.View;

/**
 * Clicking only stops the poll timer.
 */
class ShowRouteClickListener implements View.OnClickListener
{
	final GaodeMapActivity activity;
	
	ShowRouteClickListener(GaodeMapActivity activity)
	{
		this.activity = activity;
	}
	
	public void onClick(View v) 
	{
		activity.cancelPollTimer();
	}
}
