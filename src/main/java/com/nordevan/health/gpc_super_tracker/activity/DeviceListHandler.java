/*
 * Handles the message posted after a device list fetch. When devices is set, it looks up the
 * XListView again, wires its refresh, item-click and load-more listeners and empty view, and
 * builds a fresh DeviceLocationAdapter from the fetched rows. It then calls onRefreshDone. When
 * devices is null, it only stops the list's pull indicators.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.nordevan.health.gpc_super_tracker.R;
import com.nordevan.health.gpc_super_tracker.adapter.DeviceLocationAdapter;
import com.nordevan.health.gpc_super_tracker.view.XListView;

class DeviceListHandler implements Handler.Callback {
    final DeviceListActivity activity;

    DeviceListHandler(DeviceListActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean handleMessage(Message msg) {
        // Dismissed before the null check so a failed fetch does not leave the dialog on screen.
        activity.progressDialog.dismiss();
        if (null != activity.devices) {

            activity.listView = (XListView) activity.findViewById(R.id.activityList_ListView);
            activity.listView.setXListViewListener(activity.listViewListener);
            View empty = activity.findViewById(R.id.employeList_Empty);
            activity.listView.setEmptyView(empty);
            activity.listView.setOnItemClickListener(activity.itemClickListener);
            activity.listView.setPullLoadEnable(true);
            // A new adapter replaces the old one on every load rather than appending. This works
            // because each request asks for pageSize × firstPage rows, so the result already holds
            // every page up to the current one.
            activity.adapter = new DeviceLocationAdapter(activity);
            activity.adapter.setLocations(activity.devices.getRows());
            activity.listView.setAdapter(activity.adapter);
            activity.onRefreshDone();
            String infoText = activity.getResources().getString(R.string.load_complete);
            activity.showActivityToast(infoText);

        } else {
            // A failed refresh or load-more still ends its indicator, so the list can be pulled again.
            if (activity.listView != null) {
                activity.listView.stopRefresh();
                activity.listView.stopLoadMore();
            }
            Log.i(DeviceListActivity.TAG, "Device list is null!");
        }

        return true;
    }

}
