/*
 * Posted after a load-more gesture; starts UnicomLoadMoreThread only when the activity has a
 * device, otherwise does nothing.
 */
package com.nordevan.health.gpc_super_tracker.activity;

class UnicomLoadMoreRunnable
  implements Runnable
{
  final UnicomHistoryListener listener;

  UnicomLoadMoreRunnable(UnicomHistoryListener listener)
  {
    this.listener = listener;
  }

  @Override
  public void run()
  {
    if (this.listener.activity.device != null)
    {
      new UnicomLoadMoreThread(this).start();
    }
  }
}
