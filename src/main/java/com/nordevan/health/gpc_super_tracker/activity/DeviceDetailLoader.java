/*
 * Background task that fetches the detail of AppConfig.currentDevice by serial number through the
 * GetDeviceDetial call and stores it in the activity's device field. It then signals the
 * activity's handler with 0 when a device came back or 1 when the result was null. Nothing is
 * posted when no current device is set.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import com.nordevan.health.gpc_super_tracker.common.AppConfig;
import com.nordevan.health.gpc_super_tracker.entity.Device;
import com.nordevan.health.gpc_super_tracker.net.MobileServiceClient;

import java.util.HashMap;
import java.util.Map;

class DeviceDetailLoader implements Runnable {
    final BaseDeviceDetailActivity activity;

    DeviceDetailLoader(BaseDeviceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (AppConfig.currentDevice != null) {
            Map<String, String> paramters = new HashMap<String, String>();
            paramters.put("SerialNumber", AppConfig.currentDevice.getSerialnumber());
            activity.device = MobileServiceClient.<Device>postMapForObject(
                    "GetDeviceDetial",
                    paramters, Device.class);
            if (activity.device != null) {
                activity.handler.sendEmptyMessage(0);
            } else {
                activity.handler.sendEmptyMessage(1);
            }
        }

    }

}
