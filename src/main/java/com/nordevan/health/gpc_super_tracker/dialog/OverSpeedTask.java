package com.nordevan.health.gpc_super_tracker.dialog;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.nordevan.health.gpc_super_tracker.R;
import com.nordevan.health.gpc_super_tracker.common.AppConfig;
import com.nordevan.health.gpc_super_tracker.net.MobileServiceClient;

/**
 * Sends the over-speed limit for an OverSpeedDialog off the UI thread. It turns the selected
 * spinner text into a number string and posts it, together with the current device's serial
 * number, under the over-speed command. On the UI thread it toasts failure and keeps the dialog
 * open when the reply is empty or null. Otherwise it toasts success and dismisses the dialog.
 */
class OverSpeedTask extends AsyncTask<Void, Void, String> {

    final OverSpeedDialog dialog;

    OverSpeedTask(OverSpeedDialog dialog) {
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
    protected void onPostExecute(String result) {
        onResult(result);
    }

    private void onResult(String result) {
        if (TextUtils.isEmpty(result)) {
            this.dialog.showToast(this.dialog.context.getString(R.string.operate_failed));
        } else {
            this.dialog.showToast(this.dialog.context.getString(R.string.config_sucess));
            this.dialog.dismiss();
        }
    }

    private String sendRequest(Void[] params) {
        this.dialog.params.clear();
        this.dialog.params.put("Serialnumber", AppConfig.currentDevice.getSerialnumber());
        String speed = this.dialog.speedSpinner.getSelectedItem().toString();
        // The disable entry is sent as 0. Any other entry has its KM/H suffix stripped, so 80KM/H
        // becomes 80; the replace is case-sensitive, so a lowercase km/h would stay in the text.
        if ("禁用".equals(speed)) {
            speed = "0";
        } else {
            speed = speed.replace("KM/H", "");
        }

        this.dialog.params.put("Speed", speed);
        return MobileServiceClient.postMapForString("SHX007ConfigOverSpeedAlarm", this.dialog.params);
    }
}
