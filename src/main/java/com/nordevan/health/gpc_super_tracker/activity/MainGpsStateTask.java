/*
 * AsyncTask that reads the current device's GPS state. loadDevice runs on the worker thread and
 * posts the device's serial number to GetDeviceDetial. onPostExecute copies the config's GPS flag
 * into MainActivity.gpsOpen and AppConfig.gpsOpen, then styles syncButton and shows a toast.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import android.os.AsyncTask;
import android.widget.Toast;

import com.nordevan.health.gpc_super_tracker.R;
import com.nordevan.health.gpc_super_tracker.common.AppConfig;
import com.nordevan.health.gpc_super_tracker.entity.Device;
import com.nordevan.health.gpc_super_tracker.net.MobileServiceClient;

import java.util.HashMap;
import java.util.Map;

class MainGpsStateTask extends AsyncTask<Void, Void, Device> {


    final MainActivity activity;



    MainGpsStateTask(MainActivity mainActivity)
    {
        super();
        this.activity = mainActivity;
    }
    Device loadDevice(Void params[])
    {

        // With no current device no request is sent, and onPostExecute receives null.
        if(AppConfig.currentDevice == null) {
        	return null;
        }
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("SerialNumber", AppConfig.currentDevice.getSerialnumber());
        return MobileServiceClient.postMapForObject("GetDeviceDetial", map, Device.class);

    }

    @Override
    protected void onPostExecute(Device device)
    {
        // A null device or config keeps the old gpsOpen value, and the button and toast below
        // still reflect that value.
        if(device != null && device.getSHX007Device_Config() != null)
        {
            activity.gpsOpen = device.getSHX007Device_Config().getGPSState();
            AppConfig.gpsOpen = activity.gpsOpen;
        }
        // Runs in every case, so a GPS toast appears even when nothing was fetched.
        if(activity.gpsOpen)
        {
            activity.syncButton.setBackgroundResource(R.drawable.gps_on);
            Toast.makeText(activity, R.string.gps_opened, Toast.LENGTH_LONG).show();

        } else
        {
            activity.syncButton.setBackgroundResource(R.drawable.gps_off);
            Toast.makeText(activity, R.string.gps_closed, Toast.LENGTH_LONG).show();
        }
        super.onPostExecute(device);
    }

	@Override
	protected Device doInBackground(Void... params) {		
		return loadDevice(params);
	}
}
