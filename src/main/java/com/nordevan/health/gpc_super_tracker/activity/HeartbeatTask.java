/*
 * Timer task that, on every tick, sends a message with what set to 1 to the heart activity's
 * handler, moving the periodic work onto that handler's looper.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import android.os.Message;

import java.util.TimerTask;

class HeartbeatTask extends java.util.TimerTask {
    final HeartActivity activity;

    HeartbeatTask(final HeartActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        Message message = new Message();
        message.what = 1;
        this.activity.handler.sendMessage(message);
    }
}
