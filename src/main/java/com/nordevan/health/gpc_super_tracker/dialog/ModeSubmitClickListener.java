/*
 * Starts a new SettingUploadTask on each submit tap, so repeated taps start repeated tasks.
 */
package com.nordevan.health.gpc_super_tracker.dialog;

import android.view.View;

class ModeSubmitClickListener implements View.OnClickListener {

    final ModeSelectDialog dialog;

    ModeSubmitClickListener(ModeSelectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        new SettingUploadTask(dialog).execute();
    }
}
