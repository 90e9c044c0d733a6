// Stand-in for the AMap SDK (stubs/amap): a marker on the map; its info window is the view the
// map's InfoWindowAdapter gives (or the title when it gives none).
package com.amap.api.maps.model;

import com.amap.api.maps.AMap;

public class Marker {
	private final AMap map;
	private LatLng position;
	private String title;
	private final String snippet;
	private final BitmapDescriptor icon;

	public Marker(AMap map, MarkerOptions options) {
		this.map = map;
		this.position = options.position;
		this.title = options.title;
		this.snippet = options.snippet;
		this.icon = options.icon;
	}

	public LatLng getPosition() {
		return position;
	}

	public void setPosition(LatLng position) {
		this.position = position;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSnippet() {
		return snippet;
	}

	/** The drawable id of its icon, 0 for a bitmap or the default icon. */
	public int getIconResource() {
		return icon == null ? 0 : icon.resourceId;
	}

	public void remove() {
		map.removeOverlay(this);
	}

	public void showInfoWindow() {
		map.showInfoWindow(this);
	}

	public void hideInfoWindow() {
		map.hideInfoWindow(this);
	}

	public boolean isInfoWindowShown() {
		return map.getInfoWindowMarker() == this;
	}
}
