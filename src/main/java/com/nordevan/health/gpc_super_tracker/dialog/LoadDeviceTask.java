/*
 * Fetches the current device's details in the background and copies its configured numbers into
 * the bound-number dialog's fields. loadDevice posts the serial number to the device-details call
 * off the UI thread. applyDevice then runs on the UI thread with the result and stores the device
 * and its config on the dialog. A field keeps its current text when its value is null or empty.
 */
package com.nordevan.health.gpc_super_tracker.dialog;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.nordevan.health.gpc_super_tracker.common.AppConfig;
import com.nordevan.health.gpc_super_tracker.entity.Device;
import com.nordevan.health.gpc_super_tracker.net.MobileServiceClient;

import java.util.HashMap;
import java.util.Map;

class LoadDeviceTask extends AsyncTask<Void, Void, Device> {

    final BindNumberDialog dialog;

    LoadDeviceTask(BindNumberDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Returns null without sending a request when no device is selected.
     */
    protected Device loadDevice(Void... params) {
        if (AppConfig.currentDevice != null) {
            Map<String, Object> device_map = new HashMap<String, Object>();
            device_map.put("SerialNumber", AppConfig.currentDevice.getSerialnumber());
            return MobileServiceClient.postMapForObject("GetDeviceDetial", device_map, Device.class);
        }
        return null;
    }

    /**
     * Runs on the UI thread, so it may write the EditTexts; a null device or a null config leaves
     * every field untouched.
     */
    protected void applyDevice(Device device) {
        dialog.device = device;
        if (dialog.device != null) {
            dialog.deviceConfig = dialog.device.getSHX007Device_Config();
            if (dialog.deviceConfig != null) {
                // TextUtils.isEmpty is true for both null and "", so an unset number never
                // overwrites a field; for example, an empty Key2CallNo leaves key2Input as it was.
                if (!TextUtils.isEmpty(dialog.deviceConfig.getKey1CallNo())) {
                    dialog.key1Input.setText(dialog.deviceConfig.getKey1CallNo());
                }
                if (!TextUtils.isEmpty(dialog.deviceConfig.getKey2CallNo())) {
                    dialog.key2Input.setText(dialog.deviceConfig.getKey2CallNo());
                }
                if (!TextUtils.isEmpty(dialog.deviceConfig.getKey3CallNo())) {
                    dialog.key3Input.setText(dialog.deviceConfig.getKey3CallNo());
                }
                if (!TextUtils.isEmpty(dialog.deviceConfig.getListenNum())) {
                    dialog.listenInput.setText(dialog.deviceConfig.getListenNum());
                }
                if (!TextUtils.isEmpty(dialog.deviceConfig.getKeySOSCallNo())) {
                    dialog.sosInput.setText(dialog.deviceConfig.getKeySOSCallNo());
                }
            }
        }
    }

    @Override
    protected Device doInBackground(Void... params) {
        return loadDevice(params);
    }

    @Override
    protected void onPostExecute(Device result) {
        applyDevice(result);
    }
}
