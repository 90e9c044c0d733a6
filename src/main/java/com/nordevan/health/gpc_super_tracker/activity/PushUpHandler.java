/*
 * Handler holding a PushUpActivity, created on the current thread's looper; handleMessage takes no
 * action.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import android.os.Handler;
import android.os.Message;

class PushUpHandler extends Handler {


    final PushUpActivity activity;
    PushUpHandler(PushUpActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg)
    {
    }
}
