package com.nordevan.health.gpc_super_tracker.activity;

class UserRefreshRunnable
  implements Runnable
{
  final UserListListener listener;

  UserRefreshRunnable(UserListListener paramUserListListener)
  {
    this.listener = paramUserListListener;
  }

  @Override
  public void run()
  {
    // pageStart is unchanged, so the same number of rows is requested again.
    Thread localThread = new Thread(this.listener.activity.loadTask);
    localThread.start();
  }
}
