package com.nordevan.health.gpc_super_tracker.activity;

class UnicomRefreshRunnable
  implements Runnable
{
  final UnicomHistoryListener listener;

  UnicomRefreshRunnable(UnicomHistoryListener paramUnicomHistoryListener)
  {
    this.listener = paramUnicomHistoryListener;
  }

  @Override
  public void run()
  {
    // With no device, nothing is fetched and onLoadFinished is not called.
    if (this.listener.activity.device != null)
    {
      Thread localThread = new UnicomRefreshThread(this);
      localThread.start();
    }
  }
}
