// Stand-in for the AMap SDK (stubs/amap): the device's location comes from the setting
// "amap.location" ("latitude,longitude,city code"); while a listener is registered it gets that
// fix on the main thread at once and then every minTime ms. Without the setting no fix comes.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationManagerProxy {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<AMapLocationListener> listeners = new ArrayList<AMapLocationListener>();

	public static LocationManagerProxy getInstance(Context context) {
		return new LocationManagerProxy();
	}

	public void requestLocationUpdates(final String provider, final long minTime, float minDistance,
			final AMapLocationListener listener) {
		if (listeners.contains(listener)) {
			return;
		}
		listeners.add(listener);
		handler.post(new Runnable() {
			@Override
			public void run() {
				String[] f = System.getProperty("amap.location", "").split(",");
				if (!listeners.contains(listener) || f.length < 3) {
					return;
				}
				listener.onLocationChanged(new AMapLocation(provider, Double.parseDouble(f[0]),
						Double.parseDouble(f[1]), f[2]));
				if (minTime > 0) {
					handler.postDelayed(this, minTime);
				}
			}
		});
	}

	public void removeUpdates(AMapLocationListener listener) {
		listeners.remove(listener);
	}

	public void destory() {
		listeners.clear();
	}
}
