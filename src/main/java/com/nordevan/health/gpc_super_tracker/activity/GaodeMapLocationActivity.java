/*
 * An AMap map screen that tracks the user's position, shows keyword POI search results as markers,
 * and can start a route calculation when it opens. The activity is its own LocationSource, so the
 * map calls activate and deactivate, and each AMapLocation fix is passed on to the map's listener
 * to draw the location layer. The plain Location callback stores the city code and position in
 * LocationHolder and recenters the camera. A search runs as a round trip: doSearchClick opens
 * ActivityAMapSearchInput with request code 0, and onActivityResult passes a non-empty keyword to
 * KeywordPoiSearchTask. The locationManager field is shared by activate, setupMap, onCreate, the
 * resume and pause hooks and onDestroy, and several of them recreate it or null it.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.location.LocationProviderProxy;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.SupportMapFragment;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.search.core.LatLonPoint;
import com.amap.api.search.poisearch.PoiItem;
import com.amap.api.search.route.Route;
import com.amap.api.services.poisearch.PoiItemDetail;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.nordevan.health.gpc_super_tracker.R;
import com.nordevan.health.gpc_super_tracker.amap.LocationHolder;
import com.nordevan.health.gpc_super_tracker.amap.MapHelper;
import com.nordevan.health.gpc_super_tracker.monitor.AppManager;

import java.util.List;

public class GaodeMapLocationActivity extends FragmentActivity implements
		LocationSource, AMap.OnMarkerClickListener, AMap.OnInfoWindowClickListener,
		AMap.InfoWindowAdapter, AMap.OnMapClickListener, PoiSearch.OnPoiSearchListener,
		AMapLocationListener, RouteSearch.OnRouteSearchListener {
	private Intent intent;
	Handler handler = new LocationRouteHandler(this);
	LinearLayout bottomLayout;
	ImageButton leftButton, rightButton;
	MapHelper mapHelper;
	private LocationManagerProxy locationManager;

	AMap map;
	private LocationSource.OnLocationChangedListener locationListener;
	List<Route> routes;

	RouteSearch routeSearch;
	protected Route route;

	/**
	 * Adds one default-icon marker per POI, using its point for the position, its title as the
	 * marker title and its snippet as the info text.
	 */
	private void addMarkers(final List<PoiItem> poiItems) {
		for (int i = 0; i < poiItems.size(); i++) {
			map.addMarker(new MarkerOptions()
					.position(
							new LatLng(poiItems.get(i).getPoint()
									.getLatitude(), poiItems.get(i).getPoint()
									.getLongitude())).title(poiItems.get(i)
					.getTitle()).snippet(poiItems.get(i).getSnippet())
					.icon(BitmapDescriptorFactory.defaultMarker()));
		}
	}

	public void btn_return(View v) {
		finish();
	}

	/**
	 * 激活定位
	 */
	@Override
	public void activate(
			com.amap.api.maps.LocationSource.OnLocationChangedListener listener) {
		// Kept so the AMapLocation callback can forward fixes; when it is null, fixes are dropped.
		locationListener = listener;
		if (locationManager == null) {
			locationManager = LocationManagerProxy.getInstance(this);
		}
		// Asks for network-based fixes at most every 5000 ms and only after at least 10 m of
		// movement.
		locationManager
				.requestLocationUpdates(LocationProviderProxy.AMapNetwork,
						5000, 10, this);
	}

	/**
	 * Builds the smallest box that holds every POI point; for example, points (30, 120) and (31,
	 * 121) give a southwest corner of (30, 120) and a northeast corner of (31, 121). Callers pass
	 * a non-empty list, which showPoiResults checks.
	 */
	private LatLngBounds computeBounds(List<PoiItem> poiItems) {
		LatLngBounds.Builder builder = LatLngBounds.builder();
		for (int i = 0; i < poiItems.size(); i++) {
			builder.include(new LatLng(poiItems.get(i).getPoint().getLatitude(),
					poiItems.get(i).getPoint().getLongitude()));
		}
		return builder.build();
	}

	private void bindViews() {
		bottomLayout = (LinearLayout) findViewById(R.id.bottom_layout);
		leftButton = (ImageButton) findViewById(R.id.type_button);
		leftButton.setOnClickListener(new LocationPreviousStepClickListener(this));
		rightButton = (ImageButton) findViewById(R.id.loc_button);
		rightButton.setOnClickListener(new LocationNextStepClickListener(this));
	}

	/**
	 * 停止定位
	 */
	@Override
	public void deactivate() {
		// The listener is cleared first so that no fix arriving during shutdown is forwarded to
		// the map.
		locationListener = null;
		if (locationManager != null) {
			locationManager.removeUpdates(this);
			locationManager.destory();
		}
		locationManager = null;
	}

	public void doSearchClick(View v) {
		startActivityForResult(new Intent(getApplicationContext(), ActivityAMapSearchInput.class),
				0);
	}

	/**
	 * Returning null here, as in getInfoWindow, leaves the whole info window to the map's default
	 * rendering.
	 */
	@Override
	public View getInfoContents(Marker marker) {
		return null;
	}

	/**
	 * 自定义一个图文布局，也可以不自定义，那样则使用默认的窗口
	 */
	@Override
	public View getInfoWindow(final Marker marker) {
		return null;
	}

	private void initMap() {
		// The map is looked up only once, and setupMap runs only if the fragment actually returned
		// a map.
		if (map == null) {
			map = ((SupportMapFragment) getSupportFragmentManager()
					.findFragmentById(R.id.mymap)).getMap();
			if (map != null) {
				setupMap();
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		// Request code 0 matches doSearchClick; the search screen must also return result code 1
		// for the keyword to be used.
		if (requestCode == 0 && resultCode == 1) {
			Bundle data = intent.getExtras();
			String keyword = data.getString("key");
			if (!TextUtils.isEmpty(keyword)) {
				new KeywordPoiSearchTask(this).execute(keyword);
			}
		}
	}

	/**
	 * 方法必须重写
	 */
	@Override
	public void onBusRouteSearched(BusRouteResult result, int rCode) {

	}

	/**
	 * 监听点击infowindow窗口事件回调
	 */
	@Override
	public void onInfoWindowClick(final Marker marker) {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_amap_toolbar_use);
		bindViews();
		initMap();
		// Makes sure a manager exists even when no map was available and setupMap never ran.
		locationManager = LocationManagerProxy.getInstance(this);

		intent = getIntent();
		// A true "route" extra starts a route search at launch, using the static start and end
		// points held by ActivityAmapNavigationInput.
		if (intent != null && intent.getBooleanExtra("route", false)) {
			this.searchRoute(ActivityAmapNavigationInput.startPoint,
					ActivityAmapNavigationInput.endPoint);
		}
		AppManager.getInstance().addActivity(this);
	}

	/**
	 * activity销毁回调
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (locationManager != null) {
			locationManager.removeUpdates(this);
			locationManager.destory();
		}
		locationManager = null;
	}

	/**
	 * 方法必须重写
	 */
	@Override
	public void onDriveRouteSearched(DriveRouteResult result, int rCode) {
	}

	/**
	 * 定位成功后回调函数
	 */
	@Override
	public void onLocationChanged(final AMapLocation amapLocation) {
		if (locationListener != null) {
			locationListener.onLocationChanged(amapLocation);
		}
	}

	@Override
	public void onLocationChanged(final Location location) {
		if (location != null) {
			final Double geoLat = location.getLatitude();
			final Double geoLng = location.getLongitude();
			final Bundle bundle = location.getExtras();
			if (bundle != null) {
				LocationHolder.cityCode = bundle.getString("citycode");
			}
			// The position is stored for other code before the camera moves to it at zoom level
			// 11.
			LocationHolder.myLocation = new LatLng(geoLat, geoLng);
			map.moveCamera(CameraUpdateFactory.newLatLngZoom(
					LocationHolder.myLocation, 11));
		}
	}

	/**
	 * 监听地图点击事件回调
	 */
	@Override
	public void onMapClick(final LatLng latLng) {
	}

	/**
	 * 监听点击marker事件回调
	 */
	@Override
	public boolean onMarkerClick(final Marker marker) {
		marker.showInfoWindow();
		// Returning false does not consume the click, so the map's default marker handling still
		// runs after the info window is shown.
		return false;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The manager is destroyed and nulled here, so onResume's startLocationUpdates requests
		// nothing until activate or setupMap creates a new one.
		if (locationManager != null) {
			locationManager.removeUpdates(this);
			locationManager.destory();
		}
		locationManager = null;
		deactivate();
		stopLocationUpdates();
	}

	@Override
	public void onPoiItemDetailSearched(PoiItemDetail result, int rCode) {

	}

	/**
	 * poi回调方法
	 */
	@Override
	public void onPoiSearched(final PoiResult result, final int rCode) {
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
		// Takes effect only when locationManager is non-null.
		startLocationUpdates();
	}

	@Override
	protected void onSaveInstanceState(final Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	/**
	 * 方法必须重写
	 */
	@Override
	public void onWalkRouteSearched(WalkRouteResult result, int rCode) {
	}

	private void searchRoute(final LatLonPoint startPoint,
			final LatLonPoint endPoint) {
		// The route calculation runs on a new background thread instead of the UI thread.
		new Thread(new RouteCalculateRunnable(this, startPoint, endPoint)).start();
	}

	private void setupMap() {

		final MyLocationStyle myLocationStyle = new MyLocationStyle();
		myLocationStyle
				.myLocationIcon(BitmapDescriptorFactory
						.fromResource(R.drawable.location_marker));// 设置小蓝点的图标
		myLocationStyle.strokeColor(Color.BLACK);// 设置圆形的边框颜色
		myLocationStyle.strokeWidth(5.0f);// 设置圆形的边框粗细
		map.setMyLocationStyle(myLocationStyle);

		// Gets the manager before the map is given this activity as its location source and the
		// location layer is enabled.
		locationManager = LocationManagerProxy.getInstance(this);
		// 设置定位监听
		map.setLocationSource(this);
		// 设置默认定位按钮是否显示
		map.getUiSettings().setMyLocationButtonEnabled(true);
		// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
		map.setMyLocationEnabled(true);
	}

	/*
	 * 显示poi结果
	 */
	final void showPoiResults(final List<PoiItem> poiItems) {
		// A null or empty result only shows a toast, and results are dropped when no map exists.
		if (poiItems != null && poiItems.size() > 0) {
			if (map != null) {
				// Old markers are cleared so that only the current result set is shown, and the
				// camera fits all results with 5 pixels of padding.
				map.clear();
				final LatLngBounds bounds = this.computeBounds(poiItems);
				map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 5));
				addMarkers(poiItems);
			}
		} else {
			Toast.makeText(this.getApplicationContext(), "没有搜索到数据！",
					Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * 定位
	 */
	public void startLocationUpdates() {
		if (locationManager != null) {
			locationManager.requestLocationUpdates(
					LocationProviderProxy.AMapNetwork, 5000, 10, this);
		}
	}

	/**
	 * 停止定位
	 */
	public void stopLocationUpdates() {
		if (locationManager != null) {
			locationManager.removeUpdates(this);
		}
	}

}
