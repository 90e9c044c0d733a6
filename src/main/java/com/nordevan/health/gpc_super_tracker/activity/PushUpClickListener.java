/*
 * Toggles a push-up training session from the single start button. The branch depends on whether
 * the button text equals the literal "训练". On a match, the activity is registered as the
 * proximity-sensor listener at the fastest rate, marked unpaused, given the stop icon and sent a
 * tick one second later. Any other text reverses these steps and calls prepare.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;

import com.nordevan.health.gpc_super_tracker.R;

class PushUpClickListener implements android.view.View.OnClickListener{


    final PushUpActivity activity;
    PushUpClickListener(PushUpActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        switch(v.getId())
        {
        default:
            break;

        case R.id.btn_start: 
            if("训练".equals(activity.actionButton.getText()))
            {
                activity.sensorManager = (SensorManager)activity.getSystemService(Context.SENSOR_SERVICE);
                activity.sensorManager.registerListener(activity, activity.sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY), SensorManager.SENSOR_DELAY_FASTEST);
                activity.paused = false;
                activity.actionButton.setText("\u6682\u505C");
                activity.background = activity.getResources().getDrawable(R.drawable.pub_sport_stop_icon);
                // Bounds come from the drawable's minimum size because setCompoundDrawables uses
                // the bounds already set on it.
                activity.background.setBounds(0, 0, activity.background.getMinimumWidth(), activity.background.getMinimumHeight());
                activity.actionButton.setCompoundDrawables(activity.background, null, null, null);
                // Clearing pending message 1 first keeps only one delayed tick queued.
                activity.handler.removeMessages(1);
                activity.handler.sendEmptyMessageDelayed(1, 1000L);
            } else
            {
                activity.actionButton.setText("\u8BAD\u7EC3");
                activity.background = activity.getResources().getDrawable(R.drawable.pub_sport_start_icon);
                activity.background.setBounds(0, 0, activity.background.getMinimumWidth(), activity.background.getMinimumHeight());
                activity.actionButton.setCompoundDrawables(activity.background, null, null, null);
                activity.paused = true;
                // Relies on sensorManager having been set, which the start branch does.
                activity.sensorManager.unregisterListener(activity);
                activity.prepare();
            }
            break;
        }
    }
}
