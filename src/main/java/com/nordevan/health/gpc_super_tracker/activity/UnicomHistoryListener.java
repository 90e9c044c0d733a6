/*
 * Listens for pull-to-refresh and load-more on the history list and posts the matching runnable on
 * the activity's handler, so each fetch starts two seconds after the gesture.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import com.nordevan.health.gpc_super_tracker.view.XListView;

class UnicomHistoryListener
  implements XListView.IXListViewListener
{
  final UnicomHistoryListActivity activity;

  UnicomHistoryListener(UnicomHistoryListActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onLoadMore()
  {
    this.activity.handler.postDelayed(new UnicomLoadMoreRunnable(this), 2000L);
  }

  @Override
  public void onRefresh()
  {
    this.activity.handler.postDelayed(new UnicomRefreshRunnable(this), 2000L);
  }
}
