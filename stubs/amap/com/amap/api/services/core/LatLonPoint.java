// Stand-in for the AMap SDK (stubs/amap): a point of the newer services API, the same point as the
// old search API's.
package com.amap.api.services.core;

public class LatLonPoint extends com.amap.api.search.core.LatLonPoint {

	public LatLonPoint(double latitude, double longitude) {
		super(latitude, longitude);
	}
}
