/*
 * Negative-button listener for the time picker; it does nothing, so cancelling leaves both time
 * fields as they were.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import android.content.DialogInterface;

class TimePickerCancelListener
  implements DialogInterface.OnClickListener
{
  final TimePickerClickListener listener;

  TimePickerCancelListener(TimePickerClickListener listener)
  {
    this.listener = listener;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
  }
}
