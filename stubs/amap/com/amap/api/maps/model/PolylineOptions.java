// Stand-in for the AMap SDK (stubs/amap): how a new line looks.
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

public class PolylineOptions {
	final List<LatLng> points = new ArrayList<LatLng>();
	int color;

	public PolylineOptions color(int color) {
		this.color = color;
		return this;
	}

	/**
	 * Ignored here; AMap draws the line this wide.
	 */
	public PolylineOptions width(float width) {
		return this;
	}

	public PolylineOptions addAll(Iterable<LatLng> points) {
		for (LatLng p : points) {
			this.points.add(p);
		}
		return this;
	}
}
