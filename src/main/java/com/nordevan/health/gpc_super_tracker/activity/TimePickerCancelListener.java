package com.nordevan.health.gpc_super_tracker.activity;

import android.content.DialogInterface;

class TimePickerCancelListener
  implements DialogInterface.OnClickListener
{
  final TimePickerClickListener listener;

  TimePickerCancelListener(TimePickerClickListener paramTimePickerClickListener)
  {
    this.listener = paramTimePickerClickListener;
  }

  /**
   * Leaves both time fields unchanged. The dialog closes on its own.
   */
  @Override
  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
  }
}
