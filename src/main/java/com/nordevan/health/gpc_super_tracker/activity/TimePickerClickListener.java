package com.nordevan.health.gpc_super_tracker.activity;

import android.app.AlertDialog.Builder;
import android.content.DialogInterface;
import android.view.View;

import com.nordevan.health.gpc_super_tracker.R;
import com.nordevan.health.gpc_super_tracker.view.date.WheelMain;

/**
 * The two time fields open a wheel picker. Any other clicked view applies both times and resets
 * the trace.
 */
class TimePickerClickListener
  implements View.OnClickListener
{
  final WebGoogleMapActivity activity;

  TimePickerClickListener(WebGoogleMapActivity paramWebGoogleMapActivity)
  {
    this.activity = paramWebGoogleMapActivity;
  }

  @Override
  public void onClick(View paramView)
  {
    if ((paramView.getId() == R.id.id_date_pop_layout_yesterday) || (paramView.getId() == R.id.id_date_pop_layout_today))
    {
      WebGoogleMapActivity localWebGoogleMapActivity1 = this.activity;
      // A new WheelMain is made for each dialog. The confirm listener reads activity.wheelMain, so
      // this assignment must come first.
      WheelMain localWheelMain = new WheelMain(this.activity, true);
      localWebGoogleMapActivity1.wheelMain = localWheelMain;
      Object localObject1 = "选择时间";
      Object localObject2 = new Builder(this.activity).setTitle((CharSequence) localObject1);
      Object localObject3 = this.activity.wheelMain.getView();
      ((Builder) localObject2).setView((View) localObject3);
      localObject1 = "确定";
      // The clicked view is passed so the confirm step knows which field to fill.
      localObject3 = new TimePickerConfirmListener(this, paramView);
      ((Builder) localObject2).setPositiveButton((CharSequence) localObject1, (DialogInterface.OnClickListener) localObject3);
      localObject1 = "取消";
      localObject3 = new TimePickerCancelListener(this);
      ((Builder) localObject2).setNegativeButton((CharSequence) localObject1, (DialogInterface.OnClickListener) localObject3);
      ((Builder) localObject2).show();
    }
    else
    {
      WebGoogleMapActivity localWebGoogleMapActivity2 = this.activity;
      // Times are read back from the text views, so only confirmed picks take effect.
      String str = this.activity.previousTimeView.getText().toString();
      localWebGoogleMapActivity2.previousTime = str;
      localWebGoogleMapActivity2 = this.activity;
      str = this.activity.gpsTimeView.getText().toString();
      localWebGoogleMapActivity2.gpsTime = str;
      this.activity.popupWindow.dismiss();
      localWebGoogleMapActivity2 = this.activity;
      str = this.activity.previousTime;
      String str2 = this.activity.gpsTime;
      // popupWindow is closed before resetTrace runs.
      localWebGoogleMapActivity2.resetTrace(str, str2);
    }
  }
}
