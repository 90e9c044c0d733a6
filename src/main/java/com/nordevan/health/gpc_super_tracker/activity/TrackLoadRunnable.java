/*
 * Loads a device's trace for a start/end window on a background thread and parses it into the map
 * activity's trackQueue. It then starts a Timer that replays the points with TrackPlaybackTask.
 * Results reach the UI through runOnUiThread: an error toast for a missing serial number, a status
 * toast for no data, and always a progress dialog dismissal.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import com.amap.api.maps.model.LatLng;
import com.nordevan.health.gpc_super_tracker.net.MobileServiceClient;
import com.nordevan.health.gpc_super_tracker.common.AppConfig;

import java.util.LinkedList;
import java.util.Timer;

class TrackLoadRunnable implements Runnable {
    final GaodeMapActivity activity;
    private final String endTime;
    private final String startTime;

    TrackLoadRunnable(final GaodeMapActivity activity, final String startTime,
                      final String endTime) {
        super();
        this.activity = activity;
        this.startTime = startTime;
        this.endTime = endTime;

    }

    @Override
    public void run() {

        try {
            MobileServiceClient client = MobileServiceClient.getInstance();

            String serialNumber = AppConfig.currentDevice.getSerialnumber();

            if (serialNumber == null || "".equals(serialNumber)) {
                this.activity.runOnUiThread(new ShowErrorRunnable(this));
            } else {

                // The queue is created once and reused, so a later load appends after any points
                // still queued.
                if (this.activity.trackQueue == null) {
                    this.activity.trackQueue = new LinkedList<LatLng>();
                }

                String result = client.getDeviceTraceData(serialNumber,
                        this.startTime, this.endTime);

                if (result == null || result.equals("")) {
                    this.activity.runOnUiThread(new ShowStatusRunnable(this));

                } else {
                    // 每条记录以分号分隔，第3、4项为纬度、经度

                    String[] items = result.split(";");

                    for (int i = 0; i < items.length; i++) {
                        String[] data = items[i].split(",");
                        // Each record needs at least four comma-separated fields; for example,
                        // "a,b,22.5,114.1" yields latitude 22.5 and longitude 114.1. A shorter
                        // record or a non-numeric value throws, ending the loop with earlier
                        // points kept and no timer started.
                        double lat = Double.parseDouble(data[2]);
                        double lng = Double.parseDouble(data[3]);
                        LatLng p = new LatLng(lat, lng);
                        this.activity.trackQueue.offer(p);
                    }

                    this.activity.pollTimer = new Timer();

                    TrackPlaybackTask locationTask = new TrackPlaybackTask(this);

                    this.activity.pollTimer.schedule(locationTask, 0, 200);

                }

            }
        } catch (Exception ex) {
            // the progress dialog is dismissed in finally
        } finally {
            this.activity.runOnUiThread(new DismissDialogRunnable(this));
        }
    }

}
