/*
 * Handles the pick in the start-point dialog: it writes the chosen POI into the activity's start
 * fields and then goes straight on to the end-point search.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import com.amap.api.search.poisearch.PoiItem;
import com.nordevan.health.gpc_super_tracker.amap.PoiResultDialog;
import com.nordevan.health.gpc_super_tracker.amap.PoiSelectListener;

/**
 * 选择地址事件监听器
 */
class StartPoiSelectListener implements PoiSelectListener {
    final NavigationPoiHandler picker;

    StartPoiSelectListener(NavigationPoiHandler picker) {
        this.picker = picker;
    }

    /**
     * Stores the picked start point and title and shows the title in the start input, then goes
     * on to the end point.
     */
    @Override
    public void onPoiSelected(PoiResultDialog dialog, PoiItem poiItem) {
        this.picker.activity.startLocation = poiItem.getPoint();
        this.picker.activity.startKeyword = poiItem.getTitle();
        // setText fires any TextWatcher attached to the start field, so it can start a new tips
        // request for the picked title.
        this.picker.activity.startInput
                .setText(this.picker.activity.startKeyword);
        this.picker.activity.searchEnd();
    }
}
