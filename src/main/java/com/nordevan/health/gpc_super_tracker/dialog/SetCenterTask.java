/*
 * Background request task for a ConfigDialog, driven by that dialog's action name. Only the
 * SHX008SetCenter action fills params with the entered center number and the device serial number.
 * Any other action is posted with the cleared, empty map. An empty or null reply shows the failure
 * message and keeps the dialog open; any other reply shows success and dismisses it.
 */
package com.nordevan.health.gpc_super_tracker.dialog;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.nordevan.health.gpc_super_tracker.R;
import com.nordevan.health.gpc_super_tracker.common.AppConfig;
import com.nordevan.health.gpc_super_tracker.net.MobileServiceClient;

class SetCenterTask extends AsyncTask<Void, Void, String> {
    final ConfigDialog dialog;

    SetCenterTask(ConfigDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * 后台运行的方法，可以运行非UI线程，可以执行耗时的方法
     */
    @Override
    protected String doInBackground(Void... params) {
        return sendRequest(params);
    }

    private String sendRequest(Void[] params) {
        // Clearing happens for every action, so no keys from an earlier send reach the service.
        dialog.params.clear();
        // With the constant first, a null action does not throw here.
        if ("SHX008SetCenter".equals(dialog.action)) {
            dialog.params.put("CenterNum", dialog.inputField.getText().toString());
            dialog.params.put("Serialnumber", AppConfig.currentDevice.getSerialnumber());
        }
        return MobileServiceClient.postMapForString(dialog.action, dialog.params);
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
            dialog.showMessage(dialog.context.getString(R.string.operate_failed));
        } else {
            dialog.showMessage(dialog.context.getString(R.string.config_sucess));
            dialog.dismiss();
        }
    }

}
