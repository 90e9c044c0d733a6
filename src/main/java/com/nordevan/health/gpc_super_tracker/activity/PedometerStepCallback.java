/*
 * Forwards pedometer readings to PedometerActivity by posting messages to activity.handler. The
 * screen is therefore updated on that handler's thread rather than in the caller. Each reading
 * travels in arg1 under the code PedometerHandler switches on.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import com.nordevan.health.gpc_super_tracker.pedometer.PedometerListener;

class PedometerStepCallback implements PedometerListener {


    final PedometerActivity activity;
    PedometerStepCallback(PedometerActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onDistance(float metres)
    {
        // Floats are scaled by 1000 and truncated to int, so 1.2345 metres becomes 1234, which the
        // handler turns back into 1.234.
        activity.handler.sendMessage(activity.handler.obtainMessage(3, (int)(1000F * metres), 0));
    }

    @Override
    public void onStepCount(int count)
    {
        activity.handler.sendMessage(activity.handler.obtainMessage(1, count, 0));
    }

    @Override
    public void onSpeed(float metresPerSecond)
    {
        activity.handler.sendMessage(activity.handler.obtainMessage(4, (int)(1000F * metresPerSecond), 0));
    }

    @Override
    public void onCount(int count)
    {
        activity.handler.sendMessage(activity.handler.obtainMessage(2, count, 0));
    }

    @Override
    public void onTotal(float total)
    {
        // total is truncated without scaling, so 12.9 arrives as 12.
        activity.handler.sendMessage(activity.handler.obtainMessage(5, (int)total, 0));
    }
}
