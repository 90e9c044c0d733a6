/*
 * Handler that turns the outcome of a device-detail request into UI work on
 * LocationDeviceDetailActivity: a refresh of the location info or a failure toast.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import android.os.Handler;
import android.os.Message;

class LocationDeviceDetailHandler extends Handler {
    final LocationDeviceDetailActivity activity;

    LocationDeviceDetailHandler(final LocationDeviceDetailActivity activity) {
        // The no-argument Handler constructor binds to the looper of the constructing thread, and
        // both cases are handled there.
        super();
        this.activity = activity;
    }

    public void handleMessage(final Message msg) {
        // 0 means the detail was loaded, and 1 means the request returned null. Any other value is
        // ignored.
        switch (msg.what) {
            case 0:

                this.activity.refreshLocationInfo();

                break;

            case 1:
                this.activity.showToast("获取设备信息失败");
                break;

        }
    }
}
