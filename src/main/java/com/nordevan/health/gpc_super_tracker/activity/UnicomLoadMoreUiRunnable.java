package com.nordevan.health.gpc_super_tracker.activity;

import android.widget.Toast;

import com.nordevan.health.gpc_super_tracker.R;
import com.nordevan.health.gpc_super_tracker.adapter.CartHistoryAdapter;
import com.nordevan.health.gpc_super_tracker.view.XListView;

/**
 * Applies a load-more result on the UI thread and shows a toast when the row count did not grow.
 */
class UnicomLoadMoreUiRunnable
  implements Runnable
{
  final UnicomLoadMoreThread thread;

  UnicomLoadMoreUiRunnable(UnicomLoadMoreThread paramUnicomLoadMoreThread)
  {
    this.thread = paramUnicomLoadMoreThread;
  }

  @Override
  public void run()
  {
    // With a null result the list is untouched, but onLoadFinished is still called.
    if (this.thread.runnable.listener.activity.historySet != null)
    {
      CartHistoryAdapter localCartHistoryAdapter = this.thread.runnable.listener.activity.adapter;
      this.thread.runnable.listener.activity.lastRowCount = localCartHistoryAdapter.getCount();
      // setHistories gets the whole result, since the request covered every page so far.
      localCartHistoryAdapter.setHistories(this.thread.runnable.listener.activity.historySet.getRows());
      this.thread.runnable.listener.activity.adapter.notifyDataSetChanged();
      XListView localXListView = this.thread.runnable.listener.activity.listView;
      localXListView.setAdapter(this.thread.runnable.listener.activity.adapter);
      // same row count as before: nothing more was loaded
      if ((this.thread.runnable.listener.activity.historySet.getRows() != null) && (this.thread.runnable.listener.activity.lastRowCount == this.thread.runnable.listener.activity.historySet.getRows().size()))
      {
        // Shown only when the count equals lastRowCount. A null row list skips the check.
        String str = this.thread.runnable.listener.activity.getResources().getString(R.string.no_more_data);
        Toast.makeText(this.thread.runnable.listener.activity.getApplicationContext(), str, Toast.LENGTH_LONG).show();
      }
    }
    this.thread.runnable.listener.activity.onLoadFinished();
  }
}
