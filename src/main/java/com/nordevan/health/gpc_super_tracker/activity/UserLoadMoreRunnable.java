package com.nordevan.health.gpc_super_tracker.activity;

class UserLoadMoreRunnable
  implements Runnable
{
  final UserListListener listener;

  UserLoadMoreRunnable(UserListListener paramUserListListener)
  {
    this.listener = paramUserListListener;
  }

  @Override
  public void run()
  {
    UserListActivity localUserListActivity = this.listener.activity;
    // Raised first so loadTask asks for one more page, e.g. from 2 to 3 pages.
    int i = this.listener.activity.pageStart + 1;
    localUserListActivity.pageStart = i;
    Thread localThread = new Thread(this.listener.activity.loadTask);
    localThread.start();
  }
}
