package com.nordevan.health.gpc_super_tracker.activity;

import android.hardware.SensorManager;
import android.view.View;

class SitUpClickListener
  implements View.OnClickListener
{
  final SitUpActivity activity;

  SitUpClickListener(SitUpActivity paramSitUpActivity)
  {
    this.activity = paramSitUpActivity;
  }

  @Override
  public void onClick(View paramView)
  {
    // Only the action button is handled. Its label text doubles as the running or paused state.
    switch (paramView.getId())
    {
    case 2131362142:
      // The label 训练 means counting is stopped, so this click starts it.
      if ("训练".equals(this.activity.actionButton.getText()))
      {
        this.activity.sensorManager = ((SensorManager)this.activity.getSystemService("sensor"));
        this.activity.sensorManager.registerListener(this.activity, this.activity.sensorManager.getDefaultSensor(3), 2);
        this.activity.paused = false;
        this.activity.actionButton.setText("暂停");
        this.activity.backgroundDrawable = this.activity.getResources().getDrawable(2130837657);
        // setCompoundDrawables draws nothing unless bounds are set first.
        this.activity.backgroundDrawable.setBounds(0, 0, this.activity.backgroundDrawable.getMinimumWidth(), this.activity.backgroundDrawable.getMinimumHeight());
        this.activity.actionButton.setCompoundDrawables(this.activity.backgroundDrawable, null, null, null);
        // Clearing before scheduling keeps at most one message 1 pending.
        this.activity.handler.removeMessages(1);
        this.activity.handler.sendEmptyMessageDelayed(1, 1000L);
        break;
      }
      // Any other label pauses: the icon is swapped back, and paused is set and the sensor
      // released before onCountUpdate.
      this.activity.actionButton.setText("训练");
      this.activity.backgroundDrawable = this.activity.getResources().getDrawable(2130837656);
      this.activity.backgroundDrawable.setBounds(0, 0, this.activity.backgroundDrawable.getMinimumWidth(), this.activity.backgroundDrawable.getMinimumHeight());
      this.activity.actionButton.setCompoundDrawables(this.activity.backgroundDrawable, null, null, null);
      this.activity.paused = true;
      this.activity.sensorManager.unregisterListener(this.activity);
      this.activity.onCountUpdate();
      break;
    default:
      break;
    }
  }
}
