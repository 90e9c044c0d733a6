/*
 * Runs the keyword search in the activity's city at ten items per page and stores the result and
 * its page count on the activity. It then reports 1000 on success or 1001 on AMapException to the
 * activity's handler.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import android.os.Message;

import com.amap.api.search.core.AMapException;
import com.amap.api.search.poisearch.PoiSearch;

 class PoiSearchRunnable
  implements Runnable
{
  final GaoDePOISearchActivity activity;

  PoiSearchRunnable(GaoDePOISearchActivity activity)
  {
    this.activity = activity;
  }

  public void run()
  {
    try
    {
      PoiSearch poiSearch = new PoiSearch(this.activity, new PoiSearch.Query(this.activity.keyword, "", this.activity.cityCode));
      poiSearch.setPageSize(10);
      this.activity.poiResult = poiSearch.searchPOI();
      if (this.activity.poiResult != null)
        this.activity.pageCount = this.activity.poiResult.getPageCount();
      this.activity.handler.sendMessage(Message.obtain(this.activity.handler, 1000));
      return;
    }
    catch (AMapException e)
    {
      this.activity.handler.sendMessage(Message.obtain(this.activity.handler, 1001));
      e.printStackTrace();
    }
  }
}
