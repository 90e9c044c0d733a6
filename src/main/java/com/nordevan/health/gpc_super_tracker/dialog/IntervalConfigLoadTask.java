/*
 * Loads the current device's stored interval into an IntervalDialog. The background step posts
 * AppConfig.currentDevice's serial number to GetDeviceDetial and maps the reply to a Device. The
 * UI step copies the interval time from that Device's SHX007Device_Config into the dialog's
 * intervalField.
 */
package com.nordevan.health.gpc_super_tracker.dialog;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.nordevan.health.gpc_super_tracker.common.AppConfig;
import com.nordevan.health.gpc_super_tracker.entity.Device;
import com.nordevan.health.gpc_super_tracker.entity.SHX007Device_Config;
import com.nordevan.health.gpc_super_tracker.net.MobileServiceClient;

import java.util.HashMap;
import java.util.Map;

class IntervalConfigLoadTask extends AsyncTask<Void, Void, Device>{
    final IntervalDialog dialog;

    IntervalConfigLoadTask(IntervalDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    protected Device doInBackground(Void... params) {
        return fetchConfig(params);
    }

    protected Device fetchConfig(Void... params) {
        Device device = null;
        // Without a current device, no request is sent and the task yields null.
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

    /**
     * The device, its config and the interval text are each checked, so a missing or empty value
     * leaves whatever the field already shows.
     */
    protected void showConfig(Device device) {
        if (device != null) {
            SHX007Device_Config config = device.getSHX007Device_Config();
            if (config != null) {
                if (!TextUtils.isEmpty(config.getIntervalTime())) {
                    dialog.intervalField.setText(config.getIntervalTime());
                }
            }
        }
    }
}
