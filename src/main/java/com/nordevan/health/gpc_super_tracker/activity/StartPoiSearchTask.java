/*
 * Talks back to the activity only through its handler, using the codes NavigationHandler acts on:
 * 2000 means startPoiResult is ready, and 2004 carries the error text. A new PoiSearch is built on
 * every run, with the activity as its context and the query fixed at construction.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import android.os.Message;

import com.amap.api.search.core.AMapException;
import com.amap.api.search.poisearch.PoiSearch;

/**
 * Runs the start-point POI search off the UI thread and stores the result on the activity.
 */
class StartPoiSearchTask
  implements Runnable
{
  private final PoiSearch.Query query;
  final GaoDeNavigationActivity activity;

  StartPoiSearchTask(GaoDeNavigationActivity activity, PoiSearch.Query query)
  {
    this.activity = activity;
    this.query = query;
  }

  public void run()
  {
    // The search runs on whatever thread calls run; the caller chooses that thread.
    PoiSearch poiSearch = new PoiSearch(this.activity, this.query);
    try
    {
      // The result is stored before any message is sent, so the handler can read startPoiResult
      // when 2000 arrives.
      this.activity.startPoiResult = poiSearch.searchPOI();
      // If the progress dialog has already closed, no success message is sent. The result is still
      // stored.
      if (this.activity.progressDialog.isShowing())
        this.activity.handler.sendMessage(Message.obtain(this.activity.handler, 2000));
      return;
    }
    catch (AMapException e)
    {
      // Errors always post 2004 with the error text in obj, whether or not the dialog is showing.
      Message msg = new Message();
      msg.what = 2004;
      msg.obj = e.getErrorMessage();
      this.activity.handler.sendMessage(msg);
    }
  }
}
