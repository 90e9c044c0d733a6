// Stand-in for the AMap SDK (stubs/amap): forward geocoding result (never produced).
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
