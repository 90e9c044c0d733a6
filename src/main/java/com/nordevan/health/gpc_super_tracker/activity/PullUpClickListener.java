/*
 * Toggles a pull-up training session from the single start button. The branch depends on whether
 * the button text equals the literal "训练". On a match, the activity is registered as the
 * accelerometer listener at the fastest rate, marked unpaused, relabelled with the stop icon and
 * sent a refresh tick one second later. Any other text reverses these steps and calls
 * onStepUpdate.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;

import com.nordevan.health.gpc_super_tracker.R;

class PullUpClickListener implements android.view.View.OnClickListener {


    final PullUpActivity activity;
    PullUpClickListener(PullUpActivity activity)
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
                activity.sensorManager.registerListener(activity, activity.sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_FASTEST);
                activity.paused = false;
                activity.actionButton.setText("\u6682\u505C");
                activity.backgroundDrawable = activity.getResources().getDrawable(R.drawable.pub_sport_stop_icon);
                // setCompoundDrawables draws with the drawable's existing bounds. They are set
                // from its minimum size first, or the icon would have empty bounds.
                activity.backgroundDrawable.setBounds(0, 0, activity.backgroundDrawable.getMinimumWidth(), activity.backgroundDrawable.getMinimumHeight());
                activity.actionButton.setCompoundDrawables(activity.backgroundDrawable, null, null, null);
                // Removing any pending message 1 first leaves at most one queued tick, even after
                // repeated starts.
                activity.refreshHandler.removeMessages(1);
                activity.refreshHandler.sendEmptyMessageDelayed(1, 1000L);
            } else
            {
                activity.actionButton.setText("\u8BAD\u7EC3");
                activity.backgroundDrawable = activity.getResources().getDrawable(R.drawable.pub_sport_start_icon);
                activity.backgroundDrawable.setBounds(0, 0, activity.backgroundDrawable.getMinimumWidth(), activity.backgroundDrawable.getMinimumHeight());
                activity.actionButton.setCompoundDrawables(activity.backgroundDrawable, null, null, null);
                activity.paused = true;
                // This relies on sensorManager having been assigned, which the start branch does.
                activity.sensorManager.unregisterListener(activity);
                activity.onStepUpdate();
            }
            break;
        }
    }
}
