// Stand-in for the AMap SDK (stubs/amap): the newer route search, which the code creates and
// registers a listener on but never asks; routes come from com.amap.api.search.route.Route.
package com.amap.api.services.route;

import android.content.Context;

public class RouteSearch {
	public interface OnRouteSearchListener {
		void onBusRouteSearched(BusRouteResult result, int rCode);

		void onDriveRouteSearched(DriveRouteResult result, int rCode);

		void onWalkRouteSearched(WalkRouteResult result, int rCode);
	}

	public RouteSearch(Context context) {
	}

	/**
	 * Drops the listener; AMap keeps it to report search results.
	 */
	public void setRouteSearchListener(OnRouteSearchListener listener) {
	}
}
