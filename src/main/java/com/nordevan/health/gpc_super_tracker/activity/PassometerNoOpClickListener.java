package com.nordevan.health.gpc_super_tracker.activity;

import android.view.View;

/**
 * Clicks are consumed with no action, and the passometer reference is never read.
 */
class PassometerNoOpClickListener implements View.OnClickListener {

    final ActivityPassometer passometer;

    PassometerNoOpClickListener(ActivityPassometer passometer){
        this.passometer = passometer;
    }


    @Override
    public void onClick(View view) {

    }
}
