/*
 * Click handler for ConfigDialog's save control: every click builds a fresh SetCenterTask for the
 * same dialog and starts it, so repeated clicks start separate tasks.
 */
package com.nordevan.health.gpc_super_tracker.dialog;

import android.view.View;

/**
 * Save button of ConfigDialog: each click starts a new SetCenterTask.
 */
class TaskClickListener implements View.OnClickListener {
    final ConfigDialog dialog;

    TaskClickListener(ConfigDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        new SetCenterTask(dialog).execute();
    }
}
