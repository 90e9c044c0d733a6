/*
 * Handles the date popup: the yesterday and today fields open a wheel time picker whose confirmed
 * time is written into that field, and any other view commits both fields, closes the popup and
 * reloads the trace.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import android.app.AlertDialog.Builder;
import android.view.View;

import com.nordevan.health.gpc_super_tracker.R;
import com.nordevan.health.gpc_super_tracker.view.date.WheelMain;

class TimePickerClickListener
  implements View.OnClickListener
{
  final WebGoogleMapActivity activity;

  TimePickerClickListener(WebGoogleMapActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View v)
  {
    if ((v.getId() == R.id.id_date_pop_layout_yesterday) || (v.getId() == R.id.id_date_pop_layout_today))
    {
      // A fresh picker is stored on the activity so the confirm listener reads its time.
      this.activity.wheelMain = new WheelMain(this.activity, true);
      Builder builder = new Builder(this.activity).setTitle("选择时间");
      builder.setView(this.activity.wheelMain.getView());
      // The tapped view tells the confirm listener which field to fill.
      builder.setPositiveButton("确定", new TimePickerConfirmListener(this, v));
      builder.setNegativeButton("取消", new TimePickerCancelListener(this));
      builder.show();
    }
    else
    {
      this.activity.previousTime = this.activity.previousTimeView.getText().toString();
      this.activity.gpsTime = this.activity.gpsTimeView.getText().toString();
      this.activity.popupWindow.dismiss();
      this.activity.resetTrace(this.activity.previousTime, this.activity.gpsTime);
    }
  }
}
