/*
 * Sends the interval typed into an IntervalDialog to the server and reports the outcome.
 * onPreExecute closes the dialog and shows a cancelable progress dialog. doInBackground fills the
 * dialog's shared params map according to action and posts it. onPostExecute hides the progress
 * dialog and toasts success or failure.
 */
package com.nordevan.health.gpc_super_tracker.dialog;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.nordevan.health.gpc_super_tracker.R;
import com.nordevan.health.gpc_super_tracker.common.AppConfig;
import com.nordevan.health.gpc_super_tracker.net.MobileServiceClient;

class IntervalSubmitTask extends AsyncTask<Void, Void, String>{
    final IntervalDialog dialog;

    IntervalSubmitTask(IntervalDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    protected void onPreExecute() {
        // The edit dialog is dismissed before the request runs, so the interval is read afterwards
        // from a view that is no longer on screen.
        dialog.dismiss();
        dialog.progressDialog = ProgressDialog.show(dialog.context, "Info", "正在设置，请稍后...", true);
        dialog.progressDialog.setCancelable(true);
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(Void... params) {
        return submitInterval(params);
    }

    @Override
    protected void onPostExecute(String result) {
        showResult(result);
    }

    protected String submitInterval(Void... params){
        // Clearing first drops keys left in the shared map by an earlier submit through the same
        // dialog.
        dialog.params.clear();

        if("TianqinSetinterval".equals(dialog.action)){
            dialog.params.put("Serialnumber", AppConfig.currentDevice.getSerialnumber());
            final String interval= dialog.intervalField.getText().toString();
            dialog.params.put("interval", interval);
            // For this command, count is sent as the fixed value 65535.
            dialog.params.put("count", "65535");
        }else if("SHX007SetTCITYEASYIntervalforContinuousTracking".equals(dialog.action)){
            dialog.params.put("Serialnumber", AppConfig.currentDevice.getSerialnumber());
            final String interval = dialog.intervalField.getText().toString();
            dialog.params.put("ConTimeSpan", interval);
        }

        return MobileServiceClient.postMapForString(dialog.action, dialog.params);
    }

    protected void showResult(String result) {
        if(null != dialog.progressDialog) {
            dialog.progressDialog.dismiss();
        }
        // A null or empty reply counts as failure, and any other text counts as success.
        if (TextUtils.isEmpty(result)) {
            dialog.showMessage(dialog.context.getResources().getString(R.string.setting_failed));
        } else {
            dialog.showMessage(dialog.context.getResources().getString(R.string.setting_success));
        }
    }
}
