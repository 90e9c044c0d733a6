package com.nordevan.health.gpc_super_tracker.activity;

import com.amap.api.search.core.AMapException;
import com.amap.api.search.poisearch.PoiItem;

import java.util.List;

/**
 * Fetches the page named by currentPage, which the handler has already incremented.
 */
class PoiPageLoader
  implements Runnable
{
  final PoiSearchHandler handler;

  PoiPageLoader(PoiSearchHandler paramPoiSearchHandler)
  {
    this.handler = paramPoiSearchHandler;
  }

  public void run()
  {
    try
    {
      // Reads currentPage when this thread runs, not when the thread was created.
      List<PoiItem> localList = this.handler.activity.poiResult.getPage(this.handler.activity.currentPage);
      this.handler.activity.runOnUiThread(new PoiPageUpdater(this, localList));
      return;
    }
    catch (AMapException localAMapException)
    {
      localAMapException.printStackTrace();
      // The page was not loaded: the counter goes back and the failure is shown.
      this.handler.activity.currentPage -= 1;
      this.handler.sendEmptyMessage(1001);
    }
  }
}
