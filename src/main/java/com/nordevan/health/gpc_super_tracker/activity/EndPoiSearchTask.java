/*
 * Runnable for a worker thread of GaoDeNavigationActivity. It searches POIs with the query given
 * at construction and stores the result in the activity. It reports to the activity's handler with
 * what 2001 or 2004.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import android.os.Message;

import com.amap.api.search.core.AMapException;
import com.amap.api.search.poisearch.PoiSearch;

/**
 * End-point version of the POI search. It fills endPoiResult and signals 2001 instead of 2000.
 */
class EndPoiSearchTask
  implements Runnable
{
  private final PoiSearch.Query query;
  final GaoDeNavigationActivity activity;

  EndPoiSearchTask(GaoDeNavigationActivity activity, PoiSearch.Query query)
  {
    this.activity = activity;
    this.query = query;
  }

  public void run()
  {
    // Each run builds a new PoiSearch from the activity context and the stored query, so a
    // runnable can be run again with the same query.
    PoiSearch poiSearch = new PoiSearch(this.activity, this.query);
    try
    {
      // Stored before messaging so the 2001 handler sees the result.
      this.activity.endPoiResult = poiSearch.searchPOI();
      // Success is reported only while the progress dialog is visible; a closed dialog silences
      // it.
      if (this.activity.progressDialog.isShowing())
        this.activity.handler.sendMessage(Message.obtain(this.activity.handler, 2001));
      // The return only ends the method; the catch block runs only when searchPOI throws, so at
      // most one message is sent per run.
      return;
    }
    catch (AMapException e)
    {
      // Failures share code 2004 with the start-point search, with the error text carried in obj.
      Message msg = new Message();
      msg.what = 2004;
      msg.obj = e.getErrorMessage();
      this.activity.handler.sendMessage(msg);
    }
  }
}
