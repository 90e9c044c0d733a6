/*
 * Click handler that creates a new SendVoiceCommandTask on each tap, because an AsyncTask instance
 * can be executed only once.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import android.view.View;

class VoiceCommandClickListener implements View.OnClickListener {
    final DeviceDetailSendVoiceCommandActivity activity;

    VoiceCommandClickListener(DeviceDetailSendVoiceCommandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new SendVoiceCommandTask(activity).execute();
    }
}
