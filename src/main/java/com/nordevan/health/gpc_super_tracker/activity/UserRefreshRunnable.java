/*
 * Reruns loadTask on a new thread with pageStart unchanged, so the same row count is refetched.
 */
package com.nordevan.health.gpc_super_tracker.activity;

class UserRefreshRunnable
  implements Runnable
{
  final UserListListener listener;

  UserRefreshRunnable(UserListListener listener)
  {
    this.listener = listener;
  }

  @Override
  public void run()
  {
    new Thread(this.listener.activity.loadTask).start();
  }
}
