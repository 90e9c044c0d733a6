/*
 * Runnable for a worker thread. It asks the AMap route service for routes between a fixed start
 * and end, stores them in GaodeMapActivity.routes, and reports to routeHandler with what 2002 on
 * success or 2004 on an AMapException.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import android.os.Message;

import com.amap.api.search.core.AMapException;
import com.amap.api.search.route.Route;

/**
 * Calculates routes between two points in the background and notifies routeHandler.
 */
class DeviceRouteCalculateTask implements Runnable
{
	final GaodeMapActivity activity;
	/**
	 * Start and end of the route, fixed at construction; every run uses the same pair.
	 */
	private final Route.FromAndTo fromAndTo;

	DeviceRouteCalculateTask(GaodeMapActivity activity, Route.FromAndTo fromAndTo)
	{
		this.activity = activity;
		this.fromAndTo = fromAndTo;
	}

	public void run() 
	{
		try 
		{
			// routes is assigned even when empty, so a previous result is replaced.
			activity.routes = Route.calculateRoute(activity, fromAndTo, 10);

			// With no routes, no message is sent at all, so the UI receives neither 2002 nor an
			// error.
			if ((activity.routes == null) || (activity.routes.size() <= 0))
				return;
			
			// Message.obtain sets routeHandler as the target, so the 2002 message carries no
			// payload and the result travels only through activity.routes.
			activity.routeHandler.sendMessage(Message.obtain(activity.routeHandler, 2002));
		}
		catch (AMapException e) 
		{
			// Errors post 2004 with the error text as obj, the same code the POI searches use.
			Message msg = new Message();
			msg.what = 2004;
			msg.obj = e.getErrorMessage();
			activity.routeHandler.sendMessage(msg);
		}
	}
}
