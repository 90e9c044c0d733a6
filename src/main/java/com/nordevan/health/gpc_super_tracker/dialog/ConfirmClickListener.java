/*
 * Click listener that starts a new MovementAlarmTask for its dialog on each click, so repeated
 * taps send repeated requests.
 */
package com.nordevan.health.gpc_super_tracker.dialog;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
    final MovementAlarmDialog dialog;

    ConfirmClickListener(MovementAlarmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        new MovementAlarmTask(this.dialog).execute();
    }
}
