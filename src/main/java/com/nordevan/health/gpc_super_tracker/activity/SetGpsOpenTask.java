/*
 * Asks the server to switch the current device's GPS to the opposite of activity.gpsOpen. On an
 * accepted reply it flips that flag and updates the sync button and a toast. doInBackground
 * delegates to requestGpsToggle off the main thread. onPostExecute passes the reply to
 * handleGpsToggleResult on the main thread, so the activity is touched only after the request
 * finishes.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import android.os.AsyncTask;
import android.widget.Toast;

import com.nordevan.health.gpc_super_tracker.R;
import com.nordevan.health.gpc_super_tracker.common.AppConfig;
import com.nordevan.health.gpc_super_tracker.net.MobileServiceClient;

import java.util.HashMap;
import java.util.Map;

class SetGpsOpenTask extends AsyncTask<Void, Void, String> {


    final MainActivity activity;

    SetGpsOpenTask(MainActivity mainActivity)
    {
        super();
        this.activity = mainActivity;
    }
    String requestGpsToggle(Void params[])
    {

        if(AppConfig.currentDevice == null)
            return null;
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("Serialnumber", AppConfig.currentDevice.getSerialnumber());
        // The requested state is computed from gpsOpen at request time; the flag itself changes
        // only after an accepted reply.
        map.put("IsOpen", Boolean.valueOf(!activity.gpsOpen));
        return MobileServiceClient.postMapForString("SHX007SetGPSOpen", map);
    }

    protected void handleGpsToggleResult(String result)
    {
        // the server answers "True", an empty string or a queued-command notice on success
        boolean succeeded = "True".equals(result) || "".equals(result) || "命令已经加入队列".equals(result);
        if(succeeded)
        {
            activity.gpsOpen = !activity.gpsOpen;
            if(activity.gpsOpen)
            {
                activity.syncButton.setBackgroundResource(R.drawable.gps_on);
                Toast.makeText(activity, R.string.gps_opened, Toast.LENGTH_LONG).show();

            } else
            {
                activity.syncButton.setBackgroundResource(R.drawable.gps_off);
                Toast.makeText(activity, R.string.gps_closed, Toast.LENGTH_LONG).show();
            }
        }
        super.onPostExecute(result);
    }

	@Override
	protected String doInBackground(Void... params) {
		return requestGpsToggle(params);
	}

	@Override
	protected void onPostExecute(String result) {
		handleGpsToggleResult(result);		
	}
}
