/*
 * Refreshes four text views on the passometer screen from the activity's pedometerData whenever
 * any message arrives, ignoring the message contents. Nothing changes while no data has been
 * loaded.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import android.os.Handler;
import android.os.Message;

import com.nordevan.health.gpc_super_tracker.monitor.DecimalFormatter;

class PassometerUiHandler extends Handler {
    final ActivityPassometer passometer;


    PassometerUiHandler(ActivityPassometer passometer) {
        this.passometer = passometer;
    }


    @Override
    public void handleMessage(Message msg) {
        if (passometer.pedometerData != null) {
            passometer.stepCountView.setText(String.valueOf(passometer.pedometerData.getValue())); //步数
            passometer.calorieView.setText(passometer.pedometerData.getStrLength());
            // getK and getMi are formatted through DecimalFormatter.format with 5 as the second
            // argument, while getValue is shown as a plain number.
            passometer.distanceView.setText(DecimalFormatter.format(passometer.pedometerData.getK(), 5)); //公里
            passometer.timeView.setText(DecimalFormatter.format(passometer.pedometerData.getMi(), 5));
        }
    }
}
