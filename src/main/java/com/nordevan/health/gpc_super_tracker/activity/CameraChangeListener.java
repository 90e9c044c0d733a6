/*
 * Keeps GaodeMapActivity's zoomLevel in step with the map camera, writing the current zoom both
 * while the camera moves and when it settles, so the latest zoom can be read at any time.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.CameraPosition;

class CameraChangeListener implements AMap.OnCameraChangeListener
{
	final GaodeMapActivity activity;
	
	CameraChangeListener(GaodeMapActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onCameraChange(CameraPosition position) 
	{
		activity.zoomLevel = position.zoom;
	}	
	
	@Override
	public void onCameraChangeFinish(CameraPosition position)
	{
		activity.zoomLevel = position.zoom;
	}
}
