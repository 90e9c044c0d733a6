/*
 * Fetches the same GetDeviceDetial record for AppConfig.currentDevice's serial number and writes
 * it into the static BaseSHXDevicveDetailMenuActivity.currentDevice field. Unlike
 * DeviceDetailLoader it posts no message, so readers of that field get no signal when it changes.
 * A null result overwrites any earlier value.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import com.nordevan.health.gpc_super_tracker.common.AppConfig;
import com.nordevan.health.gpc_super_tracker.entity.Device;
import com.nordevan.health.gpc_super_tracker.net.MobileServiceClient;

import java.util.HashMap;
import java.util.Map;

class DeviceDetailMenuLoader implements Runnable {
    final BaseSHXDevicveDetailMenuActivity activity;

    DeviceDetailMenuLoader(BaseSHXDevicveDetailMenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (AppConfig.currentDevice != null) {
            Map<String, String> paramters = new HashMap<String, String>();
            paramters.put("SerialNumber", AppConfig.currentDevice.getSerialnumber());
            BaseSHXDevicveDetailMenuActivity.currentDevice = MobileServiceClient.<Device>postMapForObject(
                    "GetDeviceDetial",
                    paramters, Device.class);
        }

    }

}
