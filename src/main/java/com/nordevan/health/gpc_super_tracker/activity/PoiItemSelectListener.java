package com.nordevan.health.gpc_super_tracker.activity;

import com.amap.api.search.poisearch.PoiItem;
import com.nordevan.health.gpc_super_tracker.amap.PoiResultDialog;
import com.nordevan.health.gpc_super_tracker.amap.PoiSelectListener;

class PoiItemSelectListener
  implements PoiSelectListener
{
  final NavigationPoiHandler owner;

  PoiItemSelectListener(NavigationPoiHandler paramNavigationPoiHandler)
  {
    this.owner = paramNavigationPoiHandler;
  }

  @Override
  public void onPoiItemSelected(PoiResultDialog paramPoiResultDialog, PoiItem paramPoiItem)
  {
    NavigationActivity localNavigationActivity = this.owner.activity;
    // Point and title are stored before resetTrace, which is passed selectedPoint.
    localNavigationActivity.selectedPoint = paramPoiItem.getPoint();
	String str = paramPoiItem.getTitle();
	this.owner.activity.selectedTitle = str;
	this.owner.activity.searchInput.setText(this.owner.activity.selectedTitle);
	// The trace is reset with the earlier keyword, not with the picked title.
	this.owner.activity.resetTrace(this.owner.activity.keyword, this.owner.activity.selectedPoint);
  }
}
