/*
 * Turns each GPS switch change into a command. It records the new checked state in the activity's
 * enabled field, then starts a new Shx201GpsSetThread, which reads that field as the value it
 * sends.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import android.widget.CompoundButton;

/** GPS开关的监听器 */
class Shx201GpsToggleListener implements CompoundButton.OnCheckedChangeListener {
    final SHX201DevicveDetailMenuActivity1 activity;

    Shx201GpsToggleListener(SHX201DevicveDetailMenuActivity1 activity) {
        this.activity = activity;
    }

    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        this.activity.enabled = isChecked;
        this.activity.worker = new Shx201GpsSetThread(this, "setGps");
        this.activity.worker.start();
    }
}
