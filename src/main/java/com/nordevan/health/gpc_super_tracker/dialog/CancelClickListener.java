/*
 * Click listener that dismisses the OverSpeedDialog it holds; OverSpeedDialog attaches it to its
 * cancel button.
 */
package com.nordevan.health.gpc_super_tracker.dialog;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final OverSpeedDialog dialog;

    CancelClickListener(OverSpeedDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
