// Stand-in for the AMap SDK (stubs/amap): a reverse geocoding request.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class RegeocodeQuery {
	final LatLonPoint point;

	/**
	 * Ignores radius and type; AMap searches within the radius.
	 */
	public RegeocodeQuery(LatLonPoint point, float radius, String type) {
		this.point = point;
	}
}
