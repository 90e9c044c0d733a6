/*
 * Pull-to-refresh and load-more callbacks for the device XListView. Each posts its task to the
 * activity's handler with a 2000 ms delay, so the fetch starts two seconds after the gesture.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import com.nordevan.health.gpc_super_tracker.view.XListView;

class DeviceListRefreshListener implements XListView.IXListViewListener{
    final DeviceListActivity activity;

    DeviceListRefreshListener(DeviceListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.handler.postDelayed(new DeviceListRefreshDelayTask(this), 2000);
    }

    @Override
    public void onLoadMore() {
        activity.handler.postDelayed(new DeviceListLoadMoreTask(this), 2000);
    }
}
