/*
 * Click handler that closes the CenterSettingDialog it was built with whenever the cancel control
 * is pressed.
 */
package com.nordevan.health.gpc_super_tracker.dialog;

import android.view.View;

/**
 * Dismisses the CenterSettingDialog when its cancel control is clicked.
 */
class CenterSettingCancelListener implements View.OnClickListener {
    final CenterSettingDialog dialog;

    CenterSettingCancelListener(CenterSettingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
