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

  UnicomLoadCallback(UnicomHistoryListActivity paramUnicomHistoryListActivity)
  {
    this.activity = paramUnicomHistoryListActivity;
  }

  @Override
  public boolean handleMessage(Message paramMessage)
  {
    // The dialog closes whether or not data arrived.
    this.activity.loadingDialog.dismiss();
    if (this.activity.historySet != null)
    {
      // listView, its listeners and the adapter are set up only here. Refresh and load-more later
      // use activity.listView and activity.adapter.
      XListView localXListView1 = (XListView)this.activity.findViewById(R.id.unicom_list);
      UnicomHistoryListActivity localUnicomHistoryListActivity = this.activity;
      localUnicomHistoryListActivity.listView = localXListView1;
      View localView = this.activity.findViewById(R.id.employeList_Empty);
      this.activity.listView.setEmptyView(localView);
      this.activity.listView.setXListViewListener(this.activity.refreshListener);
      this.activity.listView.setOnItemClickListener(this.activity.itemClickListener);
      this.activity.listView.setPullLoadEnable(true);
      CartHistoryAdapter localCartHistoryAdapter = new CartHistoryAdapter(this.activity, this.activity.historySet.getRows());
      this.activity.adapter = localCartHistoryAdapter;
      XListView localXListView2 = this.activity.listView;
      localCartHistoryAdapter = this.activity.adapter;
      localXListView2.setAdapter(localCartHistoryAdapter);
      String str = this.activity.getResources().getString(R.string.load_complete);
      this.activity.showActivityToast(str);
    }
    else
    {
      String tag = UnicomHistoryListActivity.TAG;
      // No list setup happens on this path.
      Log.i(tag, "Device list is null!");
    }
    // Returning true marks the message as handled.
    return true;
  }
}
