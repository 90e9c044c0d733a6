// Stand-in for the AMap SDK (stubs/amap): only the listener type of the newer POI search, which
// the code implements but never registers.
package com.amap.api.services.poisearch;

public class PoiSearch {
	public interface OnPoiSearchListener {
		void onPoiSearched(PoiResult result, int rCode);

		void onPoiItemDetailSearched(PoiItemDetail detail, int rCode);
	}
}
