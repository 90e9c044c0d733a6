/*
 * Shows the playback no-data string as a toast; TrackLoadRunnable posts it to the UI thread when
 * the trace query returns null or an empty string.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import com.nordevan.health.gpc_super_tracker.R;

class ShowStatusRunnable implements Runnable {
    final TrackLoadRunnable task;

    ShowStatusRunnable(final TrackLoadRunnable task) {
        this.task = task;
    }

    @Override
    public void run() {
        String message = this.task.activity.getResources().getString(
                R.string.playbackNoDataStatus);

        this.task.activity.showToast(message);
    }

}
