/*
 * Passes one page of POI results to the search activity's showPoiResults, reached through the page
 * runnable and its search task; PoiPageRunnable posts it with runOnUiThread.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import java.util.List;

class PoiListRunnable implements Runnable {

    final PoiPageRunnable task;
    private final List poiItems;

    PoiListRunnable(final PoiPageRunnable task, final List poiItems) {
        super();
        this.task = task;
        this.poiItems = poiItems;
    }

    @Override
    public void run() {
        this.task.task.activity.showPoiResults(this.poiItems);
    }
}
