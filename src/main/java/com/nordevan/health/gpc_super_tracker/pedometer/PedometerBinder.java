/*
 * Local binder that returns the owning PedometerService instance, so a client in the same process
 * can call its methods directly.
 */
package com.nordevan.health.gpc_super_tracker.pedometer;

import android.os.Binder;

/**
 * Hands the bound PedometerService to the activity in the same process.
 */
public class PedometerBinder extends Binder {
    private final PedometerService service;

    PedometerBinder(PedometerService service) {
        this.service = service;
    }

    public PedometerService getService() {
        return service;
    }
}
