package com.nordevan.health.gpc_super_tracker.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class UserItemClickListener
  implements AdapterView.OnItemClickListener
{
  final UserListHandler handler;

  UserItemClickListener(UserListHandler handler)
  {
    this.handler = handler;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
	Intent intent = new Intent(this.handler.activity, UserInfoActivity.class);
	// The row index is position minus one, e.g. position 3 opens row 2. Rows come from the
	// adapter, so after a search the row tapped is the user opened.
	Serializable user = (Serializable)this.handler.activity.adapter.getItem(position - 1);
	intent.putExtra("user", user);
    this.handler.activity.startAnimatedActivityReverse(intent);
  }
}
