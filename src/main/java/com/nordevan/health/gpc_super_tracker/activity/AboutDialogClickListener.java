/*
 * Closes the about screen's dialog whenever any of its buttons is pressed, whatever button index
 * arrives in which.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import android.content.DialogInterface;

class AboutDialogClickListener implements DialogInterface.OnClickListener {
    final AboutActivity activity;

    AboutDialogClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
