package com.nordevan.health.gpc_super_tracker.dialog;

import android.view.View;

/**
 * Dismisses the ConfigDialog when its cancel control is clicked.
 */
class ConfigDialogCancelListener implements View.OnClickListener {
    final ConfigDialog dialog;

    ConfigDialogCancelListener(ConfigDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
