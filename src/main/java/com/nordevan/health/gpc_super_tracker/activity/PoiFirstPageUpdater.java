/*
 * Shows the first page of POI items in the search activity; PoiFirstPageLoader runs it on the UI
 * thread.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import java.util.List;

class PoiFirstPageUpdater
  implements Runnable
{
  final PoiFirstPageLoader loader;
  private final List items;

  PoiFirstPageUpdater(PoiFirstPageLoader loader, List items)
  {
    this.loader = loader;
    this.items = items;
  }

  public void run()
  {
    this.loader.handler.activity.showPoiItems(this.items);
  }
}
