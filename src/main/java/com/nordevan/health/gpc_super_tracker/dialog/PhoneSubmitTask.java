/*
 * Posts the text of a CenterSettingDialog's centerNumEdit, keyed PhoneNum, together with the
 * device serial number, to the command held in the dialog's commandName. It then toasts the
 * outcome on the UI thread.
 */
package com.nordevan.health.gpc_super_tracker.dialog;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.nordevan.health.gpc_super_tracker.R;
import com.nordevan.health.gpc_super_tracker.common.AppConfig;
import com.nordevan.health.gpc_super_tracker.net.MobileServiceClient;

class PhoneSubmitTask extends AsyncTask<Void, Void, String> {
    final CenterSettingDialog dialog;

    PhoneSubmitTask(CenterSettingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    protected String doInBackground(Void... params) {
        return submitPhone(params);
    }

    protected String submitPhone(Void... params) {
        // Clearing the dialog's shared map first drops keys left by any earlier request.
        dialog.params.clear();
        dialog.params.put("Serialnumber", AppConfig.currentDevice.getSerialnumber());
        final String number = dialog.centerNumEdit.getText().toString();
        dialog.params.put("PhoneNum", number);
        return MobileServiceClient.postMapForString(dialog.commandName, dialog.params);
    }

    @Override
    protected void onPostExecute(String result) {
        showResult(result);
        super.onPostExecute(result);
    }

    protected void showResult(String result) {
        // A null or empty reply is a failure and keeps the dialog open for another try; any other
        // reply is a success and closes it.
        if (TextUtils.isEmpty(result)) {
            dialog.showToast(dialog.context.getResources().getString(R.string.setting_failed));
        } else {
            dialog.showToast(dialog.context.getResources().getString(R.string.setting_success));
            dialog.dismiss();
        }
    }
}
