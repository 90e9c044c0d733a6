/*
 * Starts a flip on whichever view was clicked. It hands FlipHelper.startFlip the values 0 and 90
 * together with the activity's updateHandler.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import android.view.View;

import com.nordevan.health.gpc_super_tracker.animation.FlipHelper;

class MainRotateClickListener
    implements android.view.View.OnClickListener
{

    final MainActivity activity;

    MainRotateClickListener(MainActivity mainActivity)
    {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(View view)
    {
        FlipHelper.startFlip(0.0F, 90F, view, this.activity.updateHandler);
    }
}
