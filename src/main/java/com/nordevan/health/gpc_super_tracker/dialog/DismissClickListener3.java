package com.nordevan.health.gpc_super_tracker.dialog;

import android.view.View;

/**
 * Dismisses the ConfigDialog when its cancel control is clicked.
 */
class DismissClickListener3 implements View.OnClickListener {
    final ConfigDialog dialog;

    DismissClickListener3(ConfigDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
