/*
 * Handles the confirm button of the logout dialog on the About screen. It dismisses the dialog,
 * resets AppConfig's page index to zero, starts LoginActivity with its loggingIn flag raised, then
 * finishes the About screen.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.nordevan.health.gpc_super_tracker.common.AppConfig;

class AboutLogoutListener implements DialogInterface.OnClickListener {
	final AboutActivity activity;

	AboutLogoutListener(AboutActivity outer) {
		this.activity = outer;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();

		Intent intent = new Intent();
		intent.setClass(activity, LoginActivity.class);

		AppConfig.setPageIndex(0);

		activity.startActivity(intent);

		LoginActivity.loggingIn = true;

		activity.finish();
		
	}
}
