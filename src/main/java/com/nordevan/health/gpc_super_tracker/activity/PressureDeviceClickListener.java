/*
 * Opens DeviceListActivity when the bound view on the pressure screen is clicked, starting it from
 * the pressure activity.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import android.content.Intent;
import android.view.View;

class PressureDeviceClickListener implements View.OnClickListener {

    final ActivityPressure pressure;

    PressureDeviceClickListener(ActivityPressure pressure){
        this.pressure = pressure;
    }

    @Override
    public void onClick(View view) {
        Intent serverIntent = new Intent(this.pressure.getApplicationContext(), DeviceListActivity.class);
        this.pressure.startActivity(serverIntent);
    }


}
