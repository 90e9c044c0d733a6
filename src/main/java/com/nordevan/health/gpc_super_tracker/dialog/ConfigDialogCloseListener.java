package com.nordevan.health.gpc_super_tracker.dialog;

import android.view.View;

/**
 * Dismisses the ConfigDialog when its close control is clicked.
 */
class ConfigDialogCloseListener implements View.OnClickListener {
    final ConfigDialog dialog;

    ConfigDialogCloseListener(ConfigDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
