package com.nordevan.health.gpc_super_tracker.activity;

import android.view.View;

import com.nordevan.health.gpc_super_tracker.R;
import com.nordevan.health.gpc_super_tracker.dialog.InputDialog;

class ShowDialogClickListener
  implements View.OnClickListener
{
  final UserListActivity activity;

  ShowDialogClickListener(UserListActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    // Opens InputDialog with the MyDialog style. Whatever text is entered goes to
    // activity.searchCallback.
    new InputDialog(this.activity, R.style.MyDialog, this.activity.searchCallback).show();
  }
}
