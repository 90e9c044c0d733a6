/*
 * Fetches page 1 of the activity's POI result on a worker thread and passes the items to
 * PoiFirstPageUpdater on the UI thread. A failed fetch only prints its stack trace.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import com.amap.api.search.core.AMapException;
import com.amap.api.search.poisearch.PoiItem;

import java.util.List;

class PoiFirstPageLoader
  implements Runnable
{
  final PoiSearchHandler handler;

  PoiFirstPageLoader(PoiSearchHandler handler)
  {
    this.handler = handler;
  }

  public void run()
  {
    try
    {
      List<PoiItem> items = this.handler.activity.poiResult.getPage(1);
      this.handler.activity.runOnUiThread(new PoiFirstPageUpdater(this, items));
      return;
    }
    catch (AMapException e)
    {
      e.printStackTrace();
    }
  }
}
