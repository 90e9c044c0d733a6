/*
 * Starts a new MainGpsStateTask for the activity on every message, ignoring the message's what,
 * arg and obj fields.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import android.os.Handler;
import android.os.Message;

class MainDeviceHandler extends Handler {


    final MainActivity activity;

    MainDeviceHandler(MainActivity mainActivity)
    {
    	super();      
        this.activity = mainActivity;
    }

    @Override
    public void handleMessage(Message message)
    {
        (new MainGpsStateTask(activity)).execute();
    }
}
