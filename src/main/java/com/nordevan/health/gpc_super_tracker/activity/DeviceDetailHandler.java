/*
 * Turns DeviceDetailLoader's result codes into UI work. Code 0 means the detail loaded and the
 * activity redraws its views, code 1 means the call returned null and an error toast is shown, and
 * other codes are ignored.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import android.os.Handler;
import android.os.Message;

import com.nordevan.health.gpc_super_tracker.R;

class DeviceDetailHandler extends Handler {
    final BaseDeviceDetailActivity activity;

    DeviceDetailHandler(BaseDeviceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                activity.refreshViews();
                break;
            case 1:
                activity.showToast(activity.getString(R.string.error_load_device_detail));
                break;
            default:
                break;
        }
    }
}
