package com.nordevan.health.gpc_super_tracker.activity;

import com.amap.api.search.poisearch.PoiItem;
import com.nordevan.health.gpc_super_tracker.amap.PoiResultDialog;
import com.nordevan.health.gpc_super_tracker.amap.PoiSelectListener;

/**
 * 选择地址事件监听器
 */
class MapPoiSelectListener implements PoiSelectListener {
    final NavigationPoiHandler picker;

    MapPoiSelectListener(NavigationPoiHandler picker) {
        this.picker = picker;
    }

    /**
     * Stores the selected point and title and shows the title in the address view. All of this
     * happens before refreshMarker() runs.
     */
    @Override
    public void onPoiItemSelected(PoiResultDialog dialog, PoiItem poiItem) {
        this.picker.activity.selectedPoint = poiItem.getPoint();
        this.picker.activity.selectedTitle = poiItem.getTitle();
        this.picker.activity.addressView
                .setText(this.picker.activity.selectedTitle);
        this.picker.activity.refreshMarker();
    }
}
