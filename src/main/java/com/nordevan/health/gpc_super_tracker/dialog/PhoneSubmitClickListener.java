/*
 * Starts a fresh PhoneSubmitTask for the CenterSettingDialog on each click, because an AsyncTask
 * runs only once.
 */
package com.nordevan.health.gpc_super_tracker.dialog;

import android.view.View;

class PhoneSubmitClickListener implements View.OnClickListener {
    final CenterSettingDialog dialog;

    PhoneSubmitClickListener(CenterSettingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        new PhoneSubmitTask(dialog).execute();
    }
}
