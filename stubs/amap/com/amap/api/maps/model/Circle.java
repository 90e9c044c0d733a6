// Stand-in for the AMap SDK (stubs/amap): a circle on the map.
package com.amap.api.maps.model;

public class Circle {
	private final LatLng center;
	private final double radius;

	public Circle(CircleOptions options) {
		this.center = options.center;
		this.radius = options.radius;
	}

	public LatLng getCenter() {
		return center;
	}

	public double getRadius() {
		return radius;
	}
}
