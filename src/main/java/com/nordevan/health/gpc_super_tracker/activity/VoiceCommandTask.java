/*
 * Sends a text voice command to the current device and shows the server's reply. onPreExecute
 * opens a progress dialog on the activity. doInBackground posts the serial number and the command
 * text to SHX007SendSoundCommand off the UI thread. onPostExecute closes the dialog and toasts the
 * reply.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.nordevan.health.gpc_super_tracker.R;
import com.nordevan.health.gpc_super_tracker.common.AppConfig;
import com.nordevan.health.gpc_super_tracker.net.MobileServiceClient;

import java.util.HashMap;
import java.util.Map;

/** 异步执行语音发送指令 */
class VoiceCommandTask extends AsyncTask<String, Void, String> {
    final SHX007VoiceCommandActivity activity;

    VoiceCommandTask(SHX007VoiceCommandActivity activity) {
        this.activity = activity;
    }

    protected String doInBackground(String... commands) {
        Map<String, Object> map = new HashMap<>();
        map.put("Serialnumber", AppConfig.currentDevice.getSerialnumber());
        // execute must get at least one string; only commands[0] is sent, and an empty array
        // throws here.
        map.put("CommandText", commands[0]);
        return MobileServiceClient.postMapForString(
                "SHX007SendSoundCommand", map);
    }

    @Override
    protected void onPreExecute() {
        this.activity.progressDialog = ProgressDialog.show(this.activity,
                "Info", this.activity.getResources().getString(R.string.language), true);
        // The fourth argument of ProgressDialog.show sets indeterminate, not cancelable, so
        // back-button cancelling is turned on here.
        this.activity.progressDialog.setCancelable(true);
        super.onPreExecute();
    }

    @Override
    protected void onPostExecute(String result) {
        // The dialog is cancelable, so the user may already have closed it; dismiss is still
        // called whenever the field is set.
        if (this.activity.progressDialog != null) {
            this.activity.progressDialog.dismiss();
        }
        // The reply text is shown as it arrives, with no success check, unlike the location report
        // tasks.
        Toast.makeText(this.activity.getApplicationContext(), result,
                Toast.LENGTH_LONG).show();
        super.onPostExecute(result);
    }
}
