/*
 * Raises the activity's firstPage by one, the factor DeviceListLoader multiplies into its
 * requested page size, then starts loadTask on a new thread.
 */
package com.nordevan.health.gpc_super_tracker.activity;

class DeviceListLoadMoreTask implements Runnable{
    final DeviceListRefreshListener outer;

    DeviceListLoadMoreTask(DeviceListRefreshListener outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.activity.firstPage++;
        new Thread(outer.activity.loadTask).start();
    }
}
