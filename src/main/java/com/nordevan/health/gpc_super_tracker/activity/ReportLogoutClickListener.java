/*
 * Logs out from the report screen. It closes the dialog, resets the page index to 0, opens
 * LoginActivity with the activity's animation, sets LoginActivity.loggingIn and finishes the
 * report activity.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.nordevan.health.gpc_super_tracker.common.AppConfig;

class ReportLogoutClickListener implements
		DialogInterface.OnClickListener {

    final WebViewReportActivity activity;

	ReportLogoutClickListener(WebViewReportActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		Intent i = new Intent(activity, LoginActivity.class);
		AppConfig.setPageIndex(0);
		activity.startAnimatedActivity(i);
		LoginActivity.loggingIn = true;
		activity.finish();
	}

}
