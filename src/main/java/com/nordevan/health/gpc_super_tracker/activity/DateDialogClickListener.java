/*
 * Handles the confirm button of the time-picker dialog by writing the wheel's time into the field
 * that opened it. The view given at construction picks the target, and a view that is neither
 * field changes nothing.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import android.content.DialogInterface;
import android.view.View;

import com.nordevan.health.gpc_super_tracker.R;

class DateDialogClickListener implements DialogInterface.OnClickListener
{
	final DateChooseClickListener parent;
	private final View view;

	DateDialogClickListener(DateChooseClickListener parent, View view)
	{
		this.parent = parent;
		this.view = view;
	}

	public void onClick(DialogInterface dialog, int which)
	{
		if (this.view.getId() == R.id.startTimeInput) {
			parent.activity.startTimeInput.setText(parent.activity.timeWheel.getTime());
			return;
		}
		if (this.view.getId() == R.id.endTimeInput)
			parent.activity.endTimeInput.setText(parent.activity.timeWheel.getTime());
	}
}
