/*
 * Handles the cancel and save buttons of the phone numbers dialog. Save builds a request from the
 * current device's serial number, fixed Password and Opt entries, and the four number fields, then
 * posts it on a new thread. A null or empty reply sends message 8 to the dialog's handler, and any
 * other reply sends 9.
 */
package com.nordevan.health.gpc_super_tracker.dialog;

import android.text.TextUtils;
import android.view.View;

import com.nordevan.health.gpc_super_tracker.R;
import com.nordevan.health.gpc_super_tracker.common.AppConfig;
import com.nordevan.health.gpc_super_tracker.net.MobileServiceClient;

import java.util.HashMap;
import java.util.Map;

class PhoneNumbersSaveListener implements View.OnClickListener {

    final PhoneNumbersDialog dialog;
    /**
     * Reused for every save and cleared before filling. The worker thread reads it after onClick
     * returns.
     */
    Map<String, String> params;
    /**
     * Written by the worker thread. Only whether it is empty decides the message code, so any
     * non-empty reply counts as success.
     */
    String result;

    PhoneNumbersSaveListener(PhoneNumbersDialog dialog) {
        this.dialog = dialog;
        params = new HashMap<String,String>();
        result = "";
    }

    @Override
    public void onClick(View v) {
        // Without a current device save does nothing; cancel still closes the dialog.
        if (AppConfig.currentDevice == null && v.getId() == R.id.phones_set_save)
            return;

        switch (v.getId()) {
            case R.id.param_cancel:
                dialog.dismiss();
                break;
            case R.id.phones_set_save:
                params.clear();
                params.put("Serialnumber", AppConfig.currentDevice.getSerialnumber());
                params.put("Password", "");
                params.put("Opt", "A");
                params.put("Tel1", dialog.tel1Input.getText().toString());
                params.put("Tel2", dialog.tel2Input.getText().toString());
                params.put("Tel3", dialog.tel3Input.getText().toString());
                params.put("Tel4", dialog.tel4Input.getText().toString());
                // The post blocks, so it runs off the UI thread; the handler reports on it.
                new Thread() {
                    @Override
                    public void run() {
                        result = MobileServiceClient.postMapForString("SHX008SetPhoneNumber", params);
                        if (TextUtils.isEmpty(result)) {
                            dialog.handler.sendEmptyMessage(8);
                        } else {
                            dialog.handler.sendEmptyMessage(9);
                        }
                    }
                }.start();
                break;
        }
    }
}
