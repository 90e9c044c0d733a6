/*
 * Fetches the current device's details in the background and stores the device and its config
 * object on the phone numbers dialog once done. It sends the same details request as the
 * bound-number loader and differs only in the dialog it fills and the config getter it reads. No
 * input field is written here.
 */
package com.nordevan.health.gpc_super_tracker.dialog;

import android.os.AsyncTask;

import com.nordevan.health.gpc_super_tracker.common.AppConfig;
import com.nordevan.health.gpc_super_tracker.entity.Device;
import com.nordevan.health.gpc_super_tracker.net.MobileServiceClient;

import java.util.HashMap;
import java.util.Map;

class LoadSshx008DeviceTask extends AsyncTask<Void, Void, Device> {

    final PhoneNumbersDialog dialog;

    LoadSshx008DeviceTask(PhoneNumbersDialog dialog) {
        this.dialog = dialog;
    }

    protected Device loadDevice(Void... params) {
        if (AppConfig.currentDevice != null) {
            Map<String, Object> device_map = new HashMap<String, Object>();
            device_map.put("SerialNumber", AppConfig.currentDevice.getSerialnumber());
            return MobileServiceClient.postMapForObject("GetDeviceDetial", device_map, Device.class);
        }
        return null;
    }

    /**
     * Runs on the UI thread after the request. A null result sets device to null and leaves config
     * as it was.
     */
    protected void applyDevice(Device device) {
        dialog.device = device;
        if (dialog.device != null) {
            dialog.config = dialog.device.getSHX008_DeviceConfig();
            if (dialog.config != null) {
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
