/*
 * Handles a pick from the start-point search results. It stores the chosen POI's point and title
 * as the route start and shows the title in the start input. It then begins the end-point search.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import com.amap.api.search.poisearch.PoiItem;
import com.nordevan.health.gpc_super_tracker.amap.PoiResultDialog;
import com.nordevan.health.gpc_super_tracker.amap.PoiSelectListener;

class PoiFromSelectListener implements PoiSelectListener{
    final NavigationHandler outer;

    PoiFromSelectListener(NavigationHandler outer) {
        this.outer = outer;
    }

    @Override
    public void onPoiSelected(PoiResultDialog dialog, PoiItem poi) {
        outer.activity.startPoint = poi.getPoint();
        outer.activity.startText = poi.getTitle();
        outer.activity.startInput.setText(outer.activity.startText);
        outer.activity.searchEndPoint();
    }
}
