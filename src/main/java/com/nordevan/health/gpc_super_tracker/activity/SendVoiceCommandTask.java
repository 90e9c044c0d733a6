/*
 * Sends the text in the command input as a voice command to AppConfig.currentDevice through the
 * SHX007SendSoundCommand call in the background. It then shows a success or failure toast on the
 * UI thread. Any non-empty response string counts as success; a null or empty one counts as
 * failure.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.nordevan.health.gpc_super_tracker.R;
import com.nordevan.health.gpc_super_tracker.common.AppConfig;
import com.nordevan.health.gpc_super_tracker.net.MobileServiceClient;

class SendVoiceCommandTask extends AsyncTask<Void, Void, String> {
    final DeviceDetailSendVoiceCommandActivity activity;

    SendVoiceCommandTask(DeviceDetailSendVoiceCommandActivity activity) {
        this.activity = activity;
    }

    protected String sendCommand(Void... params) {
        // The activity's shared params map is cleared before refilling, so keys from an earlier
        // request are not sent again.
        activity.params.clear();
        activity.params.put("Serialnumber", AppConfig.currentDevice.getSerialnumber());
        activity.params.put("CommandText", activity.commandInput.getText().toString());
        return MobileServiceClient.<String>postMapForObject("SHX007SendSoundCommand", activity.params, String.class);
    }

    protected void showResult(String result) {
        if (TextUtils.isEmpty(result)) {
            activity.showToast(activity.getString(R.string.voice_command_send_failed));
        } else {
            activity.showToast(activity.getString(R.string.voice_command_send_succeed));
        }
    }

    @Override
    protected String doInBackground(Void... params) {
        return sendCommand(params);
    }

    @Override
    protected void onPostExecute(String result) {
        showResult(result);
    }

}
