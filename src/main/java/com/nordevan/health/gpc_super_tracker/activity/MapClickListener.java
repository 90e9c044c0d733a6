/*
 * Closes the device marker's info window when the map is tapped. Taps with no marker or no open
 * window do nothing.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;

class MapClickListener implements AMap.OnMapClickListener
{
	final GaodeMapActivity activity;
	
	MapClickListener(GaodeMapActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onMapClick(LatLng latlng)
	{
		if ((activity.deviceMarker != null) && (activity.deviceMarker.isInfoWindowShown()))
			activity.deviceMarker.hideInfoWindow();
	}
}
