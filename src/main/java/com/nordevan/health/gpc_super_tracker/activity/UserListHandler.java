/*
 * Finishes a user-list load on the handler's thread: it closes the loading dialog if shown, and
 * with rows present rebuilds the list view's adapter and listeners; a null userSet only stops the
 * list's refresh and load-more indicators.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.nordevan.health.gpc_super_tracker.R;
import com.nordevan.health.gpc_super_tracker.adapter.UserAdapter;
import com.nordevan.health.gpc_super_tracker.view.XListView;

class UserListHandler extends Handler
{
  final UserListActivity activity;

  UserListHandler(UserListActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void handleMessage(Message msg)
  {
    // Checked first because the dialog may be absent or already closed.
    if ((this.activity.loadingDialog != null) && (this.activity.loadingDialog.isShowing()))
      this.activity.loadingDialog.dismiss();
    if (this.activity.userSet != null)
    {
    	// Missing rows leave the list view and adapter as they were; no rows show an empty list.
    	if ( this.activity.userSet.getRows() != null) {
	      this.activity.listView = (XListView)this.activity.findViewById(R.id.user_list_view);
	      View emptyView = this.activity.findViewById(R.id.employeList_Empty);
	      this.activity.listView.setEmptyView(emptyView);
	      this.activity.listView.setXListViewListener(this.activity.refreshListener);
	      this.activity.listView.setPullLoadEnable(true);
	      // A new adapter holds every loaded row, so a search filter set earlier is not kept after
	      // a reload.
	      this.activity.adapter = new UserAdapter(this.activity);
	      this.activity.adapter.setUsers(this.activity.userSet.getRows());
	      this.activity.listView.setAdapter(this.activity.adapter);
	      this.activity.onLoadFinished();
	      // The click listener reads activity.adapter, so it follows the adapter set just above.
	      this.activity.listView.setOnItemClickListener(new UserItemClickListener(this));
    	}
    }
    else if (this.activity.listView != null)
    {
      // A failed refresh or load-more still ends its indicator, so the list can be pulled again.
      this.activity.listView.stopRefresh();
      this.activity.listView.stopLoadMore();
    }
    super.handleMessage(msg);
  }
}
