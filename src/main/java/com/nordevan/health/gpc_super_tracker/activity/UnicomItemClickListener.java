/*
 * Item-click listener for the history list; onItemClick is empty, so tapping a row does nothing.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import android.view.View;
import android.widget.AdapterView;

class UnicomItemClickListener
  implements AdapterView.OnItemClickListener
{
  final UnicomHistoryListActivity activity;

  UnicomItemClickListener(UnicomHistoryListActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
  }
}
