/*
 * Confirm handler for the update-data dialog: it sends SHX606UpdateData with the current device's
 * serial number through the activity's sendCommand, then dismisses the dialog.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import android.content.DialogInterface;

import com.nordevan.health.gpc_super_tracker.common.AppConfig;

import java.util.HashMap;
import java.util.Map;

/** 确认更新资料 */
class Shx606UpdateDataClickListener implements DialogInterface.OnClickListener{
    final SHX606DevicveDetailMenuActivity activity;

    Shx606UpdateDataClickListener(SHX606DevicveDetailMenuActivity activity) {
        this.activity = activity;
    }

    /**
     * AppConfig.currentDevice must be set. The server reply is shown unchanged once the post
     * returns.
     */
    public void onClick(DialogInterface dialog, int which) {
        Map<String, Object> map = new HashMap<>();
        map.put("Serialnumber",
                AppConfig.currentDevice.getSerialnumber());
        this.activity.sendCommand("SHX606UpdateData", map);
        // The dialog is closed only after sendCommand has been called.
        dialog.dismiss();
    }
}
