/*
 * Fetches the logged-in user's devices, low ones included, in the background. It calls
 * GetDeviceList with the search options sent as the single "Opt" parameter. The result set goes
 * into the activity's devices field, and then a message is posted to loadHandler.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import android.os.Message;
import android.util.Log;

import com.nordevan.health.gpc_super_tracker.common.AppConfig;
import com.nordevan.health.gpc_super_tracker.entity.DeviceSearchOpt;
import com.nordevan.health.gpc_super_tracker.entity.MobileDevicAndLocationSet;
import com.nordevan.health.gpc_super_tracker.net.MobileServiceClient;

class DeviceListLoader implements Runnable{
    final DeviceListActivity activity;

    DeviceListLoader(DeviceListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Log.i(DeviceListActivity.TAG, "Getting Device List....");
        DeviceSearchOpt opt = new DeviceSearchOpt();
        opt.setLoginName(AppConfig.getUserName());
        opt.setIncludLow(true);
        opt.setPageIndex(activity.page);
        // The row count grows with firstPage. For example, with pageSize 20 and firstPage 3 the
        // request asks for 60 rows in one call.
        opt.setPageSize(activity.pageSize * activity.firstPage);
        activity.devices = MobileServiceClient.<MobileDevicAndLocationSet>postSingleParamGson("GetDeviceList",
                "Opt",opt,MobileDevicAndLocationSet.class);
        // A null result is posted too, so the handler closes the dialog.
        Message msg = new Message();
        activity.loadHandler.sendMessage(msg);
    }

}
