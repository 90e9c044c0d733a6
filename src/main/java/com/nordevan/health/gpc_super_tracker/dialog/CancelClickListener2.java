package com.nordevan.health.gpc_super_tracker.dialog;

import android.view.View;

/**
 * Dismisses the ConfigDialog when its close control is clicked.
 */
class CancelClickListener2 implements View.OnClickListener {
    final ConfigDialog dialog;

    CancelClickListener2(ConfigDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
