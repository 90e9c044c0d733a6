/*
 * Dialog button handler whose only action is to dismiss the dialog it belongs to, sending no
 * command to the server.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import android.content.DialogInterface;

class Shx606CancelClickListener implements DialogInterface.OnClickListener{
    final SHX606DevicveDetailMenuActivity activity;

    Shx606CancelClickListener(SHX606DevicveDetailMenuActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
