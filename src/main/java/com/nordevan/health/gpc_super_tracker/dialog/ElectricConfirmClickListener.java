/*
 * Click listener that starts a new ElectricControlTask for its dialog on each click of the
 * password confirm button.
 */
package com.nordevan.health.gpc_super_tracker.dialog;

import android.view.View;

class ElectricConfirmClickListener implements View.OnClickListener {
    final ElectricControlDialog dialog;

    ElectricConfirmClickListener(ElectricControlDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View v) {
        new ElectricControlTask(this.dialog).execute();
    }
}
