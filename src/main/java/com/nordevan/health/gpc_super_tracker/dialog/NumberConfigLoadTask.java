/*
 * Loads the current device's listen number into a NumberDialog. The background step posts
 * AppConfig.currentDevice's serial number to GetDeviceDetial and maps the reply to a Device. The
 * UI step stores that Device's SHX007Device_Config on the dialog and copies its listen number into
 * numberField.
 */
package com.nordevan.health.gpc_super_tracker.dialog;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.nordevan.health.gpc_super_tracker.common.AppConfig;
import com.nordevan.health.gpc_super_tracker.entity.Device;
import com.nordevan.health.gpc_super_tracker.net.MobileServiceClient;

import java.util.HashMap;
import java.util.Map;

class NumberConfigLoadTask extends AsyncTask<Void, Void, Device>{

    final NumberDialog dialog;

    NumberConfigLoadTask(NumberDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    protected Device doInBackground(Void... params) {
        return fetchDevice(params);
    }

    protected Device fetchDevice(Void... params) {
        Device device = null;
        // With no current device, no request is sent and the result is null.
        if (AppConfig.currentDevice != null) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("SerialNumber", AppConfig.currentDevice.getSerialnumber());
            device = MobileServiceClient.postMapForObject("GetDeviceDetial", map,
                    Device.class);
        }
        return device;
    }

    @Override
    protected void onPostExecute(Device result) {
        showConfig(result);
    }

    protected void showConfig(Device device) {
        if (device != null) {
            // The dialog's config is replaced by whatever the reply holds, null included. The
            // field is set only when the listen number is non-empty.
            dialog.config = device.getSHX007Device_Config();
            if (dialog.config != null) {
                if (!TextUtils.isEmpty(dialog.config.getListenNum())) {
                    dialog.numberField.setText(dialog.config.getListenNum());
                }
            }
        }
    }
}
