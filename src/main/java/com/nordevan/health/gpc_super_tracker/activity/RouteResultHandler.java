/*
 * Turns route messages for the Gaode map activity into UI. On 2002 it takes the first route in
 * activity.routes, replaces the previous MapHelper overlay with one built from it and shows the
 * step controls. On 2004 it shows a toast saying the route couldn't be fetched and cross-city
 * routes aren't supported.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.nordevan.health.gpc_super_tracker.R;
import com.nordevan.health.gpc_super_tracker.amap.MapHelper;
import com.nordevan.health.gpc_super_tracker.amap.ToastHelper;

class RouteResultHandler extends Handler {
    final GaodeMapActivity activity;

    RouteResultHandler(final GaodeMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(final Message msg) {
        if (msg.what == 2002) {
            // With a null or empty route list a 2002 message does nothing and keeps the earlier
            // overlay.
            if (activity.routes != null && activity.routes.size() > 0) {
                activity.currentRoute = activity.routes.get(0);
                if (activity.currentRoute != null) {
                    // The previous route's overlay goes before the new one is drawn.
                    if (activity.overlayHelper != null) {
                        activity.overlayHelper.removeFromMap();
                    }
                    activity.overlayHelper = new MapHelper(activity,
                            activity.aMap, activity.currentRoute);
                    activity.overlayHelper.addToMap();
                    // The controls appear only once a route is drawn. Previous-step starts selected and
                    // next-step unselected.
                    activity.mapControls
                            .setVisibility(View.VISIBLE);
                    activity.previousStepButton
                            .setBackgroundResource(R.drawable.zoom_in_selected);
                    activity.nextStepButton
                            .setBackgroundResource(R.drawable.zoom_out_unselected);

                }
            }
        } else if (msg.what == 2004) {
            // Any error text in msg.obj is ignored; the toast text is fixed.
            ToastHelper.show(activity.getApplicationContext(),"获取路线失败，暂不支持跨市路线获取");
        }
    }
}
