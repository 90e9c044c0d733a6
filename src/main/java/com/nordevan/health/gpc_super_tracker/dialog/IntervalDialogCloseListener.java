/*
 * Dismisses an IntervalDialog when its close icon is clicked, sending nothing.
 */
package com.nordevan.health.gpc_super_tracker.dialog;

import android.view.View;

class IntervalDialogCloseListener implements View.OnClickListener {
    final IntervalDialog dialog;

    IntervalDialogCloseListener(IntervalDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
