/*
 * Sends the time entered in a ModeSelectDialog to the server and reports the outcome.
 * doInBackground rebuilds the dialog's shared params map with the device serial number and picks
 * the command from the selected option. onPostExecute then toasts success or failure on the UI
 * thread.
 */
package com.nordevan.health.gpc_super_tracker.dialog;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.nordevan.health.gpc_super_tracker.R;
import com.nordevan.health.gpc_super_tracker.common.AppConfig;
import com.nordevan.health.gpc_super_tracker.net.MobileServiceClient;

class SettingUploadTask extends AsyncTask<Void, Void, String> {
    final ModeSelectDialog dialog;

    SettingUploadTask(ModeSelectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    protected String doInBackground(Void... params) {
        return sendSetting(params);
    }

    protected String sendSetting(Void... params) {
        // Cleared on every send, so the other branch's key, ConTimeSpan or time, never lingers
        // from an earlier request.
        dialog.params.clear();
        dialog.params.put("Serialnumber", AppConfig.currentDevice.getSerialnumber());
        final String time = dialog.input.getText().toString();
        String result = null;
        // The selected option button picks both the endpoint and the key name that carries the
        // entered time: option2 is continuous tracking, option1 the upload time.
        if (dialog.selectedId == R.id.option2) {
            dialog.params.put("ConTimeSpan", time);
            result = MobileServiceClient.postMapForString("SHX007SetTCITYEASYIntervalforContinuousTracking", dialog.params);
        } else {
            dialog.params.put("time", time);
            result = MobileServiceClient.postMapForString("SHX606SetUploadTime", dialog.params);
        }
        return result;
    }

    @Override
    protected void onPostExecute(String result) {
        showResult(result);
    }

    protected void showResult(String result) {
        // A null or empty reply is a failure and leaves the dialog open; any other text closes it
        // with a success toast.
        if (TextUtils.isEmpty(result)) {
            dialog.showToast(dialog.context.getResources().getString(R.string.setting_failed));
        } else {
            dialog.showToast(dialog.context.getResources().getString(R.string.setting_success));
            dialog.dismiss();
        }
    }
}
