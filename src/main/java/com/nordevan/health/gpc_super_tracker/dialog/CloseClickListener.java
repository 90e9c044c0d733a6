/*
 * Click listener that dismisses the MovementAlarmDialog it holds; MovementAlarmDialog attaches it
 * to its close image.
 */
package com.nordevan.health.gpc_super_tracker.dialog;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final MovementAlarmDialog dialog;

    CloseClickListener(MovementAlarmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
