/*
 * Posted after a pull-to-refresh; starts UnicomRefreshThread only when the activity has a device,
 * otherwise does nothing.
 */
package com.nordevan.health.gpc_super_tracker.activity;

class UnicomRefreshRunnable
  implements Runnable
{
  final UnicomHistoryListener listener;

  UnicomRefreshRunnable(UnicomHistoryListener listener)
  {
    this.listener = listener;
  }

  @Override
  public void run()
  {
    if (this.listener.activity.device != null)
    {
      new UnicomRefreshThread(this).start();
    }
  }
}
