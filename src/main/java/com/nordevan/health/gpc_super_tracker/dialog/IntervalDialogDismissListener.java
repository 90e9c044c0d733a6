/*
 * Dismisses an IntervalDialog from its cancel button, without sending the entered interval.
 */
package com.nordevan.health.gpc_super_tracker.dialog;

import android.view.View;

class IntervalDialogDismissListener implements View.OnClickListener {
    final IntervalDialog dialog;

    IntervalDialogDismissListener(IntervalDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
