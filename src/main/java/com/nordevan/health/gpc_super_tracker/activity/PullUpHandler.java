/*
 * Handler created on the current thread's looper that holds a PullUpActivity; handleMessage takes
 * no action.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import android.os.Handler;
import android.os.Message;

class PullUpHandler extends Handler {


    final PullUpActivity activity;
    PullUpHandler(PullUpActivity activity)
    {
    	super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg)
    {
    }
}
