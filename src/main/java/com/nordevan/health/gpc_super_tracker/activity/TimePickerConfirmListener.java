/*
 * Writes the picker's time into the field that opened it: yesterday goes to previousTimeView,
 * today to gpsTimeView. Nothing is reloaded here; the trace changes only when the popup's other
 * button commits both fields.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import android.content.DialogInterface;
import android.view.View;

import com.nordevan.health.gpc_super_tracker.R;

class TimePickerConfirmListener
  implements DialogInterface.OnClickListener
{
  final TimePickerClickListener listener;
  private final View view;

  TimePickerConfirmListener(TimePickerClickListener listener, View view)
  {
    this.listener = listener;
    this.view = view;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    if (this.view.getId() == R.id.id_date_pop_layout_yesterday)
    {
      this.listener.activity.previousTimeView.setText(this.listener.activity.wheelMain.getTime());
    } else if (this.view.getId() == R.id.id_date_pop_layout_today) {
      this.listener.activity.gpsTimeView.setText(this.listener.activity.wheelMain.getTime());
    }
  }
}
