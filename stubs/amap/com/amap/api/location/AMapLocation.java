// Stand-in for the AMap SDK (stubs/amap): a location fix with its city code (also in the extras
// under "citycode").
package com.amap.api.location;

import android.location.Location;
import android.os.Bundle;

public class AMapLocation extends Location {
	private final String cityCode;

	public AMapLocation(String provider, double lat, double lng, String cityCode) {
		super(provider);
		setLatitude(lat);
		setLongitude(lng);
		this.cityCode = cityCode;
		Bundle extras = new Bundle();
		extras.putString("citycode", cityCode);
		setExtras(extras);
	}

	public String getCityCode() {
		return cityCode;
	}
}
