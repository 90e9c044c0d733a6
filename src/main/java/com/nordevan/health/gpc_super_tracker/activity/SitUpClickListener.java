/*
 * Toggles sit-up training from the start button, using the button's own label as the state: "训练"
 * starts by registering the activity for orientation-sensor updates at UI rate and scheduling
 * message 1 one second ahead, and any other label pauses.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;

import com.nordevan.health.gpc_super_tracker.R;

class SitUpClickListener
  implements View.OnClickListener
{
  final SitUpActivity activity;

  SitUpClickListener(SitUpActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View v)
  {
    switch (v.getId())
    {
    case R.id.btn_start:
      if ("训练".equals(this.activity.actionButton.getText()))
      {
        // Kept on the activity because the pause branch unregisters through this field, so pausing
        // needs an earlier start.
        this.activity.sensorManager = ((SensorManager)this.activity.getSystemService(Context.SENSOR_SERVICE));
        this.activity.sensorManager.registerListener(this.activity, this.activity.sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION), SensorManager.SENSOR_DELAY_UI);
        this.activity.paused = false;
        this.activity.actionButton.setText("暂停");
        this.activity.backgroundDrawable = this.activity.getResources().getDrawable(R.drawable.pub_sport_stop_icon);
        // setCompoundDrawables draws by the drawable's bounds, so without setBounds the icon would
        // not show.
        this.activity.backgroundDrawable.setBounds(0, 0, this.activity.backgroundDrawable.getMinimumWidth(), this.activity.backgroundDrawable.getMinimumHeight());
        this.activity.actionButton.setCompoundDrawables(this.activity.backgroundDrawable, null, null, null);
        // Dropping any pending message 1 first keeps a single tick queued even if start is pressed
        // again.
        this.activity.handler.removeMessages(1);
        this.activity.handler.sendEmptyMessageDelayed(1, 1000L);
        // Without this break the start path would fall into the pause code.
        break;
      }
      // Any other label pauses: the icon is swapped back, and paused is set and the sensor
      // released before onCountUpdate.
      this.activity.actionButton.setText("训练");
      this.activity.backgroundDrawable = this.activity.getResources().getDrawable(R.drawable.pub_sport_start_icon);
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
