/*
 * Drives the POI search steps on the handler's thread. A finished search closes the progress
 * dialog and loads page 1 on a new thread, and a failure closes the dialog and shows a toast. A
 * next-page request advances currentPage before loading that page.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import android.os.Handler;
import android.os.Message;

import com.nordevan.health.gpc_super_tracker.R;
import com.nordevan.health.gpc_super_tracker.amap.ToastHelper;

 class PoiSearchHandler extends Handler
{
  final GaoDePOISearchActivity activity;

  PoiSearchHandler(GaoDePOISearchActivity activity)
  {
    this.activity = activity;
  }

  // 1000: search finished, 1001: search failed, 5000: load the next page
  public void handleMessage(Message msg)
  {
    if (msg.what == 1000)
    {
      this.activity.dismissProgressDialog();
      // A search that returned no result object only closes the dialog.
      if (this.activity.poiResult != null)
        new Thread(new PoiFirstPageLoader(this)).start();
    }
    else if (msg.what == 1001)
    {
      this.activity.dismissProgressDialog();
      ToastHelper.show(this.activity.getApplicationContext(), R.string.poi_search_failed);
    }
    else if (msg.what == 5000)
    {
      this.activity.currentPage = (1 + this.activity.currentPage);
      new Thread(new PoiPageLoader(this)).start();
    }
  }
}
