/*
 * Builds and sends the parameter input dialog's request in the background, then reports the
 * outcome on the UI thread. submitParams runs from doInBackground and showResult from
 * onPostExecute.
 */
package com.nordevan.health.gpc_super_tracker.dialog;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.nordevan.health.gpc_super_tracker.R;
import com.nordevan.health.gpc_super_tracker.common.AppConfig;
import com.nordevan.health.gpc_super_tracker.net.MobileServiceClient;

class SubmitParamTask extends AsyncTask<Void, Void, String> {

    final ParamInputDialog dialog;

    SubmitParamTask(ParamInputDialog dialog) {
        this.dialog = dialog;
    }

    protected String submitParams(Void... params) {
        //封装参数
        dialog.params.clear();
        // Only this action gets fields. Any other action is sent with the map just cleared, which
        // is empty.
        if("SHX007SetAuthorizedPhoneNumber".equals(dialog.action)){
            dialog.params.put("Serialnumber", AppConfig.currentDevice.getSerialnumber());
            dialog.params.put("ButtonNum", "1");
            // Both entries take the same input; for example, typing 555 sends 555 as both the SMS
            // number and the call number.
            dialog.params.put("phonenumberforreceivingSMS", dialog.input.getText().toString());
            dialog.params.put("phonenumberforreceivingcall", dialog.input.getText().toString());
        }
        // The action string doubles as the service call name.
        return MobileServiceClient.postMapForString(dialog.action, dialog.params);
    }

    /**
     * Runs on the UI thread. A null or empty reply shows the connection error, any other reply the
     * success text; both dismiss.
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
        return submitParams(params);
    }

    @Override
    protected void onPostExecute(String result) {
        showResult(result);
    }
}
