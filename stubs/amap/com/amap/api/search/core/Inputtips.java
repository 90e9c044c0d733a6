// Stand-in for the AMap SDK (stubs/amap): input tips are the titles of the POIs that match the
// text in the city, handed to the listener on the main thread.
package com.amap.api.search.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class Inputtips {
	public interface InputtipsListener {
		void onGetInputtips(List<String> tips);
	}

	private final InputtipsListener listener;

	public Inputtips(Context context, InputtipsListener listener) {
		this.listener = listener;
	}

	public void requestInputtips(String text, String city) throws AMapException {
		final List<String> tips = new ArrayList<String>();
		for (PoiStore.Entry e : PoiStore.find(text, city)) {
			if (e.title.toLowerCase().contains(text.trim().toLowerCase())) {
				tips.add(e.title);
			}
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onGetInputtips(tips);
			}
		});
	}
}
