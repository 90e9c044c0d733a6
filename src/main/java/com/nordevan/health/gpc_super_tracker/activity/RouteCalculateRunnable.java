/*
 * Computes routes between two points for the location map activity and signals its handler.
 * Message 2002 means at least one route was found; 2004 carries the library's error text when
 * calculation throws. activity.routes is assigned before the message goes out, so the handler can
 * read it. Each run also replaces the activity's RouteSearch, with the activity as listener.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import android.os.Message;

import com.amap.api.search.core.AMapException;
import com.amap.api.search.core.LatLonPoint;
import com.amap.api.search.route.Route;
import com.amap.api.services.route.RouteSearch;

class RouteCalculateRunnable implements Runnable {
    final GaodeMapLocationActivity activity;
    private final LatLonPoint fromPoint;
    private final LatLonPoint toPoint;

    RouteCalculateRunnable(final GaodeMapLocationActivity activity,
                           final LatLonPoint fromPoint, final LatLonPoint toPoint) {
        super();
        this.activity = activity;
        this.fromPoint = fromPoint;
        this.toPoint = toPoint;
    }

    @Override
    public void run() {

        this.activity.routeSearch = new RouteSearch(this.activity);
        this.activity.routeSearch
                .setRouteSearchListener(this.activity);

        Route.FromAndTo fromAndTo = new Route.FromAndTo(this.fromPoint,
                this.toPoint);
        try {
            this.activity.routes = Route
                    .calculateRoute(
                            this.activity, fromAndTo,
                            10);

            // A null or empty result sends no message, so the screen is left as it was.
            if (this.activity.routes != null
                    && this.activity.routes.size() > 0) {
                this.activity.handler.sendMessage(Message.obtain(
                        this.activity.handler, 2002));
            }

        } catch (AMapException e) {
            Message msg = new Message();
            msg.what = 2004;
            msg.obj = e.getErrorMessage();
            this.activity.handler.sendMessage(msg);
        }
    }

}
