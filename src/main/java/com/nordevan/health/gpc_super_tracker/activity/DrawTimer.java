/*
 * A Timer whose cancel first clears the activity's updating flag, so running draw loops stop, and
 * then cancels itself.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import java.util.Timer;

class DrawTimer extends Timer {

	final ActivityCardiogram1 cardiogram;

	DrawTimer(ActivityCardiogram1 cardiogram) {
		this.cardiogram = cardiogram;

	}

	@Override
	public void cancel() {
		cardiogram.updating = false;
		super.cancel();
	}

}
