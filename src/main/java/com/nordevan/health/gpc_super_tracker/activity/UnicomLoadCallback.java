/*
 * Finishes the first history load when its message arrives: the loading dialog is closed, and a
 * non-null historySet gets the list view wired with empty view, listeners and a new
 * CartHistoryAdapter.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.nordevan.health.gpc_super_tracker.R;
import com.nordevan.health.gpc_super_tracker.adapter.CartHistoryAdapter;
import com.nordevan.health.gpc_super_tracker.view.XListView;

class UnicomLoadCallback
  implements Handler.Callback
{
  final UnicomHistoryListActivity activity;

  UnicomLoadCallback(UnicomHistoryListActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public boolean handleMessage(Message msg)
  {
    // Dismissed before the null check, so the dialog closes on a failed load too.
    this.activity.loadingDialog.dismiss();
    if (this.activity.historySet != null)
    {
      this.activity.listView = (XListView)this.activity.findViewById(R.id.unicom_list);
      View emptyView = this.activity.findViewById(R.id.employeList_Empty);
      this.activity.listView.setEmptyView(emptyView);
      // The refresh and item listeners are attached only here, so pull gestures work only after a
      // successful first load.
      this.activity.listView.setXListViewListener(this.activity.refreshListener);
      this.activity.listView.setOnItemClickListener(this.activity.itemClickListener);
      this.activity.listView.setPullLoadEnable(true);
      this.activity.adapter = new CartHistoryAdapter(this.activity, this.activity.historySet.getRows());
      this.activity.listView.setAdapter(this.activity.adapter);
      this.activity.showActivityToast(this.activity.getResources().getString(R.string.load_complete));
    }
    else
    {
      Log.i(UnicomHistoryListActivity.TAG, "Device list is null!");
    }
    // Returning true marks the message handled.
    return true;
  }
}
