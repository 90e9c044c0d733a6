/*
 * Handles a pick from the end-point search results. It stores the POI's point and title as the
 * route end and shows the title in the end input. It then calculates the route from the previously
 * chosen start point to this end point.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import com.amap.api.search.poisearch.PoiItem;
import com.nordevan.health.gpc_super_tracker.amap.PoiResultDialog;
import com.nordevan.health.gpc_super_tracker.amap.PoiSelectListener;

class PoiToSelectListener implements PoiSelectListener{
    final NavigationHandler outer;

    PoiToSelectListener(NavigationHandler outer) {
        this.outer = outer;
    }

    @Override
    public void onPoiSelected(PoiResultDialog dialog, PoiItem poi) {
        outer.activity.endPoint = poi.getPoint();
        outer.activity.endText = poi.getTitle();
        outer.activity.endInput.setText(outer.activity.endText);
        outer.activity.searchRoute(outer.activity.startPoint, outer.activity.endPoint);
    }
}
