package com.nordevan.health.gpc_super_tracker.dialog;

import android.view.View;

/**
 * Dismisses the CenterSettingDialog when its close control is clicked.
 */
class ConfigDialogCloseListener implements View.OnClickListener {
    final CenterSettingDialog dialog;

    ConfigDialogCloseListener(CenterSettingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
