/*
 * Posts a command to the mobile service off the UI thread and logs the raw reply under the request
 * type as tag. It then hands the request type, location and radius to NetResultRunnable on the UI
 * thread.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import android.util.Log;

import com.amap.api.maps.model.LatLng;
import com.nordevan.health.gpc_super_tracker.net.MobileServiceClient;

import java.util.Map;

class NetRequestThread extends Thread
{
	final GaodeMapActivity activity;
	private final String requestType;
	private final Map params;
	private final LatLng location;
	private final int radius;

	NetRequestThread(GaodeMapActivity activity, String requestType, Map params, LatLng location, int radius)
	{
		this.activity = activity;
		this.requestType = requestType;
		this.params = params;
		this.location = location;
		this.radius = radius;
	}

	public void run() 
	{
		String result = MobileServiceClient.postMapForString(requestType, params);
		Log.d(requestType, "result=" + result);
		// The reply itself is not passed on; only the original arguments reach the UI step.
		activity.runOnUiThread(new NetResultRunnable(this, requestType, location, radius));
	}
}
