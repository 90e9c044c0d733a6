/*
 * Click handler that closes the CenterSettingDialog it was built with when the close control is
 * pressed, with no other effect.
 */
package com.nordevan.health.gpc_super_tracker.dialog;

import android.view.View;

/**
 * Dismisses the CenterSettingDialog when its close control is clicked.
 */
class CenterSettingCloseListener implements View.OnClickListener {
    final CenterSettingDialog dialog;

    CenterSettingCloseListener(CenterSettingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
