package com.nordevan.health.gpc_super_tracker.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class UserItemClickListener
  implements AdapterView.OnItemClickListener
{
  final UserListHandler handler;

  UserItemClickListener(UserListHandler paramUserListHandler)
  {
    this.handler = paramUserListHandler;
  }

  @Override
  public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
	Intent localIntent = new Intent(this.handler.activity, UserInfoActivity.class);
	// The row index is position minus one, e.g. position 3 opens row 2. Rows come from the
	// adapter, so after a search the row tapped is the user opened.
	Serializable localSerializable = (Serializable)this.handler.activity.adapter.getItem(paramInt - 1);
	localIntent.putExtra("user", localSerializable);
    this.handler.activity.startAnimatedActivityReverse(localIntent);
  }
}
