/*
 * Callback for an end point chosen in a PoiResultDialog. It writes the chosen POI into
 * NavigationPoiHandler's activity and opens the route map from the current start to the new end.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import com.amap.api.search.poisearch.PoiItem;
import com.nordevan.health.gpc_super_tracker.amap.PoiResultDialog;
import com.nordevan.health.gpc_super_tracker.amap.PoiSelectListener;

class EndPoiSelectListener
  implements PoiSelectListener
{
  final NavigationPoiHandler owner;

  EndPoiSelectListener(NavigationPoiHandler owner)
  {
    this.owner = owner;
  }

  @Override
  public void onPoiSelected(PoiResultDialog dialog, PoiItem poiItem)
  {
    // Point and title of the end are stored before the route map opens.
    this.owner.activity.endLocation = poiItem.getPoint();
	this.owner.activity.endKeyword = poiItem.getTitle();
	// The end field shows the chosen title and replaces whatever the user typed.
	this.owner.activity.endInput.setText(this.owner.activity.endKeyword);
	// startLocation is passed as it stands at this moment.
	this.owner.activity.openRouteMap(this.owner.activity.startLocation, this.owner.activity.endLocation);
  }
}
