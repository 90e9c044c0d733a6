/*
 * Forwards a tap on the reset icon to ActivityPassometer.doReset, passing the tapped view along;
 * it keeps no state of its own.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import android.view.View;

/**
 * The reset icon: resets the device's step counter.
 */
class PassometerResetClickListener implements View.OnClickListener {

    final ActivityPassometer passometer;

    PassometerResetClickListener(ActivityPassometer passometer){
        this.passometer = passometer;
    }


    @Override
    public void onClick(View view) {
        passometer.doReset(view);

    }
}
