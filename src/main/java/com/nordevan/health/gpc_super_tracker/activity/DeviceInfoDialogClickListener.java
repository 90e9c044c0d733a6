/*
 * Click listener on GaodeMapActivity that opens a DeviceInfoDialog with R.style.MyDialog, using
 * the activity as the dialog's context.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import android.view.View;

import com.nordevan.health.gpc_super_tracker.R;
import com.nordevan.health.gpc_super_tracker.dialog.DeviceInfoDialog;

/**
 * Builds a new device info dialog on every click, so no dialog state carries between opens.
 */
class DeviceInfoDialogClickListener implements View.OnClickListener
{
	final GaodeMapActivity activity;
	
	DeviceInfoDialogClickListener(GaodeMapActivity activity)
	{
		this.activity = activity;
	}
	
	public void onClick(View v)
	{
		// The dialog is not kept in a field, so the activity holds no handle to it after show.
		DeviceInfoDialog dlg = new DeviceInfoDialog(activity, R.style.MyDialog);
		dlg.show();
	}
}
