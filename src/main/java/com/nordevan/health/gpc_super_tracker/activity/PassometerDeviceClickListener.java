/*
 * Opens DeviceListActivity when the bound view is clicked, building the intent from the
 * application context and starting it from the passometer screen.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import android.content.Intent;
import android.view.View;

class PassometerDeviceClickListener implements View.OnClickListener {
    final ActivityPassometer passometer;


    PassometerDeviceClickListener(ActivityPassometer passometer){
        this.passometer = passometer;
    }


    @Override
    public void onClick(View view) {
        Intent serverIntent = new Intent(this.passometer.getApplicationContext(), DeviceListActivity.class);
        this.passometer.startActivity(serverIntent);

    }
}
