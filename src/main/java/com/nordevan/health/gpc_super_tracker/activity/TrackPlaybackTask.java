/*
 * Timer task that replays a loaded trace one point per tick. Each run polls the next point from
 * trackQueue into deviceLatLng, places or moves the device marker, appends the point to
 * trackPoints, grows a red polyline and centres the camera. All of this state is shared with the
 * map activity through the load runnable. Once the queue is empty it cancels pollTimer, ending
 * playback.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import android.graphics.Color;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.nordevan.health.gpc_super_tracker.R;
import com.nordevan.health.gpc_super_tracker.common.AppConfig;

import java.util.TimerTask;

class TrackPlaybackTask extends TimerTask {
    final TrackLoadRunnable task;

    TrackPlaybackTask(final TrackLoadRunnable task) {
        super();
        this.task = task;
    }

    @Override
    public void run() {
        LatLng end;

        if (this.task.activity.trackQueue.size() != 0) {

            // The total is captured on the first tick from the full queue size, before any point
            // is removed; a nonzero value left by an earlier load is kept.
            if (this.task.activity.trackPointTotal == 0) {
                this.task.activity.trackPointTotal = this.task.activity.trackQueue
                        .size();
            }

            // 更新当前点

            this.task.activity.deviceLatLng = this.task.activity.trackQueue
                    .poll();

            // 首次运行，在第一个轨迹点添加图标

            if (this.task.activity.playbackMarker == null) {

                // The start marker uses trackPoints index 0, so on a fresh replay with no stored
                // points it appears only on the second tick, after the first point was appended.
                if (this.task.activity.trackPoints != null
                        && this.task.activity.trackPoints.size() > 0) {

                    LatLng startPoint = this.task.activity.trackPoints.get(0);
                    this.task.activity.playbackMarker = this.task.activity
                            .addStartMarker(startPoint);
                }
            }

            // 设置小车位置

            if (this.task.activity.deviceMarker == null) {
                BitmapDescriptor iconCurrent = BitmapDescriptorFactory
                        .fromResource(R.drawable.device);

                MarkerOptions currentOptions = new MarkerOptions()
                        .position(this.task.activity.deviceLatLng)
                        .title(AppConfig.currentDevice.getDeviecName())
                        .icon(iconCurrent);

                this.task.activity.deviceMarker = this.task.activity.aMap
                        .addMarker(currentOptions);

            } else {
                this.task.activity.deviceMarker
                        .setPosition(this.task.activity.deviceLatLng);
            }

            // 添加当前点点线
            if (this.task.activity.trackPoints.size() > 1) {
                end = this.task.activity.trackPoints
                        .get(this.task.activity.trackPoints.size() - 1);

                if (!this.task.activity.deviceLatLng.equals(end)) {
                    this.task.activity.trackPoints
                            .add(this.task.activity.deviceLatLng);
                } else {
                    this.task.activity.addStartMarker(end);
                }
            } else {
                this.task.activity.trackPoints
                        .add(this.task.activity.deviceLatLng);
            }

            // add polyline, polyline will update automatically every 200 ms.

            if (this.task.activity.trackLine == null
                    && this.task.activity.trackPoints.size() > 1) {
                PolylineOptions options = new PolylineOptions();

                options.color(Color.RED).width(6)
                        .addAll(this.task.activity.trackPoints);
                this.task.activity.trackLine = this.task.activity.aMap
                        .addPolyline(options);
            }

            if (this.task.activity.trackPoints.size() > 2) {
                this.task.activity.trackLine
                        .setPoints(this.task.activity.trackPoints);
            }

            this.task.activity.aMap.animateCamera(CameraUpdateFactory
                    .newLatLngZoom(this.task.activity.deviceLatLng,
                            this.task.activity.zoomLevel));

        } else {
            try {
                // Cancelling stops every further tick of this timer; any exception thrown by
                // cancel is ignored.
                this.task.activity.pollTimer.cancel();
            } catch (Exception e) {

            }

        }

    }
}
