/*
 * Applies pedometer readings to PedometerActivity's fields and text views on this handler's
 * thread. Codes 1 to 5 carry step count, count, distance, speed and total in arg1, as
 * PedometerStepCallback sends them. Distance and speed arrive as thousandths and are divided back
 * here.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import android.os.Handler;
import android.os.Message;

class PedometerHandler extends Handler {


    final PedometerActivity activity;
    PedometerHandler(PedometerActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg)
    {
        switch(msg.what)
        {
        case 1:
            activity.stepCount = msg.arg1;
            activity.stepView.setText("" + activity.stepCount);
            break;

        case 2:
            activity.count = msg.arg1;
            // Counts of zero or less are shown as "0".
            if(activity.count <= 0)
                activity.countView.setText("0");
            else
                activity.countView.setText("" + activity.count);
            break;

        case 3:
            // float values arrive scaled by 1000 in arg1
            activity.distanceValue = (float)msg.arg1 / 1000F;
            // Non-positive distances show "0". Otherwise adding 0.000001 keeps enough digits for
            // the cut: arg1 1500 gives 1.5, printed "1.500001", shown as "1.500".
            if(activity.distanceValue <= 0.0F)
                activity.distanceView.setText("0");
            else
                activity.distanceView.setText(("" + (activity.distanceValue + 0.000001F)).substring(0, 5));
            break;

        case 4:
            // Speed keeps four characters: arg1 2500 becomes 2.5, then "2.500001", shown as
            // "2.50".
            activity.speedValue = (float)msg.arg1 / 1000F;
            if(activity.speedValue <= 0.0F)
                activity.speedView.setText("0");
            else
                activity.speedView.setText(("" + (activity.speedValue + 0.000001F)).substring(0, 4));
            break;

        case 5:
            activity.total = msg.arg1;
            if(activity.total <= 0)
                activity.totalView.setText("0");
            else
                activity.totalView.setText("" + activity.total);
            break;

        default:
            super.handleMessage(msg);
            break;
        }
    }
}
