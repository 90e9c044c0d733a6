/*
 * Sends the movement alarm distance for a MovementAlarmDialog off the UI thread. It posts the
 * current device's serial number and the chosen spinner length, without its unit letters, under
 * the movement alarm command. On the UI thread it then toasts the outcome. The dialog is dismissed
 * only when the reply is non-empty.
 */
package com.nordevan.health.gpc_super_tracker.dialog;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.nordevan.health.gpc_super_tracker.R;
import com.nordevan.health.gpc_super_tracker.common.AppConfig;
import com.nordevan.health.gpc_super_tracker.net.MobileServiceClient;

class MovementAlarmTask extends AsyncTask<Void, Void, String> {

    final MovementAlarmDialog dialog;

    MovementAlarmTask(MovementAlarmDialog dialog) {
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

    /**
     * An empty or null reply keeps the dialog open so the user can pick again; only a non-empty
     * reply closes it.
     */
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
        // Every "m" in the item text is removed, so an entry such as 500m is sent as 500.
        String length = this.dialog.lengthSpinner.getSelectedItem().toString();
        if (length != null) {
            length = length.replace("m", "");
        }
        this.dialog.params.put("Length", length);
        // The command name is fixed here, not taken from the dialog.
        return MobileServiceClient.postMapForString("SHX007SetMovementAler", this.dialog.params);
    }

}
