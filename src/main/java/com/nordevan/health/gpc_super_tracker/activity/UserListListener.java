/*
 * Pull-to-refresh and load-more listener for the user list; each gesture posts its runnable on the
 * activity's handler two seconds later.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import com.nordevan.health.gpc_super_tracker.view.XListView;

class UserListListener
  implements XListView.IXListViewListener
{
  final UserListActivity activity;

  UserListListener(UserListActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onLoadMore()
  {
    this.activity.handler.postDelayed(new UserLoadMoreRunnable(this), 2000L);
  }

  @Override
  public void onRefresh()
  {
    this.activity.handler.postDelayed(new UserRefreshRunnable(this), 2000L);
  }
}
