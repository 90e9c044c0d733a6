/*
 * Dismisses a ModeSelectDialog when the control it is attached to is clicked, sending no setting.
 */
package com.nordevan.health.gpc_super_tracker.dialog;

import android.view.View;

class SettingDialogDismissListener implements View.OnClickListener {
    final ModeSelectDialog dialog;

    SettingDialogDismissListener(ModeSelectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
