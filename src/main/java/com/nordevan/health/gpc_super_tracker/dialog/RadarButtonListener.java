/*
 * Click listener shared by the radar on and off buttons. It stores the clicked view's id in the
 * dialog before it starts a RadarTask, and RadarTask reads that id to set Isopen.
 */
package com.nordevan.health.gpc_super_tracker.dialog;

import android.view.View;

class RadarButtonListener implements View.OnClickListener {

    final RadarDialog dialog;

    RadarButtonListener(RadarDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Must be set before execute, since the background step reads selectedId.
        this.dialog.selectedId = v.getId();
        new RadarTask(this.dialog).execute();
    }
}
