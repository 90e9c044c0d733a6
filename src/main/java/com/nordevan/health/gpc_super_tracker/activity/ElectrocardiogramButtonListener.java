/*
 * Routes button clicks on the electrocardiogram screen by view id. blood_pressure_start calls
 * doBefore and blood_pressure_end calls doGetNext, each with the clicked view. Any other id is
 * ignored.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import android.view.View;

import com.nordevan.health.gpc_super_tracker.R;

class ElectrocardiogramButtonListener implements View.OnClickListener {
	final ActivityElectrocarDiogram activity;

	ElectrocardiogramButtonListener(ActivityElectrocarDiogram outerActivity) {
		activity = outerActivity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.blood_pressure_start:
			activity.doBefore(v);
			break;
		case R.id.blood_pressure_end:
			activity.doGetNext(v);
			break;

		default:
			break;
		}
	}
}
