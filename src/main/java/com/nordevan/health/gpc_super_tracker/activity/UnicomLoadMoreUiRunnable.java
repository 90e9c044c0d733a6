/*
 * Runs on the UI thread with the longer list: the adapter's rows are replaced, a toast says no
 * more data when the row count did not grow, and onLoadFinished always runs.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import android.widget.Toast;

import com.nordevan.health.gpc_super_tracker.R;

class UnicomLoadMoreUiRunnable
  implements Runnable
{
  final UnicomLoadMoreThread thread;

  UnicomLoadMoreUiRunnable(UnicomLoadMoreThread thread)
  {
    this.thread = thread;
  }

  @Override
  public void run()
  {
    if (this.thread.runnable.listener.activity.historySet != null)
    {
      // Taken before replacement: since the whole list is refetched, 20 rows before and 20 after
      // means nothing new came back.
      this.thread.runnable.listener.activity.lastRowCount = this.thread.runnable.listener.activity.adapter.getCount();
      this.thread.runnable.listener.activity.adapter.setHistories(this.thread.runnable.listener.activity.historySet.getRows());
      this.thread.runnable.listener.activity.adapter.notifyDataSetChanged();
      this.thread.runnable.listener.activity.listView.setAdapter(this.thread.runnable.listener.activity.adapter);
      // same row count as before: nothing more was loaded
      if ((this.thread.runnable.listener.activity.historySet.getRows() != null) && (this.thread.runnable.listener.activity.lastRowCount == this.thread.runnable.listener.activity.historySet.getRows().size()))
      {
        String message = this.thread.runnable.listener.activity.getResources().getString(R.string.no_more_data);
        Toast.makeText(this.thread.runnable.listener.activity.getApplicationContext(), message, Toast.LENGTH_LONG).show();
      }
    }
    // Called on a null result too, so the loading state still ends.
    this.thread.runnable.listener.activity.onLoadFinished();
  }
}
