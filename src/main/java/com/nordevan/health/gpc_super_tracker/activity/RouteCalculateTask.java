/*
 * Calculates routes between the given start and end with the AMap search library off the UI thread
 * and stores them in activity.routes. It sends message 2002 only when the progress dialog is still
 * showing and at least one route came back. An empty result sends nothing. An AMapException sends
 * 2004 with its error message as obj.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import android.os.Message;

import com.amap.api.search.core.AMapException;
import com.amap.api.search.route.Route;

// 开一个新线程计算路径
class RouteCalculateTask implements Runnable {
    final GaoDeNavigationActivity activity;

    private final Route.FromAndTo fromAndTo;

    RouteCalculateTask(GaoDeNavigationActivity activity, Route.FromAndTo fromAndTo) {
        this.activity = activity;
        this.fromAndTo = fromAndTo;
    }

    @Override
    public void run() {
        try {
            activity.routes = Route.calculateRoute(activity, fromAndTo,
                    activity.routeMode);
            // If the dialog was closed meanwhile, the routes are still stored but no message is
            // posted.
            if (activity.progressDialog.isShowing()) {
                if (activity.routes != null && activity.routes.size() > 0) {
                    activity.handler.sendMessage(Message.obtain(
                            activity.handler,
                            2002));
                }
            }
        } catch (AMapException e) {
            Message msg = new Message();
            msg.what = 2004;
            msg.obj = e.getErrorMessage();
            activity.handler.sendMessage(msg);
        }
    }
}
