package com.nordevan.health.gpc_super_tracker.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * Switches between the loading and result views and reports track loading progress.
 */
class MapHandler extends Handler
{
	final GaodeMapActivity activity;
	
	MapHandler(GaodeMapActivity activity)
	{
		this.activity = activity;
	}
	
	private void showResultView() 
	{
		activity.topLayout.setVisibility(View.GONE);
		activity.bottomLayout.setVisibility(View.VISIBLE);
	}

	private void showLoadingView()
	{
		activity.topLayout.setVisibility(View.VISIBLE);
		activity.bottomLayout.setVisibility(View.GONE);
	}

	/**
	 * Progress is the share of loaded track points out of trackPointTotal. For example, 30 of 120 gives
	 * 25.0.
	 */
	private void updateProgress()
	{
		// A zero trackPointTotal returns early to avoid dividing by zero. A missing trackPoints list also
		// skips the update.
		if ((activity.trackPointTotal == 0) || (activity.trackPoints == null)) 
			return;

		// The cast to float comes before the division, so 30/120 gives 0.25 rather than 0.
		float percent = (float) activity.trackPoints.size() / activity.trackPointTotal * 100.0F;

		activity.loadingBar.setProgress((int)percent);
		// The label shows the unrounded float, such as "25.0%". The bar gets the truncated int.
		activity.statusText.setText("已完成：" + percent + "%");
	}

	public void handleMessage(Message msg) 
	{
		switch (msg.what)
		{
			default:
				break;
			case 0:
				updateProgress();
				break;
			case 1:
				showLoadingView();
				break;
			case 2:
				showResultView();
		}
		
		// Every message, including unknown codes, still reaches the base Handler.
		super.handleMessage(msg);
	}
}
