// Stand-in for the AMap SDK (stubs/amap): provider names.
package com.amap.api.location;

public class LocationProviderProxy {
	public static final String AMapNetwork = "lbs";
}
