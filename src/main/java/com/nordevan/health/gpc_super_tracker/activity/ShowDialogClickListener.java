package com.nordevan.health.gpc_super_tracker.activity;

import android.view.View;

import com.nordevan.health.gpc_super_tracker.R;
import com.nordevan.health.gpc_super_tracker.common.StringCallback;
import com.nordevan.health.gpc_super_tracker.dialog.InputDialog;

class ShowDialogClickListener
  implements View.OnClickListener
{
  final UserListActivity activity;

  ShowDialogClickListener(UserListActivity paramUserListActivity)
  {
    this.activity = paramUserListActivity;
  }

  @Override
  public void onClick(View paramView)
  {
    // Opens InputDialog with this resource id. Whatever text is entered goes to
    // activity.searchCallback.
    int i = R.style.MyDialog;
    UserListActivity localUserListActivity2 = this.activity;
    Object localObject = this.activity.searchCallback;
    localObject = new InputDialog(localUserListActivity2, i, (StringCallback) localObject);
    ((InputDialog)localObject).show();
  }
}
