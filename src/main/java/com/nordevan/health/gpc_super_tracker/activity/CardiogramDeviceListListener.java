/*
 * Opens DeviceListActivity when its view is clicked on the cardiogram screen; the intent is built
 * on the application context but started through the activity itself.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import android.content.Intent;
import android.view.View;

class CardiogramDeviceListListener implements View.OnClickListener {

	final ActivityCardiogramMoreInfo1 activity;

	CardiogramDeviceListListener(ActivityCardiogramMoreInfo1 outerActivity) {
		activity = outerActivity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.getApplicationContext(),
				DeviceListActivity.class);
		activity.startActivity(intent);
	}
}
