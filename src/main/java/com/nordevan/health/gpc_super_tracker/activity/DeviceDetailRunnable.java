/*
 * Fetches the current device's details from the mobile service by serial number and stores them on
 * the detail activity. The outcome goes to that activity's handler as message 0 on success, or 1
 * when no device came back.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import com.nordevan.health.gpc_super_tracker.common.AppConfig;
import com.nordevan.health.gpc_super_tracker.entity.Device;
import com.nordevan.health.gpc_super_tracker.net.MobileServiceClient;

import java.util.HashMap;

// 获取设备详情
class DeviceDetailRunnable implements Runnable {

    final LocationDeviceDetailActivity activity;

    DeviceDetailRunnable(final LocationDeviceDetailActivity activity) {
        super();
        this.activity = activity;
    }

    public void run() {

        // With no current device nothing is requested and no message is sent, so the handler is
        // never notified.
        if (AppConfig.currentDevice != null) {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("SerialNumber",
                    AppConfig.currentDevice.getSerialnumber());

            this.activity.device = MobileServiceClient.postMapForObject(
                    "GetDeviceDetial", params, Device.class);

            if (this.activity.device != null) {
                this.activity.handler.sendEmptyMessage(0);
            } else {
                this.activity.handler.sendEmptyMessage(1);
            }

        }

    }
}
