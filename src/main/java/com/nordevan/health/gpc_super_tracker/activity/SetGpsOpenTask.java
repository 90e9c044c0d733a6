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
    String requestGpsToggle(Void avoid[])
    {
        String s = null;

        if(AppConfig.currentDevice == null)
            return null;
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("Serialnumber", AppConfig.currentDevice.getSerialnumber());
        map.put("IsOpen", Boolean.valueOf(!activity.gpsOpen));
        s = MobileServiceClient.postMapForString("SHX007SetGPSOpen", map);
        return s;
    }

    protected void handleGpsToggleResult(String s)
    {
        // the server answers "True", an empty string or a queued-command notice on success
        boolean flag = "True".equals(s) || "".equals(s) || "命令已经加入队列".equals(s);
        if(flag)
        {
            boolean flag1;
            if(!activity.gpsOpen)
                flag1 = true;
            else
                flag1 = false;
            activity.gpsOpen = flag1;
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
        super.onPostExecute(s);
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
