/*
 * Click listener that dismisses the RadarDialog it holds; RadarDialog attaches it to its close
 * image.
 */
package com.nordevan.health.gpc_super_tracker.dialog;

import android.view.View;

class RadarCloseClickListener implements View.OnClickListener {
    final RadarDialog dialog;

    RadarCloseClickListener(RadarDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
