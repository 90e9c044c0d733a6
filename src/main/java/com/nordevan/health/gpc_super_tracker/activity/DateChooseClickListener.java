/*
 * Handles clicks in the playback popup: the two time fields open a wheel date-picker dialog, and
 * any other view starts a history query for the chosen range. The new WheelMain is stored on the
 * activity so DateDialogClickListener can read the picked time when the dialog is confirmed.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import android.app.AlertDialog;
import android.view.View;

import com.nordevan.health.gpc_super_tracker.R;
import com.nordevan.health.gpc_super_tracker.view.date.WheelMain;

class DateChooseClickListener implements View.OnClickListener 
{
	final GaodeMapActivity activity;
	
	DateChooseClickListener(GaodeMapActivity activity)
	{
		this.activity = activity;
	}
	
	public void onClick(View v) 
	{
		// Any view id other than the two time fields is treated as the query button.
		if (v.getId() == R.id.startTimeInput || v.getId() == R.id.endTimeInput) 
		{
			activity.timeWheel = new WheelMain(activity, true);
			new AlertDialog.Builder(activity).setTitle("选择时间").setView(activity.timeWheel.getView())
					.setPositiveButton("确定", new DateDialogClickListener(this, v))
					.setNegativeButton("取消", new NoOpDialogListener(this)).show();
		}
		else 
		{
			// The start and end field texts are copied into beginTime and endTime, which are then
			// passed to queryHistory.
			activity.beginTime = activity.startTimeInput.getText().toString();
			activity.endTime = activity.endTimeInput.getText().toString();
			activity.playbackPopup.dismiss();
			activity.queryHistory(activity.beginTime, activity.endTime);
		}
	}
}
