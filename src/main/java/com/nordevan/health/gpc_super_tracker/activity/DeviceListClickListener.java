/*
 * Opens DeviceListActivity on any click, building the intent from the application context and
 * starting it from ActivityCardiogram1.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import android.content.Intent;
import android.view.View;

class DeviceListClickListener implements View.OnClickListener{
	final ActivityCardiogram1 cardiogram;

	DeviceListClickListener(ActivityCardiogram1 cardiogram)
	{
		this.cardiogram = cardiogram;
	}
	@Override
	public void onClick(View v) {
		Intent i = new Intent(cardiogram.getApplicationContext(), DeviceListActivity.class);
		cardiogram.startActivity(i);
	}
}
