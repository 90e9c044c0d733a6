// Stand-in for the AMap SDK (stubs/amap): reverse geocoding names the POI of the stand-in's data
// file nearest to the point, answered on the main thread with code 0 (or 1 when there is none).
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.search.core.PoiStore;

public class GeocodeSearch {
	public static final String AMAP = "autonavi";

	public interface OnGeocodeSearchListener {
		void onGeocodeSearched(GeocodeResult result, int rCode);

		void onRegeocodeSearched(RegeocodeResult result, int rCode);
	}

	private OnGeocodeSearchListener listener;

	public GeocodeSearch(Context context) {
	}

	public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
		this.listener = listener;
	}

	public void getFromLocationAsyn(RegeocodeQuery query) {
		PoiStore.Entry nearest = null;
		double best = Double.MAX_VALUE;
		for (PoiStore.Entry e : PoiStore.all()) {
			double d = Math.hypot(e.lat - query.point.getLatitude(),
					(e.lng - query.point.getLongitude()) * Math.cos(Math.toRadians(e.lat)));
			if (d < best) {
				best = d;
				nearest = e;
			}
		}
		final RegeocodeResult result = nearest == null ? null
				: new RegeocodeResult(new RegeocodeAddress(nearest.title));
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onRegeocodeSearched(result, result == null ? 1 : 0);
				}
			}
		});
	}
}
