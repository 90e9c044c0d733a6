/*
 * Next-step button of GaodeMapLocationActivity. Each click advances mapHelper one step along the
 * route and restyles the left and right buttons with zoom drawables, chosen by the result of
 * nextStep.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import android.view.View;

import com.nordevan.health.gpc_super_tracker.R;

class LocationNextStepClickListener implements View.OnClickListener {
    /**
     * Read on every click, so a mapHelper created after this listener is picked up without
     * re-registering the listener.
     */
    final GaodeMapLocationActivity activity;

    LocationNextStepClickListener(final GaodeMapLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        // Does nothing until a route helper exists.
        if (this.activity.mapHelper != null) {
            // The left button is shown disabled after every nextStep. The right button is selected
            // only when nextStep returns false.
            if (!this.activity.mapHelper.nextStep()) {
                // The false case pairs zoom_in_selected_disable with zoom_out_selected.
                this.activity.leftButton
                        .setBackgroundResource(R.drawable.zoom_in_selected_disable);
                this.activity.rightButton
                        .setBackgroundResource(R.drawable.zoom_out_selected);
            } else {
                // The true case pairs zoom_in_selected_disable with zoom_out_unselected.
                this.activity.leftButton
                        .setBackgroundResource(R.drawable.zoom_in_selected_disable);
                this.activity.rightButton
                        .setBackgroundResource(R.drawable.zoom_out_unselected);
            }
        }
    }
}
