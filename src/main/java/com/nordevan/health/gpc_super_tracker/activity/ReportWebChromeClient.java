/*
 * Closes the report activity's progress dialog once loading reports 100; lower progress values
 * change nothing.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import android.webkit.WebView;

import com.nordevan.health.gpc_super_tracker.web.ProgressWebChromeClient;

class ReportWebChromeClient extends ProgressWebChromeClient {

    final WebViewReportActivity activity;

	ReportWebChromeClient(WebViewReportActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		if (newProgress == 100) {
			activity.progressDialog.dismiss();
		}
	}
}
