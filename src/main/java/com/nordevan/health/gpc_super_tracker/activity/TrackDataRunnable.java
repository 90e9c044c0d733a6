/*
 * Reads the serial number from AppConfig.currentDevice, requests the trace and stores the reply in
 * activity.lastMessage. A null or empty serial number skips both the request and any screen
 * update.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import com.nordevan.health.gpc_super_tracker.common.AppConfig;
import com.nordevan.health.gpc_super_tracker.net.MobileServiceClient;

/**
 * Loads the current device's trace between activity.previousTime and activity.gpsTime, then shows
 * it with startTrace.
 */
class TrackDataRunnable implements Runnable {

    final WebGoogleMapActivity activity;

    TrackDataRunnable(WebGoogleMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            MobileServiceClient mscClient = MobileServiceClient.getInstance();
            String serialNumber = AppConfig.currentDevice.getSerialnumber();

            if (serialNumber != null && !serialNumber.equals("")) {
                activity.lastMessage = mscClient.getDeviceTraceData(serialNumber,
                        activity.previousTime, activity.gpsTime);
                // Copied into a final local so the posted runnable uses this reply even if
                // lastMessage changes later.
                final String trace = activity.lastMessage;
                // The toast and the page are touched on the UI thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A null or empty reply shows a toast instead of drawing a trace.
                        if (trace == null || trace.equals(""))
                            activity.showToast("当前时间段内没有轨迹数据");
                        else
                            activity.startTrace(trace);
                    }
                });
            }
        } catch (Exception e) {

        } finally {
            // Runs on every path, including an empty serial number or an exception.
            activity.progressDialog.dismiss();
        }
    }

}
