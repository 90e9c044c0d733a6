/*
 * Starts a fresh IntervalSubmitTask on each save click, since an AsyncTask instance can execute
 * only once.
 */
package com.nordevan.health.gpc_super_tracker.dialog;

import android.view.View;

class IntervalSubmitClickListener implements View.OnClickListener {
    final IntervalDialog dialog;

    IntervalSubmitClickListener(IntervalDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        new IntervalSubmitTask(this.dialog).execute();
    }
}
