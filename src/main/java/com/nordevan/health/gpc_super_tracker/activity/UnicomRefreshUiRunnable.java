/*
 * On the UI thread, replaces the adapter's rows with the refreshed set and reattaches it; a null
 * result keeps the old rows, and onLoadFinished runs either way.
 */
package com.nordevan.health.gpc_super_tracker.activity;

class UnicomRefreshUiRunnable
  implements Runnable
{
  final UnicomRefreshThread thread;

  UnicomRefreshUiRunnable(UnicomRefreshThread thread)
  {
    this.thread = thread;
  }

  @Override
  public void run()
  {
    if (this.thread.task.listener.activity.historySet != null)
    {

      this.thread.task.listener.activity.adapter.setHistories(this.thread.task.listener.activity.historySet.getRows());

      this.thread.task.listener.activity.listView.setAdapter(this.thread.task.listener.activity.adapter);
    }
    this.thread.task.listener.activity.onLoadFinished();
  }
}
