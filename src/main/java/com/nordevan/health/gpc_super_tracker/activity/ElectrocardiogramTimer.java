/*
 * Timer whose cancel clears the activity's running flag before cancelling the timer, so loops
 * watching that flag stop.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import java.util.Timer;

class ElectrocardiogramTimer extends Timer{
	
	final ActivityElectrocarDiogram activity;

	ElectrocardiogramTimer(ActivityElectrocarDiogram outerActivity) {
		activity = outerActivity;
	}
	@Override
	public void cancel() {
		activity.running = false;
		super.cancel();
	}
}
