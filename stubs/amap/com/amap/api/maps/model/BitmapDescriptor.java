// Stand-in for the AMap SDK (stubs/amap): a marker icon, kept as its drawable id (0 for a bitmap
// or the default icon).
package com.amap.api.maps.model;

public final class BitmapDescriptor {
	final int resourceId;

	BitmapDescriptor(int resourceId) {
		this.resourceId = resourceId;
	}
}
