package com.nordevan.health.gpc_super_tracker.dialog;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.nordevan.health.gpc_super_tracker.R;
import com.nordevan.health.gpc_super_tracker.common.AppConfig;
import com.nordevan.health.gpc_super_tracker.net.MobileServiceClient;

/**
 * Sends the power-control request for an ElectricControlDialog off the UI thread. doInBackground
 * fills the dialog's shared params with the current device's serial number and the typed password,
 * then posts them under the dialog's command. onPostExecute runs on the UI thread, toasts failure
 * or success, and dismisses the dialog in both cases.
 */
class ElectricControlTask extends AsyncTask<Void, Void, String> {
    final ElectricControlDialog dialog;

    ElectricControlTask(ElectricControlDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * 后台运行的方法，可以运行非UI线程，可以执行耗时的方法
     */
    @Override
    protected String doInBackground(Void... params) {
        return sendRequest(params);
    }

    /**
     * 方法，在后台操作结束之后调用，更新UI
     */
    @Override
    protected void onPostExecute(final String result) {
        onResult(result);
    }

    private void onResult(String result) {
        // TextUtils.isEmpty treats null and "" alike, so a missing reply and an empty reply both
        // count as failure.
        if (TextUtils.isEmpty(result)) {
            this.dialog.showToast(this.dialog.context.getString(R.string.operate_failed));
            this.dialog.dismiss();
        } else {
            this.dialog.showToast(this.dialog.context.getString(R.string.config_sucess));
            this.dialog.dismiss();
        }
    }

    private String sendRequest(Void... params) {
        // Clearing first drops any keys left from an earlier send through the same dialog.
        this.dialog.params.clear();
        // AppConfig.currentDevice must be set before confirm is pressed, since its serial number
        // is read here.
        this.dialog.params.put("Serialnumber", AppConfig.currentDevice.getSerialnumber());
        String password = this.dialog.passwordEdit.getText().toString();
        this.dialog.params.put("Password", password);
        return MobileServiceClient.postMapForString(this.dialog.command, this.dialog.params);
    }
}
