package com.nordevan.health.gpc_super_tracker.activity;

import android.widget.Toast;

import com.nordevan.health.gpc_super_tracker.R;

/** 在主线程显示设置的结果 */
class Shx201GpsResultRunnable implements Runnable {
    final Shx201GpsSetThread thread;
    private final boolean result;

    Shx201GpsResultRunnable(Shx201GpsSetThread thread, boolean result) {
        this.thread = thread;
        this.result = result;
    }

    /**
     * Runs on the UI thread. It sets the static configChanged flag on every result, success or not, before
     * showing the outcome toast.
     */
    public void run() {
        SHX201DevicveDetailMenuActivity1.configChanged = true;
        if (this.result) {
            Toast.makeText(this.thread.listener.activity.getApplicationContext(),
                    R.string.config_sucess, Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(this.thread.listener.activity.getApplicationContext(),
                R.string.config_fail, Toast.LENGTH_SHORT).show();
    }
}
