/*
 * Click listener that dismisses the ElectricControlDialog it holds; ElectricControlDialog attaches
 * it to its close image.
 */
package com.nordevan.health.gpc_super_tracker.dialog;

import android.view.View;

class ElectricCloseClickListener implements View.OnClickListener {
    final ElectricControlDialog dialog;

    ElectricCloseClickListener(ElectricControlDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
