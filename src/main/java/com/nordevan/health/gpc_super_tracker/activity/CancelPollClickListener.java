/*
 * Click listener for GaodeMapActivity that hands every click to cancelPollTimer, whichever view
 * was clicked.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import android.view.View;

/**
 * Clicking only stops the poll timer.
 */
class CancelPollClickListener implements View.OnClickListener
{
	final GaodeMapActivity activity;
	
	CancelPollClickListener(GaodeMapActivity activity)
	{
		this.activity = activity;
	}
	
	public void onClick(View v) 
	{
		activity.cancelPollTimer();
	}
}
