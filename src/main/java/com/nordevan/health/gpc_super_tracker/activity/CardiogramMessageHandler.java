/*
 * Message handler for ActivityCardiogramMoreInfo1 that finishes chart drawing through the
 * activity's loadTask.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import android.os.Handler;
import android.os.Message;

/**
 * CardiogramDrawTask posts 200 once the series is filled and waits until finishDraw repaints the
 * chart and notifies the dataset.
 */
class CardiogramMessageHandler extends Handler {
	final ActivityCardiogramMoreInfo1 activity;

	CardiogramMessageHandler(ActivityCardiogramMoreInfo1 activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Any other what code is dropped, and finishDraw runs on the looper this handler was bound
		// to when it was constructed.
		if (msg.what == 200) {
			activity.loadTask.finishDraw();
		}
	}
}
