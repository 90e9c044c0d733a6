/*
 * Ends the welcome screen: any message, whatever its what value, opens LoginActivity with the
 * reverse animation and finishes WelcomeActivity.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

class WelcomeHandler extends Handler {

	final WelcomeActivity activity;

	WelcomeHandler(WelcomeActivity activity) {
		this.activity = activity;

	}

	@Override
	public void handleMessage(Message msg) {
		Intent intent = new Intent(activity, LoginActivity.class);
		activity.startAnimatedActivityReverse(intent);
		activity.finish();

	}

}
