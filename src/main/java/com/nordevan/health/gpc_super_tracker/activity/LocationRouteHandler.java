/*
 * Turns route messages for the location map activity into UI, using the codes
 * RouteCalculateRunnable sends. On 2002 it takes the first route in activity.routes, replaces any
 * MapHelper overlay with one built from it, shows the bottom layout and resets the two button
 * backgrounds. On 2004 it shows a toast saying the route couldn't be fetched and cross-city routes
 * aren't supported.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.nordevan.health.gpc_super_tracker.R;
import com.nordevan.health.gpc_super_tracker.amap.MapHelper;
import com.nordevan.health.gpc_super_tracker.amap.ToastHelper;

class LocationRouteHandler extends Handler {
    final GaodeMapLocationActivity activity;

    LocationRouteHandler(final GaodeMapLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(final Message msg) {
        if (msg.what == 2002) {
            // A 2002 message with a null or empty route list changes nothing, leaving any earlier
            // overlay on the map.
            if (this.activity.routes != null
                    && this.activity.routes.size() > 0) {
                this.activity.route = this.activity.routes
                        .get(0);
                if (this.activity.route != null) {
                    // The previous route's overlay goes before the new one is drawn.
                    if (this.activity.mapHelper != null) {
                        this.activity.mapHelper.removeFromMap();
                    }
                    this.activity.mapHelper = new MapHelper(
                            this.activity, this.activity.map,
                            this.activity.route);
                    this.activity.mapHelper.addToMap();
                    // Every newly drawn route resets the left button to selected and the right
                    // button to unselected.
                    this.activity.bottomLayout
                            .setVisibility(View.VISIBLE);
                    this.activity.leftButton
                            .setBackgroundResource(R.drawable.zoom_in_selected);
                    this.activity.rightButton
                            .setBackgroundResource(R.drawable.zoom_out_unselected);

                }
            }
        } else if (msg.what == 2004) {
            ToastHelper.show(this.activity.getApplicationContext(),
                    "获取路线失败，暂不支持跨市路线获取");
        }
    }
}
