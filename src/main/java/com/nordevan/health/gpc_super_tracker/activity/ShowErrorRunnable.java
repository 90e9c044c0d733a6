/*
 * Shows the playback "no device number" string as a toast; TrackLoadRunnable posts it to the UI
 * thread when the current device's serial number is null or empty.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import com.nordevan.health.gpc_super_tracker.R;

class ShowErrorRunnable implements Runnable {
    final TrackLoadRunnable task;

    ShowErrorRunnable(final TrackLoadRunnable task) {
        this.task = task;
    }

    @Override
    public void run() {
        String message = this.task.activity.getResources().getString(
                R.string.playback_no_device_number);
        this.task.activity.showToast(message);
    }

}
