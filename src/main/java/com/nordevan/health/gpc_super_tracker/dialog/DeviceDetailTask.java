/*
 * Fetches the current device's details off the main thread for a CenterSettingDialog.
 * doInBackground posts AppConfig.currentDevice's serial number, keyed SerialNumber, to
 * GetDeviceDetial and maps the reply to a Device. onPostExecute then hands that Device to
 * showDevice on the UI thread.
 */
package com.nordevan.health.gpc_super_tracker.dialog;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.nordevan.health.gpc_super_tracker.common.AppConfig;
import com.nordevan.health.gpc_super_tracker.entity.Device;
import com.nordevan.health.gpc_super_tracker.net.MobileServiceClient;

import java.util.HashMap;
import java.util.Map;

class DeviceDetailTask extends AsyncTask<Void, Void, Device> {
    final CenterSettingDialog dialog;


    DeviceDetailTask(CenterSettingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    protected Device doInBackground(Void... params) {
        return fetchDevice(params);
    }

    protected Device fetchDevice(Void... params) {
        Device device = null;
        // With no current device, no request is made and null flows through to showDevice, which
        // skips null.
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
        showDevice(result);
    }

    protected void showDevice(Device device) {
        if (device != null) {
            TextUtils.isEmpty(device.getTelPhoneNum());
        }
    }
}
