/*
 * Click listener that dismisses the OverSpeedDialog it holds; OverSpeedDialog attaches it to its
 * close image.
 */
package com.nordevan.health.gpc_super_tracker.dialog;

import android.view.View;

class SpeedCloseClickListener implements View.OnClickListener {
    final OverSpeedDialog dialog;

    SpeedCloseClickListener(OverSpeedDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
