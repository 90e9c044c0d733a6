/*
 * Shows each message's obj as a toast on the passometer screen. Senders must put a String in obj,
 * because it is cast without a check.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import android.os.Handler;
import android.os.Message;

import com.nordevan.health.gpc_super_tracker.amap.ToastHelper;

class PassometerMessageHandler extends Handler {
    final ActivityPassometer passometer;


    PassometerMessageHandler(ActivityPassometer passometer) {
        this.passometer = passometer;
    }


    @Override
    public void handleMessage(Message msg) {
        String message = (String) msg.obj;
        ToastHelper.show(this.passometer, message);
    }
}
