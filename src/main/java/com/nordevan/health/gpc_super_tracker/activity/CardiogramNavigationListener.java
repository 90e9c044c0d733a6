/*
 * Click listener for the two navigation buttons of ActivityCardiogramMoreInfo1. It routes each
 * click by view id to doBefore or doGetNext and passes the clicked view along.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import android.view.View;

import com.nordevan.health.gpc_super_tracker.R;

/**
 * The previous/next buttons of the ECG details screen.
 */
class CardiogramNavigationListener implements View.OnClickListener {
	final ActivityCardiogramMoreInfo1 activity;

	CardiogramNavigationListener(ActivityCardiogramMoreInfo1 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_more_prev:
			activity.doBefore(v);
			break;
		case R.id.btn_more_next:
			activity.doGetNext(v);
			break;
		// Any other view id is ignored.
		default:
			break;
		}
	}
}
