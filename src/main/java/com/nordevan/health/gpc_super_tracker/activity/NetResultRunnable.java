/*
 * Runs on the UI thread after NetRequestThread's request returns. It draws the radius circle only
 * for SheFang requests, and other request types do nothing here.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import com.amap.api.maps.model.LatLng;

class NetResultRunnable implements Runnable
{
	final NetRequestThread thread;
	private final String requestType;
	private final LatLng location;
	private final int radius;

	NetResultRunnable(NetRequestThread thread, String requestType, LatLng location, int radius)
	{
		this.thread = thread;
		this.requestType = requestType;
		this.location = location;
		this.radius = radius;
	}
	
	public void run()
	{
		if ("SheFang".equals(requestType))
			thread.activity.drawRadiusCircle(location, radius);
	}
}
