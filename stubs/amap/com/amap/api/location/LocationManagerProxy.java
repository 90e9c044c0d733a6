// Stand-in for the AMap SDK (stubs/amap): the device's location comes from the setting
// "amap.location" ("latitude,longitude,city code"); a listener gets that fix on the main thread
// at once on each request, then every minTime ms until it is removed. Without the setting no fix
// comes.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class LocationManagerProxy {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Map<AMapLocationListener, Runnable> requests = new ConcurrentHashMap<AMapLocationListener, Runnable>();

	public static LocationManagerProxy getInstance(Context context) {
		return new LocationManagerProxy();
	}

	/**
	 * minDistance is ignored: a fix comes every minTime even if the position has not moved, unlike
	 * the SDK.
	 */
	public void requestLocationUpdates(final String provider, final long minTime, float minDistance,
			final AMapLocationListener listener) {
		Runnable fix = new Runnable() {
			@Override
			public void run() {
				String[] f = System.getProperty("amap.location", "").split(",");
				if (requests.get(listener) != this || f.length < 3) {
					return;
				}
				listener.onLocationChanged(new AMapLocation(provider, Double.parseDouble(f[0]),
						Double.parseDouble(f[1]), f[2]));
				if (minTime > 0) {
					handler.postDelayed(this, minTime);
				}
			}
		};
		requests.put(listener, fix);
		handler.post(fix);
	}

	public void removeUpdates(AMapLocationListener listener) {
		requests.remove(listener);
	}

	public void destory() {
		requests.clear();
	}
}
