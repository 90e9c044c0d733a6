package com.nordevan.health.gpc_super_tracker.activity;

import java.util.List;

/**
 * Shows a fetched later page on the UI thread.
 */
class PoiPageUpdater
  implements Runnable
{
  final PoiPageLoader loader;
  private final List items;

  PoiPageUpdater(PoiPageLoader paramPoiPageLoader, List paramList)
  {
    this.loader = paramPoiPageLoader;
    this.items = paramList;
  }

  public void run()
  {
    this.loader.handler.activity.showPoiItems(this.items);
  }
}
