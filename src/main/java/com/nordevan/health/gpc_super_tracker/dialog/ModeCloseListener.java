/*
 * Closes the mode selection dialog when its cancel button is tapped, without submitting anything.
 */
package com.nordevan.health.gpc_super_tracker.dialog;

import android.view.View;

class ModeCloseListener implements View.OnClickListener {
    final ModeSelectDialog dialog;

    ModeCloseListener(ModeSelectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
