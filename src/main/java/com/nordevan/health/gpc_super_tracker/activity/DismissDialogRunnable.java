/*
 * Closes the map activity's progress dialog on the UI thread; TrackLoadRunnable posts it from its
 * finally block, so it runs after every load.
 */
package com.nordevan.health.gpc_super_tracker.activity;

// release the progress dialog.
class DismissDialogRunnable implements Runnable {
    final TrackLoadRunnable task;

    DismissDialogRunnable(final TrackLoadRunnable task) {
        this.task = task;
    }

    @Override
    public void run() {
        this.task.activity.progressDialog.dismiss();
    }

}
