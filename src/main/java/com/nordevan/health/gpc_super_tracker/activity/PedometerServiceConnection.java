/*
 * Links PedometerActivity to the pedometer service once binding completes. It stores the service,
 * registers activity.stepListener and starts the service, and clears the reference when the
 * connection drops.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.nordevan.health.gpc_super_tracker.pedometer.PedometerBinder;

class PedometerServiceConnection implements ServiceConnection {


    final PedometerActivity activity;
    PedometerServiceConnection(PedometerActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder)
    {
        // The binder must be a PedometerBinder or the cast fails.
        activity.pedometerService = ((PedometerBinder)binder).getService();
        // The listener is set before start so it is already in place when the service begins.
        activity.pedometerService.setListener(activity.stepListener);
        activity.pedometerService.start();
    }

    @Override
    public void onServiceDisconnected(ComponentName name)
    {
        // From here on pedometerService is null until the next connection, so code using it must
        // check.
        activity.pedometerService = null;
    }
}
