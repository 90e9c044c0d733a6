package com.nordevan.health.gpc_super_tracker.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.nordevan.health.gpc_super_tracker.common.AppConfig;
import com.nordevan.health.gpc_super_tracker.entity.MobileDevicAndLocation;

class DeviceListItemClickListener implements AdapterView.OnItemClickListener {
    final DeviceListActivity activity;

    DeviceListItemClickListener(DeviceListActivity activity) {
        this.activity = activity;
    }

    /**
     * Clicking a row stores the device in AppConfig.currentDevice, which the detail loaders then
     * read, and drops the kept record list, so the health screens fetch this device's records. The
     * same detail screen opens whatever the device type.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // the list has a header row, so positions are shifted by one
        AppConfig.currentDevice = (MobileDevicAndLocation) activity.adapter.getItem(position - 1);
        AppConfig.historyItems = null;
        if (null != AppConfig.currentDevice) {
            AppConfig.currentDevice.getDeviceTypeID();
            Class<?> clazz = SHX007DevicveDetailMenuActivity2.class;
            if (null != clazz) {
                Intent intent = new Intent(activity, clazz);
                activity.startAnimatedActivity(intent);
            }
        }
    }
}
