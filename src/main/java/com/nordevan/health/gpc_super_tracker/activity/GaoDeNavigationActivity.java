/*
 * Route-planning map screen on the AMap SDK. searchStartPoint and searchEndPoint run POI searches
 * on worker threads behind progress dialogs. When a point is already set and its field still holds
 * the map-point label, the search is skipped and the flow moves to the next step, ending in
 * searchRoute. Location fixes come from the network provider while the map's location layer is
 * active, and stop in onPause through deactivate. Map taps drop a start or end marker depending on
 * the pickingStart and pickingEnd flags.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.location.LocationProviderProxy;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMap.InfoWindowAdapter;
import com.amap.api.maps.AMap.OnInfoWindowClickListener;
import com.amap.api.maps.AMap.OnMapClickListener;
import com.amap.api.maps.AMap.OnMarkerClickListener;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.LocationSource.OnLocationChangedListener;
import com.amap.api.maps.SupportMapFragment;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.search.core.LatLonPoint;
import com.amap.api.search.poisearch.PoiPagedResult;
import com.amap.api.search.poisearch.PoiSearch;
import com.amap.api.search.route.Route;
import com.amap.api.search.route.Route.FromAndTo;
import com.nordevan.health.gpc_super_tracker.R;
import com.nordevan.health.gpc_super_tracker.amap.MapHelper;

import java.util.List;

public class GaoDeNavigationActivity extends FragmentActivity implements
		AMapLocationListener, LocationSource, InfoWindowAdapter,
		OnInfoWindowClickListener, OnMapClickListener, OnMarkerClickListener {

	Drawable startIcon;
	Drawable endIcon;
	ImageButton previousStepButton;
	ImageButton nextStepButton;

	private LocationManagerProxy locationManager;

	LinearLayout searchLayout;

	LinearLayout resultLayout;

	AMap aMap;
	MapHelper mapHelper;
	AutoCompleteTextView startInput;
	AutoCompleteTextView endInput;

	List<Route> routes;
	String startText;
	String endText;
	ProgressDialog progressDialog = null;
	LatLonPoint startPoint = null;
	LatLonPoint endPoint = null;
	Button searchButton;

	Route route;
	public ArrayAdapter<String> suggestionAdapter;
	LinearLayout rootLayout;
	int routeMode = 10;

	/**
	 * In onMapClick pickingStart wins when both flags are true. With neither set, a tap still
	 * clears the map but adds no marker.
	 */
	private boolean pickingStart = false;
	private boolean pickingEnd = false;

	PoiPagedResult startPoiResult;
	PoiPagedResult endPoiResult;
	private Marker startMarker;
	private Marker endMarker;
	Intent pendingIntent = null;
	int zoomLevel = 15;
	/**
	 * Default value, replaced by the city code of each location fix in onLocationChanged.
	 */
	private String cityCode = "010";

	/**
	 * Set by activate and cleared by deactivate. onLocationChanged forwards fixes only while it is
	 * non-null.
	 */
	private OnLocationChangedListener locationListener;
	private TextWatcher textWatcher = new ClearIconTextWatcher(this);
	private View.OnClickListener clickListener = new RouteSearchClickListener(this);

	Handler handler = new NavigationHandler(this);

	private void initMap() {
		// The guard keeps setupMap to one run. If getMap gives null, aMap stays null and setupMap
		// is skipped.
		if (aMap == null) {
			aMap = ((SupportMapFragment) getSupportFragmentManager()
					.findFragmentById(R.id.map)).getMap();
			if (aMap != null) {
				setupMap();
			}
		}
	}

	private void setupMap() {
		UiSettings settings = aMap.getUiSettings();
		settings.setZoomControlsEnabled(true);
		MyLocationStyle myLocationStyle = new MyLocationStyle();
		myLocationStyle
				.myLocationIcon(BitmapDescriptorFactory
						.fromResource(R.drawable.location_marker));
		myLocationStyle.strokeColor(Color.BLACK);
		myLocationStyle.strokeWidth(5);
		aMap.setMyLocationStyle(myLocationStyle);
		locationManager = LocationManagerProxy.getInstance(this);
		// Registering this LocationSource makes the map call activate and deactivate on this
		// activity as its location layer turns on and off.
		aMap.setLocationSource(this);
		aMap.setMyLocationEnabled(true);
	}

	// 绑定事件
	private void bindListeners() {
		searchButton.setOnClickListener(clickListener);
		startInput.addTextChangedListener(new NavStartTipsWatcher(this));
		endInput.addTextChangedListener(new NavEndTipsWatcher(this));

		previousStepButton.setOnClickListener(new NavPreviousStepClickListener(this) );

		nextStepButton.setOnClickListener(new NavNextStepClickListener(this)	);

	}

	private void bindViews() {
		rootLayout = ((LinearLayout) findViewById(R.id.rootLayout));
		startInput = (AutoCompleteTextView) findViewById(R.id.startPoint);
		endInput = (AutoCompleteTextView) findViewById(R.id.endPoint);
		searchButton = (Button) findViewById(R.id.searchRoute);

		previousStepButton = (ImageButton) findViewById(R.id.clear_start);
		nextStepButton = (ImageButton) findViewById(R.id.clear_end);

		resultLayout = ((LinearLayout) findViewById(R.id.route_res));
		searchLayout = ((LinearLayout) findViewById(R.id.search_layout));

	}

	public void searchStartPoint() {
		startText = startInput.getText().toString().trim();

		// When a start point is already set and the field still holds the map-point label, the
		// start search is skipped and the end step runs. Any other text, including an empty one,
		// goes out as a POI query.
		if (startPoint != null&&startText.equals("地图上的点")) {			
			searchEndPoint();
		} else {
			PoiSearch.Query query = new PoiSearch.Query(startText, "", "");
			// This dialog is cancelable (last argument true), unlike the end search's.
			progressDialog = ProgressDialog.show(this, null,
					"正在搜索您所需信息...", true, true);
			new Thread(new StartPoiSearchTask(GaoDeNavigationActivity.this, query))
					.start();
		}
	}

	public void searchRoute(LatLonPoint startLL, LatLonPoint endLL) {
		// FromAndTo pairs the two points, and RouteCalculateTask receives the pair and this
		// activity on a new thread.
		progressDialog = ProgressDialog.show(this, null, "正在获取线路", true, true);
		FromAndTo fromAndTo = new FromAndTo(startLL, endLL);
		new Thread(new RouteCalculateTask(GaoDeNavigationActivity.this, fromAndTo))
				.start();
	}

	/**
	 * 激活定位
	 */
	@Override
	public void activate(OnLocationChangedListener listener) {
		locationListener = listener;
		// The manager can be null after deactivate cleared it, so a fresh instance is fetched.
		if (locationManager == null) {
			locationManager = LocationManagerProxy.getInstance(this);
		}
		// Network-provider updates arrive at most every 5000 ms and after at least 10 m of
		// movement, delivered to onLocationChanged(AMapLocation).
		locationManager.requestLocationUpdates(LocationProviderProxy.AMapNetwork, 5000,
				10, this);
	}

	public void searchEndPoint() {
		endText = endInput.getText().toString().trim();

		// Same label shortcut as the start step: with both points known, the route is requested
		// directly.
		if (endPoint != null&& endText.equals("地图上的点")) {
			searchRoute(startPoint, endPoint);
		} else {
			PoiSearch.Query query = new PoiSearch.Query(endText, "", "");
			progressDialog = ProgressDialog.show(this, null,
					"正在搜索您所需信息...", true, false);
			new Thread(
					new EndPoiSearchTask(GaoDeNavigationActivity.this, query))
					.start();
		}
	}

	public void btn_return(View view) {
		finish();
	}

	/**
	 * 停止定位
	 */
	@Override
	public void deactivate() {
		locationListener = null;
		if (locationManager != null) {
			// Updates are removed before destory so no further fixes arrive. The field is then
			// nulled so the next activate builds a new manager.
			locationManager.removeUpdates(this);
			locationManager.destory();
		}
		locationManager = null;

	}

	@Override
	public View getInfoContents(Marker marker) {
		return null;
	}

	@Override
	public View getInfoWindow(Marker marker) {
		return null;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_navigation);
		bindViews();
		bindListeners();
		initMap();
	}

	@Override
	public void onInfoWindowClick(Marker marker) {

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back while results are visible returns to the search panel and consumes the key.
		// Otherwise the default Back handling applies.
		if (keyCode == KeyEvent.KEYCODE_BACK && resultLayout.getVisibility() == View.VISIBLE) {
			searchLayout.setVisibility(View.VISIBLE);
			resultLayout.setVisibility(View.GONE);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onLocationChanged(Location location) {

	}

	@Override
	public void onLocationChanged(AMapLocation amapLoc) {
		if (locationListener != null) {
			// The fix goes to the map's location layer first, then its city code is kept.
			locationListener.onLocationChanged(amapLoc);
			cityCode = amapLoc.getCityCode();
			LatLng curPos = new LatLng(amapLoc.getLatitude(),
					amapLoc.getLongitude());

		}
	}

	@Override
	public void onMapClick(LatLng position) {
		// Clearing on every tap leaves at most one picking marker on the map.
		aMap.clear();
		if (pickingStart) {
			startMarker = aMap
					.addMarker(new MarkerOptions()
							.anchor(0.5f, 1.0f)
							.icon(BitmapDescriptorFactory
									.fromResource(R.drawable.gps_marker))
							.position(position)
							.title("点击选择为起点"));
			startMarker.getPosition();
			// The info window is opened at once so the marker's title prompt shows without a
			// second tap.
			startMarker.showInfoWindow();
		} else if (pickingEnd) {
			endMarker = aMap
					.addMarker(new MarkerOptions()
							.anchor(0.5f, 1.0f)
							.icon(BitmapDescriptorFactory
									.fromResource(R.drawable.gps_marker))
							.position(position)
							.title("点击选择为目的地"));

			endMarker.showInfoWindow();
		}
	}

	@Override
	public boolean onMarkerClick(Marker marker) {

		// Returning false keeps the map's default marker-click behaviour.
		return false;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Location updates stop whenever the screen leaves the foreground.
		deactivate();
	}

	@Override
	public void onProviderDisabled(String provider) {

	}

	@Override
	public void onProviderEnabled(String provider) {

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {

	}

}
