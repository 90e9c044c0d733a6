package com.nordevan.health.gpc_super_tracker.activity;

import android.view.View;
import android.widget.AdapterView;

class UnicomItemClickListener
  implements AdapterView.OnItemClickListener
{
  final UnicomHistoryListActivity activity;

  UnicomItemClickListener(UnicomHistoryListActivity paramUnicomHistoryListActivity)
  {
    this.activity = paramUnicomHistoryListActivity;
  }

  /**
   * Taps on list rows do nothing.
   */
  @Override
  public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
  }
}
