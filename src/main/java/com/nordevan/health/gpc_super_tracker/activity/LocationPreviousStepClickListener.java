/*
 * Previous-step button of GaodeMapLocationActivity. Each click moves mapHelper one step back along
 * the route and sets the left button's drawable from the result of previousStep.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import android.view.View;

import com.nordevan.health.gpc_super_tracker.R;

class LocationPreviousStepClickListener implements View.OnClickListener {
    /**
     * The activity fields are read on every click, so a mapHelper set later is used without
     * re-registering the listener.
     */
    final GaodeMapLocationActivity activity;

    LocationPreviousStepClickListener(final GaodeMapLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        // Does nothing until a route helper exists.
        if (this.activity.mapHelper != null) {
            // A true result from previousStep shows the left button disabled, and false keeps it
            // enabled. The right button is reset to unselected either way.
            if (!this.activity.mapHelper.previousStep()) {
                // The false case pairs zoom_in_selected with zoom_out_unselected.
                this.activity.leftButton
                        .setBackgroundResource(R.drawable.zoom_in_selected);
                this.activity.rightButton
                        .setBackgroundResource(R.drawable.zoom_out_unselected);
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
