/*
 * Starts the activity's loadTask on a new thread and leaves firstPage unchanged, so a refresh
 * requests the same row count again.
 */
package com.nordevan.health.gpc_super_tracker.activity;

class DeviceListRefreshDelayTask implements Runnable{
    final DeviceListRefreshListener outer;

    DeviceListRefreshDelayTask(DeviceListRefreshListener outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        new Thread(outer.activity.loadTask).start();
    }
}
