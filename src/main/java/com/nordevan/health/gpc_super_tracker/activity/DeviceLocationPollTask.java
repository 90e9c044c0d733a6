/*
 * Timer task that asks the mobile service for page 1, size 1, of the logged-in user's devices,
 * low-level entries included. It filters by the current device's serial number when one is set. On
 * a hit it replaces AppConfig.currentDevice and posts DrawLocationRunnable to the UI thread to
 * redraw the marker.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import com.nordevan.health.gpc_super_tracker.common.AppConfig;
import com.nordevan.health.gpc_super_tracker.entity.DeviceSearchOpt;
import com.nordevan.health.gpc_super_tracker.entity.MobileDevicAndLocation;
import com.nordevan.health.gpc_super_tracker.entity.MobileDevicAndLocationSet;
import com.nordevan.health.gpc_super_tracker.net.MobileServiceClient;

import java.util.List;
import java.util.TimerTask;

class DeviceLocationPollTask extends TimerTask {
    final GaodeMapActivity activity;

    DeviceLocationPollTask(final GaodeMapActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        MobileServiceClient client = MobileServiceClient.getInstance();

        DeviceSearchOpt opt = new DeviceSearchOpt();

        // Without a current device the query is filtered only by login name, so whichever single
        // device is returned becomes current.
        if (AppConfig.currentDevice != null) {
            opt.setSerialnumber(AppConfig.currentDevice.getSerialnumber());
        }

        opt.setLoginName(AppConfig.getUserName());
        opt.setIncludLow(true);
        opt.setPageIndex(1);
        opt.setPageSize(1);

        MobileDevicAndLocationSet deviceSet = client.getDeviceList(opt);

        if (deviceSet != null) {
            List<MobileDevicAndLocation> list = deviceSet.getRows();

            // A null or empty result leaves the current device and the map untouched.
            if (list != null && list.size() > 0) {

                MobileDevicAndLocation device = list.get(0);

                if (device != null) {

                    AppConfig.currentDevice = device;

                    activity.runOnUiThread(new DrawLocationRunnable(this));

                }

            }
        }

    }

}
