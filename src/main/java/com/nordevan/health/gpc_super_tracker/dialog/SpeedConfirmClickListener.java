/*
 * Click listener that starts a new OverSpeedTask for its dialog on each click of the speed confirm
 * button.
 */
package com.nordevan.health.gpc_super_tracker.dialog;

import android.view.View;

class SpeedConfirmClickListener implements View.OnClickListener {
    final OverSpeedDialog dialog;

    SpeedConfirmClickListener(OverSpeedDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View v) {
        new OverSpeedTask(this.dialog).execute();
    }
}
