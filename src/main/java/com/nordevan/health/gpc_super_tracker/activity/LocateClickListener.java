/*
 * Sends a command for AppConfig.currentDevice when a map button is clicked. The radius button
 * draws a circle around the device and posts SheFang, and any other button refreshes the map and
 * posts CheFang. Nothing happens when no device is current.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import android.view.View;

import com.amap.api.maps.model.LatLng;
import com.nordevan.health.gpc_super_tracker.R;
import com.nordevan.health.gpc_super_tracker.common.AppConfig;
import com.nordevan.health.gpc_super_tracker.net.MobileServiceClient;

import java.util.HashMap;
import java.util.Map;

class LocateClickListener implements View.OnClickListener 
{
	final GaodeMapActivity activity;
	
	/**
	 * Circle radius: it starts at 1000 and keeps the last value taken from selectedDevice.
	 */
	int radius;
	
	LocateClickListener(GaodeMapActivity activity)
	{
		this.activity = activity;
		this.radius = 1000;
	}
	
	public void onClick(View v) 
	{
		Map params = new HashMap();
		
		if (AppConfig.currentDevice != null)
		{
			params.put("Serialnumber", AppConfig.currentDevice.getSerialnumber());
			params.put("Type", "0");
			params.put("width", "0");
		
			if (activity.deviceMarker != null && activity.deviceMarker.isInfoWindowShown())
				activity.deviceMarker.hideInfoWindow();
			
			String requestType = "CheFang";
			if (v.getId() == R.id.radius_button) 
			{
				requestType="SheFang";
				LatLng latlng = new LatLng(AppConfig.currentDevice.getOffsetLat(), AppConfig.currentDevice.getOffsetLng());
				if (activity.selectedDevice!=null)
					radius = activity.selectedDevice.getGF_Width()==0?1000:activity.selectedDevice.getGF_Width();
				activity.drawRadiusCircle(latlng, radius);
			}
			else
			{
				activity.refreshMap();
			}
			
			MobileServiceClient.postMapForString(requestType, params);
		}
	}
}
