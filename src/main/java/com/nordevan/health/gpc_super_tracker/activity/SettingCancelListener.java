/*
 * Negative-button listener that does nothing, so choosing it only closes the dialog and clears
 * nothing.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import android.content.DialogInterface;

class SettingCancelListener
  implements DialogInterface.OnClickListener
{
  final SettingActivity activity;

  SettingCancelListener(SettingActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
  }
}
