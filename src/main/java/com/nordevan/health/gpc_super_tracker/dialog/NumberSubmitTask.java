/*
 * Sends the number typed into a NumberDialog to the server, using the dialog's action as the
 * command name. onPreExecute closes the dialog and shows a cancelable progress dialog.
 * doInBackground rebuilds the shared params map with the device serial number and the number under
 * TelNumber, then posts it. onPostExecute hides the progress dialog and reports the reply.
 */
package com.nordevan.health.gpc_super_tracker.dialog;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.nordevan.health.gpc_super_tracker.R;
import com.nordevan.health.gpc_super_tracker.common.AppConfig;
import com.nordevan.health.gpc_super_tracker.net.MobileServiceClient;

class NumberSubmitTask extends AsyncTask<Void, Void, String>{
    final NumberDialog dialog;

    NumberSubmitTask(NumberDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    protected void onPreExecute() {
        dialog.dismiss();
        dialog.progressDialog = ProgressDialog.show(dialog.context, "Info", "正在设置，请稍后...", true);
        dialog.progressDialog.setCancelable(true);
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(Void... params) {
        return submitNumber(params);
    }

    @Override
    protected void onPostExecute(String result) {
        showResult(result);
    }

    protected String submitNumber(Void... params){
        // The map is shared with the dialog, so it is cleared to drop keys from an earlier submit.
        dialog.params.clear();
        // Requires AppConfig.currentDevice to be non-null by the time the task runs.
        dialog.params.put("Serialnumber", AppConfig.currentDevice.getSerialnumber());
        final String number = dialog.numberField.getText().toString();

        dialog.params.put("TelNumber", number);

        return MobileServiceClient.postMapForString(dialog.action, dialog.params);
    }

    protected void showResult(String result) {
        if(null != dialog.progressDialog) {
            dialog.progressDialog.dismiss();
        }
        // No reply (null) is a failure, an empty reply is reported as success, and any other reply
        // is shown to the user word for word.
        if (result == null) {
            dialog.showMessage(dialog.context.getResources().getString(R.string.setting_failed));
        } else if (TextUtils.isEmpty(result)) {
            dialog.showMessage(dialog.context.getResources().getString(R.string.setting_success));
        } else {
            dialog.showMessage(result);
        }
    }
}
