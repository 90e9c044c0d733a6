/*
 * Opens DeviceListActivity when the bound view on the second passometer screen is clicked, using
 * the application context for the intent and the activity to start it.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import android.content.Intent;
import android.view.View;

class PassometerTwoDeviceClickListener implements View.OnClickListener {
    final ActivityPassometerTwo passometerTwo;

    PassometerTwoDeviceClickListener(ActivityPassometerTwo passometerTwo){
        this.passometerTwo = passometerTwo;
    }


    @Override
    public void onClick(View view) {
        Intent serverIntent = new Intent(this.passometerTwo.getApplicationContext(), DeviceListActivity.class);
        this.passometerTwo.startActivity(serverIntent);

    }
}
