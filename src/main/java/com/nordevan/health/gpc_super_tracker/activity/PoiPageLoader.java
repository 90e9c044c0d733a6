/*
 * Fetches the POI page named by the activity's currentPage on a worker thread and shows it through
 * PoiPageUpdater on the UI thread. PoiSearchHandler raises currentPage before starting this
 * loader.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import com.amap.api.search.core.AMapException;
import com.amap.api.search.poisearch.PoiItem;

import java.util.List;

class PoiPageLoader
  implements Runnable
{
  final PoiSearchHandler handler;

  PoiPageLoader(PoiSearchHandler handler)
  {
    this.handler = handler;
  }

  public void run()
  {
    try
    {
      List<PoiItem> items = this.handler.activity.poiResult.getPage(this.handler.activity.currentPage);
      this.handler.activity.runOnUiThread(new PoiPageUpdater(this, items));
      return;
    }
    catch (AMapException e)
    {
      e.printStackTrace();
      // The page was not loaded: the counter goes back and the failure is shown.
      this.handler.activity.currentPage -= 1;
      // Message 1001 makes PoiSearchHandler dismiss the progress dialog and toast the failure.
      this.handler.sendEmptyMessage(1001);
    }
  }
}
