/*
 * Plain static fields that stay null until assigned; readers such as StartTipsWatcher use whatever
 * value is current.
 */
package com.nordevan.health.gpc_super_tracker.amap;

import com.amap.api.maps.model.LatLng;

/**
 * The user's last location fix and its city code, shared by the map screens.
 */
public class LocationHolder {
	public static LatLng myLocation;
	public static String cityCode;
}
