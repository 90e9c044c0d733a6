/*
 * Sends the text input dialog's value, together with the current device's serial number, to the
 * call named by its action. Afterwards, on the UI thread, it shows a toast and dismisses the
 * dialog.
 */
package com.nordevan.health.gpc_super_tracker.dialog;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.nordevan.health.gpc_super_tracker.R;
import com.nordevan.health.gpc_super_tracker.common.AppConfig;
import com.nordevan.health.gpc_super_tracker.net.MobileServiceClient;

class SubmitTextTask extends AsyncTask<Void, Void, String> {

    final TextInputDialog dialog;

    SubmitTextTask(TextInputDialog dialog) {
        this.dialog = dialog;
    }

    protected String submitText(Void... params) {
        //封装参数
        dialog.params.clear();
        // Expects AppConfig.currentDevice to be set when submit is tapped.
        dialog.params.put("Serialnumber", AppConfig.currentDevice.getSerialnumber());
        String value = dialog.input.getText().toString();
        // Sent under the key "value" whatever the action; an empty field sends an empty string.
        dialog.params.put("value", value);

        return MobileServiceClient.postMapForString(dialog.action, dialog.params);
    }

    /**
     * UI thread. A null or empty reply shows the connection error, any other reply the success text;
     * both dismiss.
     */
    protected void showResult(String result){
        if (TextUtils.isEmpty(result)) {
            dialog.showToast(dialog.context.getString(R.string.internet_connection_error));
            dialog.dismiss();
        } else {
            dialog.showToast(dialog.context.getString(R.string.add_success));
            dialog.dismiss();
        }
    }

    @Override
    protected String doInBackground(Void... params) {
        return submitText(params);
    }

    @Override
    protected void onPostExecute(String result) {
        showResult(result);
    }
}
