/*
 * Dialog button handler that only closes the dialog; which button was pressed makes no difference.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {

	final WebViewReportActivity activity;

	DismissClickListener(WebViewReportActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
