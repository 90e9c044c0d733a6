/*
 * Asks the server, in the background, to have the current device send one location report, then
 * shows a long toast with the result. The serial number comes from AppConfig.currentDevice, and
 * onPostExecute on the UI thread maps the raw reply to a message.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import android.os.AsyncTask;
import android.widget.Toast;

import com.nordevan.health.gpc_super_tracker.R;
import com.nordevan.health.gpc_super_tracker.common.AppConfig;
import com.nordevan.health.gpc_super_tracker.net.MobileServiceClient;

import java.util.HashMap;
import java.util.Map;

/**
 * 异步请求设备上报一次定位
 */
class Shx606LocationReportTask extends AsyncTask<Void, Void, String> {
	final SHX606DevicveDetailMenuActivity activity;

	Shx606LocationReportTask(SHX606DevicveDetailMenuActivity activity) {
		this.activity = activity;
	}

	protected String doInBackground(Void... params) {
		Map<String, Object> map = new HashMap<>();
		// currentDevice must be set before execute is called, because it is read off the UI
		// thread.
		map.put("Serialnumber", AppConfig.currentDevice.getSerialnumber());
		return MobileServiceClient.postMapForString(
				"SHX007RequestOneSingleLocationReport", map);
	}

	@Override
	protected void onPostExecute(String result) {
		// A reply of True, an empty reply or the fixed queued-command text means success; null or
		// any other reply shows the failure message.
		boolean success = "True".equals(result) || "".equals(result) || "命令已经加入队列".equals(result);
		Toast.makeText(this.activity.getApplicationContext(), success ? R.string.config_sucess : R.string.config_fail,
				Toast.LENGTH_LONG).show();
	}
}
