/*
 * Confirm handler for an SHX606 command dialog. It picks the command from the view id the dialog
 * was built for, sends it with the current device's serial number through the activity's
 * sendCommand, then closes the dialog.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import android.content.DialogInterface;

import com.nordevan.health.gpc_super_tracker.R;
import com.nordevan.health.gpc_super_tracker.common.AppConfig;

import java.util.HashMap;
import java.util.Map;

class Shx606SendCommandClickListener implements DialogInterface.OnClickListener{
    final SHX606DevicveDetailMenuActivity activity;
    private final int dialogId;

    Shx606SendCommandClickListener(SHX606DevicveDetailMenuActivity activity, int dialogId) {
        this.activity = activity;
        this.dialogId = dialogId;
    }

    public void onClick(DialogInterface dialog, int which) {
        // SHX606SendLuKuang is the default; only a dialog built for R.id.balance_btn switches to
        // SHX606SendBalance, and every other id sends the default.
        String commandId = "SHX606SendLuKuang";
        if (this.dialogId == R.id.balance_btn) {
            commandId = "SHX606SendBalance";
        }
        Map<String, Object> map = new HashMap<>();
        map.put("Serialnumber", AppConfig.currentDevice.getSerialnumber());
        // The reply text is shown unchanged once the post returns.
        this.activity.sendCommand(commandId, map);
        dialog.dismiss();
    }
}
