/*
 * Loads the current device's details off the UI thread, then draws a geofence circle around the
 * current device's offset position on the Gaode map activity. doInBackground delegates to
 * fetchDevice, which also caches the result in selectedDevice. onPostExecute delegates to
 * drawFence.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import android.os.AsyncTask;

import com.amap.api.maps.model.LatLng;
import com.nordevan.health.gpc_super_tracker.common.AppConfig;
import com.nordevan.health.gpc_super_tracker.entity.Device;
import com.nordevan.health.gpc_super_tracker.net.MobileServiceClient;

import java.util.HashMap;

class DeviceDetailTask extends AsyncTask<Void, Void, Device> {
    final GaodeMapActivity activity;

    DeviceDetailTask(final GaodeMapActivity activity) {
        super();
        this.activity = activity;
    }

    protected Device fetchDevice(final Void... v) {

        HashMap<String, String> params = new HashMap<String, String>();

        // AppConfig.currentDevice must be set before execute, otherwise this dereference fails on
        // the background thread.
        params.put("SerialNumber", AppConfig.currentDevice.getSerialnumber());

        this.activity.selectedDevice = MobileServiceClient.postMapForObject(
                "GetDeviceDetial", params, Device.class);

        return this.activity.selectedDevice;

    }

    protected void drawFence(final Device device) {
        if (device != null) {

            LatLng center = new LatLng(
                    AppConfig.currentDevice.getOffsetLat(),
                    AppConfig.currentDevice.getOffsetLng());

            if (device.getGF_Width() > 0) {

                // The device passed in is the value fetchDevice stored in selectedDevice, so
                // normally the fence width becomes the radius; for example, a GF_Width of 500
                // draws a circle of 500.
                int radius = 1000;
                if (this.activity.selectedDevice != null) {
                    radius = this.activity.selectedDevice.getGF_Width();
                }

                this.activity.drawRadiusCircle(center, radius);
            }
        }
        super.onPostExecute(device);
    }

    @Override
    protected Device doInBackground(final Void... v) {
        return this.fetchDevice(v);
    }

    @Override
    protected void onPostExecute(final Device device) {
        this.drawFence(device);
    }
}
