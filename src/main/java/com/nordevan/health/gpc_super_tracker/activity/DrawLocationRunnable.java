/*
 * Runs on the UI thread after each location poll to place or move the device marker and centre the
 * camera on it. When trackMode is 2 it also extends a blue polyline of visited points. The marker,
 * points and line live on the map activity reached through the poll task, so they persist from one
 * poll to the next. With no current device it only pans to a fixed default position.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import android.graphics.Color;
import android.util.Log;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.nordevan.health.gpc_super_tracker.R;
import com.nordevan.health.gpc_super_tracker.common.AppConfig;

class DrawLocationRunnable implements Runnable {
    final DeviceLocationPollTask task;

    DrawLocationRunnable(final DeviceLocationPollTask task) {
        this.task = task;
    }

    @Override
    public void run() {

        if (AppConfig.currentDevice != null) {

            Log.i("画", "绘制界面:" + this.task.activity.trackMode);

            // In any other mode deviceLatLng is only filled while null, so once set the marker
            // stays where the first poll put it.
            if (this.task.activity.trackMode == 1
                    || this.task.activity.trackMode == 2
                    || this.task.activity.deviceLatLng == null) {
                this.task.activity.deviceLatLng = new LatLng(
                        AppConfig.currentDevice.getOffsetLat(),
                        AppConfig.currentDevice.getOffsetLng());
            }

            // The marker is created once and afterwards only moved and retitled, so repeated polls
            // never stack markers.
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
                this.task.activity.deviceMarker
                        .setTitle(AppConfig.currentDevice.getDeviecName());
            }

            this.task.activity.aMap.animateCamera(CameraUpdateFactory
                    .newLatLngZoom(this.task.activity.deviceLatLng,
                            this.task.activity.zoomLevel));

            if (this.task.activity.trackMode == 2) {
                // Once two points exist, a position equal to the last one is skipped, so a
                // stationary device adds no repeats. With zero or one stored point the position is
                // appended unconditionally.
                if (this.task.activity.trackPoints.size() > 1) {
                    LatLng p = this.task.activity.trackPoints
                            .get(this.task.activity.trackPoints.size() - 1);
                    if (!this.task.activity.deviceLatLng.equals(p))
                        this.task.activity.trackPoints
                                .add(this.task.activity.deviceLatLng);

                } else {
                    this.task.activity.trackPoints
                            .add(this.task.activity.deviceLatLng);
                }

                // A polyline needs two points, so it is created as soon as two exist and kept
                // afterwards.
                if (this.task.activity.trackLine == null
                        && this.task.activity.trackPoints.size() > 1) {
                    PolylineOptions options = new PolylineOptions();

                    options.color(Color.BLUE).width(6)
                            .addAll(this.task.activity.trackPoints);
                    this.task.activity.trackLine = this.task.activity.aMap
                            .addPolyline(options);
                }

                // At exactly two points the line was just built from both, so setPoints is needed
                // only from three on; for example, the third poll pushes all three.
                if (this.task.activity.trackPoints.size() > 2) {
                    this.task.activity.trackLine
                            .setPoints(this.task.activity.trackPoints);
                }

            }

        } else {
            // 无设备时，默认显示深圳市
            this.task.activity.aMap.animateCamera(CameraUpdateFactory
                    .newLatLngZoom(new LatLng(22.542307329429300,
                            114.083914160728450), this.task.activity.zoomLevel));
        }
    }

}
