/*
 * Opens DeviceListActivity when its view is clicked on the electrocardiogram screen, building the
 * intent on the application context and starting it through the activity.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import android.content.Intent;
import android.view.View;

class ElectrocardiogramDeviceListListener implements View.OnClickListener {

	final ActivityElectrocarDiogram activity;

	ElectrocardiogramDeviceListListener(ActivityElectrocarDiogram outerActivity) {
		activity = outerActivity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.getApplicationContext(),
				DeviceListActivity.class);
		activity.startActivity(intent);
	}
}
