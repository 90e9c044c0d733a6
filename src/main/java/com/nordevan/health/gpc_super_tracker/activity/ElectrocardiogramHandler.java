/*
 * Answers message 200, which the draw task posts after each chart update, by calling
 * chartUpdater.notifyDrawDone; every other message code is ignored.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import android.os.Handler;
import android.os.Message;

class ElectrocardiogramHandler extends Handler {
	final ActivityElectrocarDiogram activity;

	ElectrocardiogramHandler(ActivityElectrocarDiogram outerActivity) {
		activity = outerActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 200) {
			activity.chartUpdater.notifyDrawDone();
		}
	}
}
