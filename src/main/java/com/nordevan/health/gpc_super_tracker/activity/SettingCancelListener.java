package com.nordevan.health.gpc_super_tracker.activity;

import android.content.DialogInterface;

class SettingCancelListener
  implements DialogInterface.OnClickListener
{
  final SettingActivity activity;

  SettingCancelListener(SettingActivity paramSettingActivity)
  {
    this.activity = paramSettingActivity;
  }

  /**
   * Does nothing. The dialog still closes because AlertDialog buttons dismiss it.
   */
  @Override
  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
  }
}
