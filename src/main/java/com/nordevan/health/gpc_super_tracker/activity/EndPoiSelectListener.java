package com.nordevan.health.gpc_super_tracker.activity;

import com.amap.api.search.poisearch.PoiItem;
import com.nordevan.health.gpc_super_tracker.amap.PoiResultDialog;
import com.nordevan.health.gpc_super_tracker.amap.PoiSelectListener;

class EndPoiSelectListener
  implements PoiSelectListener
{
  final NavigationPoiHandler owner;

  EndPoiSelectListener(NavigationPoiHandler paramNavigationPoiHandler)
  {
    this.owner = paramNavigationPoiHandler;
  }

  @Override
  public void onPoiSelected(PoiResultDialog paramPoiResultDialog, PoiItem paramPoiItem)
  {
    // Point and title of the end are stored before the route map opens.
    this.owner.activity.endLocation = paramPoiItem.getPoint();
	this.owner.activity.endKeyword = paramPoiItem.getTitle();
	this.owner.activity.endInput.setText(this.owner.activity.endKeyword);
	this.owner.activity.openRouteMap(this.owner.activity.startLocation, this.owner.activity.endLocation);
  }
}
