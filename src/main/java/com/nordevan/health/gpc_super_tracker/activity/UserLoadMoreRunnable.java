/*
 * Raises pageStart before starting loadTask on a new thread, so the next fetch asks for one more
 * page's worth of rows.
 */
package com.nordevan.health.gpc_super_tracker.activity;

class UserLoadMoreRunnable
  implements Runnable
{
  final UserListListener listener;

  UserLoadMoreRunnable(UserListListener listener)
  {
    this.listener = listener;
  }

  @Override
  public void run()
  {
    this.listener.activity.pageStart = this.listener.activity.pageStart + 1;
    new Thread(this.listener.activity.loadTask).start();
  }
}
