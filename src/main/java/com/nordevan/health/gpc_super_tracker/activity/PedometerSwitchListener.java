/*
 * Reacts to the pedometer switch by starting a PedometerSetTimeThread with the new checked state,
 * so the server call runs off the UI thread. Nothing is sent while AppConfig.currentDevice is
 * null.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import android.widget.CompoundButton;

import com.nordevan.health.gpc_super_tracker.common.AppConfig;

class PedometerSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final ActivityPassometer passometer;

    PedometerSwitchListener(ActivityPassometer passometer) {
        this.passometer = passometer;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // 验证设备
        if (AppConfig.currentDevice != null) {

            new PedometerSetTimeThread(this,isChecked).start();
        }
    }
}
