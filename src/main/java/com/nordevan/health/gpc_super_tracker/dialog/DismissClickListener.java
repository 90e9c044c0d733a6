/*
 * Click listener that dismisses the MovementAlarmDialog it holds; MovementAlarmDialog attaches it
 * to its cancel button.
 */
package com.nordevan.health.gpc_super_tracker.dialog;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final MovementAlarmDialog dialog;

    DismissClickListener(MovementAlarmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
