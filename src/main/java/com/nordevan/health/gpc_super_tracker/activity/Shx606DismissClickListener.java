/*
 * Dialog button handler that closes its dialog and does nothing else; no request is made.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import android.content.DialogInterface;

class Shx606DismissClickListener implements DialogInterface.OnClickListener{
    final SHX606DevicveDetailMenuActivity activity;

    Shx606DismissClickListener(SHX606DevicveDetailMenuActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
