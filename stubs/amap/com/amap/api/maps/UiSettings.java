// Stand-in for the AMap SDK (stubs/amap): the map's own buttons (not drawn).
package com.amap.api.maps;

public class UiSettings {
	public void setMyLocationButtonEnabled(boolean enabled) {
	}

	public void setZoomControlsEnabled(boolean enabled) {
	}
}
