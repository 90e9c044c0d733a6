// Stand-in for the AMap SDK (stubs/amap): the look of the my-location dot (not drawn).
package com.amap.api.maps.model;

public class MyLocationStyle {
	/**
	 * Ignored; AMap draws the dot with this icon.
	 */
	public MyLocationStyle myLocationIcon(BitmapDescriptor icon) {
		return this;
	}

	public MyLocationStyle strokeColor(int color) {
		return this;
	}

	public MyLocationStyle strokeWidth(float width) {
		return this;
	}
}
