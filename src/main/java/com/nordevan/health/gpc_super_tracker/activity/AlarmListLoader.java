package com.nordevan.health.gpc_super_tracker.activity;

import android.os.Message;
import android.util.Log;

import com.nordevan.health.gpc_super_tracker.common.AppConfig;
import com.nordevan.health.gpc_super_tracker.entity.DeviceSearchOpt;
import com.nordevan.health.gpc_super_tracker.net.MobileServiceClient;

/**
 * Runs off the UI thread and asks for the first page of up to 20 devices for the logged-in user.
 * The message is posted whether or not the result is null.
 */
class AlarmListLoader implements Runnable {
    final AlarmlistActivity activity;

    AlarmListLoader(AlarmlistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Log.i(AlarmlistActivity.TAG, "Getting Device List....");
        MobileServiceClient client = MobileServiceClient.getInstance();
        DeviceSearchOpt opt = new DeviceSearchOpt();
        opt.setLoginName(AppConfig.getUserName());
        opt.setPageIndex(1);
        opt.setPageSize(20);
        activity.mobileDevices = client.getDeviceList(opt );
        Message msg = new Message();
        activity.handler.sendMessage(msg);
    }
    
}
