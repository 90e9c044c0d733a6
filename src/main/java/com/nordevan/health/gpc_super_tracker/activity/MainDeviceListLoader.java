/*
 * Runnable that fetches up to 100 devices of the logged-in user from GetDeviceList, as page 1 with
 * low devices included, into MainActivity.deviceAndLocationSet. It makes each type-20 device the
 * current device and notifies messageHandler with message 20.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import com.nordevan.health.gpc_super_tracker.common.AppConfig;
import com.nordevan.health.gpc_super_tracker.entity.DeviceSearchOpt;
import com.nordevan.health.gpc_super_tracker.entity.MobileDevicAndLocation;
import com.nordevan.health.gpc_super_tracker.entity.MobileDevicAndLocationSet;
import com.nordevan.health.gpc_super_tracker.net.MobileServiceClient;

import java.util.List;

class MainDeviceListLoader implements Runnable {


    final MainActivity activity;
    MainDeviceListLoader(MainActivity mainActivity)
    {
        this.activity = mainActivity;
    }

    @Override
    public void run()
    {
        DeviceSearchOpt deviceSearchOpt = new DeviceSearchOpt();
        deviceSearchOpt.setLoginName(AppConfig.getUserName());
        deviceSearchOpt.setIncludLow(true);
        deviceSearchOpt.setPageIndex(1);
        deviceSearchOpt.setPageSize(100);
        // The set is stored even when null, which replaces any earlier list.
        activity.deviceAndLocationSet = MobileServiceClient.postSingleParamGson("GetDeviceList", "Opt", deviceSearchOpt, MobileDevicAndLocationSet.class);
        // rows stays null when the request or its rows are missing, so the loop below never runs.
        List<MobileDevicAndLocation> rows = activity.deviceAndLocationSet != null ? activity.deviceAndLocationSet.getRows() : null;
        if(activity.deviceAndLocationSet != null && rows != null && rows.size() > 0)
        {
            // device type 20 is the tracker shown on the main screen
            for(MobileDevicAndLocation row : rows) {
                // Every matching row overwrites currentDevice and sends another 20; with two such
                // devices the last one wins and two messages are queued.
                if(row.getDeviceTypeID() == 20) {
                    AppConfig.currentDevice = row;
                    activity.messageHandler.sendEmptyMessage(20);
                }
            }

        }
    }
}
