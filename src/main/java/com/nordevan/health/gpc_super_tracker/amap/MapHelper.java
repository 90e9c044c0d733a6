/*
 * NavigationHandler creates one for each route it shows, removes the previous helper's drawing and
 * calls addToMap. The step buttons then call previousStep and nextStep, and their return values
 * decide whether each button looks enabled.
 */
package com.nordevan.health.gpc_super_tracker.amap;

import android.app.Activity;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.search.core.LatLonPoint;
import com.amap.api.search.route.Route;
import com.nordevan.health.gpc_super_tracker.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a route (its line, start and end markers) and walks through its steps: each step moves
 * the camera onto that segment and shows its description. The step methods return whether a
 * further step lies that way.
 */
public class MapHelper {
	private final Activity activity;
	private final AMap map;
	private final Route route;
	private Polyline line;
	private Marker startMarker;
	private Marker endMarker;
	/**
	 * Index of the step last shown; -1 means none yet, so previousStep does nothing and returns
	 * false, while nextStep goes to step 0.
	 */
	private int step = -1;

	public MapHelper(Activity activity, AMap map, Route route) {
		this.activity = activity;
		this.map = map;
		this.route = route;
	}

	private static LatLng toLatLng(LatLonPoint p) {
		return new LatLng(p.getLatitude(), p.getLongitude());
	}

	public void addToMap() {
		List<LatLng> points = new ArrayList<LatLng>();
		LatLngBounds.Builder bounds = LatLngBounds.builder();
		// Takes step 0's first point and every step's second point, so a route of three steps
		// gives four points.
		for (int i = 0; i < route.getStepCount(); i++) {
			LatLonPoint[] ends = route.getStepPoints(i);
			if (i == 0) {
				points.add(toLatLng(ends[0]));
			}
			points.add(toLatLng(ends[1]));
		}
		for (LatLng p : points) {
			bounds.include(p);
		}
		line = map.addPolyline(new PolylineOptions().color(Color.BLUE).width(6).addAll(points));
		startMarker = map.addMarker(new MarkerOptions().position(toLatLng(route.getStartPos()))
				.title(activity.getString(R.string.starting_point))
				.icon(BitmapDescriptorFactory.fromResource(R.drawable.starting_point)));
		endMarker = map.addMarker(new MarkerOptions().position(toLatLng(route.getTargetPos()))
				.icon(BitmapDescriptorFactory.defaultMarker()));
		// Fits the camera to all route points with a padding of 5.
		map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), 5));
	}

	public void removeFromMap() {
		// A non-null line marks the drawn state: all three objects are removed and line is
		// cleared, so a second call does nothing.
		if (line != null) {
			line.remove();
			startMarker.remove();
			endMarker.remove();
			line = null;
		}
	}

	private void showStep() {
		LatLonPoint[] ends = route.getStepPoints(step);
		map.moveCamera(CameraUpdateFactory.newLatLngBounds(LatLngBounds.builder()
				.include(toLatLng(ends[0])).include(toLatLng(ends[1])).build(), 5));
		ToastHelper.show(activity, route.getStepedDescription(step));
	}

	public boolean previousStep() {
		if (step > 0) {
			step--;
			showStep();
		}
		// For example, from step 2 it shows step 1 and returns true; from step 1 it shows step 0
		// and returns false.
		return step > 0;
	}

	public boolean nextStep() {
		if (step < route.getStepCount() - 1) {
			step++;
			showStep();
		}
		// With three steps, calls from the start show steps 0, 1 and 2 and return true, true,
		// false; later calls stay at step 2 and return false.
		return step < route.getStepCount() - 1;
	}
}
