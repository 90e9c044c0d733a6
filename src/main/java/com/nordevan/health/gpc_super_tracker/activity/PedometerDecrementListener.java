/*
 * Subtracts one step length from the activity's distance, rounds to one decimal, refreshes the
 * display and saves the value. For example, 5.0 minus 0.72 gives 4.28; 42.8 rounds to 43, so 4.3
 * is stored.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import android.view.View;

class PedometerDecrementListener implements android.view.View.OnClickListener {


    final PedometerActivity activity;
    PedometerDecrementListener(PedometerActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
         activity.distance = activity.distance - activity.stepLength;
         activity.distance = (float)Math.round(activity.distance * 10F) / 10F;
         activity.updateDisplay();
         PedometerActivity.saveDistance(activity, activity.distance);
    }
}
