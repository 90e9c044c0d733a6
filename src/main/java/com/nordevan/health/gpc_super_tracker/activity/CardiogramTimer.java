/*
 * Timer whose cancel first clears the activity's updating flag, so draw loops that check it stop,
 * and then cancels the timer as usual.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import java.util.Timer;

class CardiogramTimer extends Timer{
	
	final ActivityCardiogramMoreInfo1 activity;

	CardiogramTimer(ActivityCardiogramMoreInfo1 outerActivity) {
		activity = outerActivity;
	}
	@Override
	public void cancel() {
		activity.updating = false;
		super.cancel();
	}
}
