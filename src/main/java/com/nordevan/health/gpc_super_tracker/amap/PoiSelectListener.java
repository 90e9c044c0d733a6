/*
 * Receives both the dialog, already dismissed by the time it is called, and the chosen item.
 */
package com.nordevan.health.gpc_super_tracker.amap;

import com.amap.api.search.poisearch.PoiItem;

/**
 * Told which POI the user picked in a PoiResultDialog.
 */
public interface PoiSelectListener {
	void onPoiSelected(PoiResultDialog dialog, PoiItem item);
}
