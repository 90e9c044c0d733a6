// Stand-in for the AMap SDK (stubs/amap): route planning. A route is a few straight steps from
// the start to the target point, each with a description (heading and length).
package com.amap.api.search.route;

import android.content.Context;

import com.amap.api.search.core.AMapException;
import com.amap.api.search.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class Route {
	private static final int STEPS = 3;

	public static class FromAndTo {
		final LatLonPoint from;
		final LatLonPoint to;

		public FromAndTo(LatLonPoint from, LatLonPoint to) {
			this.from = from;
			this.to = to;
		}
	}

	private final List<LatLonPoint> points = new ArrayList<LatLonPoint>();

	private Route(LatLonPoint from, LatLonPoint to) {
		for (int i = 0; i <= STEPS; i++) {
			points.add(new LatLonPoint(
					from.getLatitude() + (to.getLatitude() - from.getLatitude()) * i / STEPS,
					from.getLongitude() + (to.getLongitude() - from.getLongitude()) * i / STEPS));
		}
	}

	/**
	 * The mode is ignored here, unlike AMap, where it picks bus, driving or walking routes.
	 */
	public static List<Route> calculateRoute(Context context, FromAndTo fromAndTo, int mode)
			throws AMapException {
		if (fromAndTo == null || fromAndTo.from == null || fromAndTo.to == null) {
			throw new AMapException("IllegalArgumentException: start or end point missing");
		}
		List<Route> routes = new ArrayList<Route>();
		routes.add(new Route(fromAndTo.from, fromAndTo.to));
		return routes;
	}

	public LatLonPoint getStartPos() {
		return points.get(0);
	}

	public LatLonPoint getTargetPos() {
		return points.get(points.size() - 1);
	}

	public int getStepCount() {
		return points.size() - 1;
	}

	/** The two ends of step i (0-based). */
	public LatLonPoint[] getStepPoints(int i) {
		return new LatLonPoint[] { points.get(i), points.get(i + 1) };
	}

	public String getStepedDescription(int i) {
		LatLonPoint a = points.get(i), b = points.get(i + 1);
		double north = (b.getLatitude() - a.getLatitude()) * 111320;
		double east = (b.getLongitude() - a.getLongitude()) * 111320
				* Math.cos(Math.toRadians(a.getLatitude()));
		String heading = (north >= 0 ? "north" : "south") + (east >= 0 ? "east" : "west");
		return String.format(Locale.US, "Step %d: head %s %d m", i + 1, heading,
				Math.round(Math.hypot(north, east)));
	}
}
