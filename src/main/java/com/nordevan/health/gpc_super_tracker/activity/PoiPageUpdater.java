/*
 * Shows one later page of POI items in the search activity; PoiPageLoader runs it on the UI
 * thread.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import java.util.List;

class PoiPageUpdater
  implements Runnable
{
  final PoiPageLoader loader;
  private final List items;

  PoiPageUpdater(PoiPageLoader loader, List items)
  {
    this.loader = loader;
    this.items = items;
  }

  public void run()
  {
    this.loader.handler.activity.showPoiItems(this.items);
  }
}
