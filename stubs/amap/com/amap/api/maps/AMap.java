// Stand-in for the AMap SDK (stubs/amap): the map keeps its markers, lines, circles, camera,
// type, info window and listeners, draws nothing, and can be read back. clickMarker and clickMap
// are the stand-in's taps. Overlays may be added from any thread.
package com.amap.api.maps;

import android.location.Location;
import android.view.View;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AMap {
	public interface InfoWindowAdapter {
		View getInfoWindow(Marker marker);

		View getInfoContents(Marker marker);
	}

	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}

	public interface OnMapClickListener {
		void onMapClick(LatLng latLng);
	}

	public interface OnInfoWindowClickListener {
		void onInfoWindowClick(Marker marker);
	}

	public interface OnCameraChangeListener {
		void onCameraChange(CameraPosition position);

		void onCameraChangeFinish(CameraPosition position);
	}

	private final List<Marker> markers = new CopyOnWriteArrayList<Marker>();
	private final List<Polyline> polylines = new CopyOnWriteArrayList<Polyline>();
	private final List<Circle> circles = new CopyOnWriteArrayList<Circle>();
	private volatile CameraPosition camera = new CameraPosition(new LatLng(39.9, 116.4), 10);
	private int mapType = 1;
	private final UiSettings uiSettings = new UiSettings();
	private InfoWindowAdapter infoWindowAdapter;
	private OnMarkerClickListener markerClickListener;
	private OnMapClickListener mapClickListener;
	private OnCameraChangeListener cameraChangeListener;
	private LocationSource locationSource;
	private Marker infoWindowMarker;
	private View infoWindowView;

	public Marker addMarker(MarkerOptions options) {
		Marker marker = new Marker(this, options);
		markers.add(marker);
		return marker;
	}

	public Polyline addPolyline(PolylineOptions options) {
		Polyline line = new Polyline(this, options);
		polylines.add(line);
		return line;
	}

	public Circle addCircle(CircleOptions options) {
		Circle circle = new Circle(options);
		circles.add(circle);
		return circle;
	}

	public void clear() {
		markers.clear();
		polylines.clear();
		circles.clear();
		infoWindowMarker = null;
		infoWindowView = null;
	}

	public void removeOverlay(Object overlay) {
		markers.remove(overlay);
		polylines.remove(overlay);
		if (infoWindowMarker == overlay) {
			hideInfoWindow(infoWindowMarker);
		}
	}

	public void moveCamera(CameraUpdate update) {
		camera = update.position();
		if (cameraChangeListener != null) {
			cameraChangeListener.onCameraChange(camera);
			cameraChangeListener.onCameraChangeFinish(camera);
		}
	}

	public void animateCamera(CameraUpdate update) {
		// The move is immediate, and the listener hears one change and one finish. The AMap SDK
		// animates and reports the finish only when the animation ends.
		moveCamera(update);
	}

	public CameraPosition getCameraPosition() {
		return camera;
	}

	public int getMapType() {
		return mapType;
	}

	public void setMapType(int mapType) {
		this.mapType = mapType;
	}

	public UiSettings getUiSettings() {
		return uiSettings;
	}

	public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
		this.infoWindowAdapter = adapter;
	}

	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
		this.markerClickListener = listener;
	}

	public void setOnMapClickListener(OnMapClickListener listener) {
		this.mapClickListener = listener;
	}

	public void setOnCameraChangeListener(OnCameraChangeListener listener) {
		this.cameraChangeListener = listener;
	}

	public void setMyLocationStyle(MyLocationStyle style) {
	}

	public void setLocationSource(LocationSource source) {
		this.locationSource = source;
	}

	/** Turning the layer on activates the location source; the stand-in draws no dot. */
	public void setMyLocationEnabled(boolean enabled) {
		if (locationSource == null) {
			return;
		}
		if (enabled) {
			locationSource.activate(new LocationSource.OnLocationChangedListener() {
				@Override
				public void onLocationChanged(Location location) {
				}
			});
		} else {
			locationSource.deactivate();
		}
	}

	public List<Marker> getMapScreenMarkers() {
		// This returns the live list of every marker, on screen or not, whereas AMap lists only
		// the markers in the visible area.
		return markers;
	}

	public List<Polyline> getPolylines() {
		return polylines;
	}

	public List<Circle> getCircles() {
		return circles;
	}

	/** A tap on a marker: its listener first; unless that takes it, the info window opens. */
	public void clickMarker(Marker marker) {
		if (markerClickListener == null || !markerClickListener.onMarkerClick(marker)) {
			marker.showInfoWindow();
		}
	}

	public void clickMap(LatLng latLng) {
		if (mapClickListener != null) {
			mapClickListener.onMapClick(latLng);
		}
	}

	public void showInfoWindow(Marker marker) {
		View view = null;
		if (infoWindowAdapter != null) {
			view = infoWindowAdapter.getInfoWindow(marker);
			if (view == null) {
				view = infoWindowAdapter.getInfoContents(marker);
			}
		}
		infoWindowMarker = marker;
		infoWindowView = view;
	}

	public void hideInfoWindow(Marker marker) {
		if (infoWindowMarker == marker) {
			infoWindowMarker = null;
			infoWindowView = null;
		}
	}

	public Marker getInfoWindowMarker() {
		return infoWindowMarker;
	}

	/** The adapter's view of the open info window; null when none is open or the default shows. */
	public View getInfoWindowView() {
		return infoWindowView;
	}
}
