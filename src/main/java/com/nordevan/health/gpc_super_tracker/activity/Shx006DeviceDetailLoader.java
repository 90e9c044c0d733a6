/*
 * When a current device is set, posts its serial number to the GetDeviceDetial service and stores
 * the returned Device on the activity; with no current device it leaves activity.device unchanged.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import com.nordevan.health.gpc_super_tracker.common.AppConfig;
import com.nordevan.health.gpc_super_tracker.entity.Device;
import com.nordevan.health.gpc_super_tracker.net.MobileServiceClient;

import java.util.HashMap;
import java.util.Map;

class Shx006DeviceDetailLoader implements Runnable {


    final SHX006DevicveDetailMenuActivity1 activity;
    Shx006DeviceDetailLoader(SHX006DevicveDetailMenuActivity1 activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        if(AppConfig.currentDevice != null)
        {
        	Map<String, Object> map = new HashMap<String, Object>();
            map.put("SerialNumber", AppConfig.currentDevice.getSerialnumber());
            // The result is written straight to activity.device from whatever thread runs this.
            activity.device = MobileServiceClient.postMapForObject("GetDeviceDetial", map, Device.class);
            return;
        }
    }
}
