// Stand-in for the AMap SDK (stubs/amap): a camera move, to a position and zoom or onto a box.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdate {
	private final CameraPosition position;

	CameraUpdate(LatLng target, float zoom) {
		this.position = new CameraPosition(target, zoom);
	}

	CameraUpdate(LatLngBounds bounds) {
		double span = Math.max(bounds.northeast.latitude - bounds.southwest.latitude,
				bounds.northeast.longitude - bounds.southwest.longitude);
		// Zoom ignores the view size, unlike AMap: it is log2(360/span), held to 3..17, so a span
		// of 1 degree gives about 8.49.
		float zoom = span <= 0 ? 17 : (float) Math.max(3, Math.min(17, Math.log(360 / span) / Math.log(2)));
		this.position = new CameraPosition(new LatLng(
				(bounds.northeast.latitude + bounds.southwest.latitude) / 2,
				(bounds.northeast.longitude + bounds.southwest.longitude) / 2), zoom);
	}

	CameraPosition position() {
		return position;
	}
}
