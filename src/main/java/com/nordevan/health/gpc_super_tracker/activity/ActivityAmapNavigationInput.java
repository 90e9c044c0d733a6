/*
 * Collects a start and a destination, resolves each to a point, then opens
 * GaodeMapLocationActivity in route mode. Location updates run only between onResume and onPause,
 * and each fix writes the device position and city code into LocationHolder and the static
 * startPoint. searchStart always runs first; it either skips to searchEnd or starts a POI query on
 * a background thread, and searchEnd either opens the route directly or starts its own query. The
 * handler field is a NavigationPoiHandler bound to this activity.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AutoCompleteTextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.location.LocationProviderProxy;
import com.amap.api.maps.model.LatLng;
import com.amap.api.search.core.LatLonPoint;
import com.amap.api.search.poisearch.PoiPagedResult;
import com.amap.api.search.poisearch.PoiSearch;
import com.nordevan.health.gpc_super_tracker.R;
import com.nordevan.health.gpc_super_tracker.amap.LocationHolder;
import com.nordevan.health.gpc_super_tracker.baseactivity.BaseActivity;
import com.nordevan.health.gpc_super_tracker.monitor.AppManager;

public class ActivityAmapNavigationInput extends BaseActivity implements AMapLocationListener {

	AutoCompleteTextView startInput;
	AutoCompleteTextView endInput;

	String startKeyword;
	String endKeyword;

	/**
	 * These are static and are set just before the route screen starts, so they keep their values
	 * after this activity finishes.
	 */
	public static LatLonPoint startPoint;
	public static LatLonPoint endPoint;

	// current location
	LatLonPoint startLocation;
	// destination
	LatLonPoint endLocation;

	PoiPagedResult startResult;
	PoiPagedResult endResult;

	ProgressDialog progressDialog;

	private LocationManagerProxy locationManager = null;

	Handler handler = new NavigationPoiHandler(this);

	/**
	 * Publishes both points to the statics before starting the route screen, then finishes so that
	 * Back does not return to this form.
	 */
	final void openRouteMap(LatLonPoint start, LatLonPoint end) {
		startPoint = start;
		endPoint = end;

		Intent intent = new Intent(this, GaodeMapLocationActivity.class);
		intent.putExtra("route", true);
		startAnimatedActivity(intent);
		finish();
	}

	private void addTextWatchers(){
		startInput.addTextChangedListener(new StartTipsWatcher(this));
		endInput.addTextChangedListener(new EndTipsWatcher(this));
	}

	/**
     * 初始化控件
     */
	private void findViews() {
		startInput = (AutoCompleteTextView) findViewById(R.id.etxt_start_point);
		endInput = (AutoCompleteTextView) findViewById(R.id.etxt_end_point);
	}

	@Override
	public void onLocationChanged(Location location) {}

	/**
     * 定位成功后回调函数
     */
	@Override
	public void onLocationChanged(AMapLocation amapLocation) {
		// 定位成功回调信息，设置相关消息
		Double geoLat = amapLocation.getLatitude();
		Double geoLng = amapLocation.getLongitude();
		// The extras can be null; then the city code keeps its previous value.
		Bundle bundle = amapLocation.getExtras();
		if (bundle != null) {
			LocationHolder.cityCode = bundle.getString("citycode");
		}
		LocationHolder.myLocation = new LatLng(geoLat, geoLng);

		// Each fix replaces startPoint, so it holds the latest device position until openRouteMap
		// overwrites it.
		startPoint = new LatLonPoint(geoLat, geoLng);
	}

	@Override
	public void onProviderDisabled(String provider) {}

	@Override
	public void onProviderEnabled(String provider) {}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {}

	/**
     * 开始定位
     */
	public void startLocationUpdates() {
		// Asks for network fixes no more often than every 5000 ms or every 10 m of movement; these
		// are delivered to onLocationChanged(AMapLocation). locationManager is set in onCreate,
		// which always runs before onResume.
		locationManager.requestLocationUpdates(LocationProviderProxy.AMapNetwork, 5000, 10, this);
	}

	/**
     * 停止定位
     */
	public void stopLocationUpdates() {
		// After onDestroy the field is null, so this check keeps a late call from throwing.
		if (locationManager != null) {
			locationManager.removeUpdates(this);
		}
	}

	public void searchStart() {
		startKeyword = startInput.getText().toString().trim();

		// When startLocation is already set and the text is exactly that literal label, no query
		// runs for the start.
		if (startLocation != null && startKeyword.equals("地图上的点")) {
			searchEnd();
			return;
		}

		// The query uses the city code from the last location fix that carried extras.
		PoiSearch.Query query = new PoiSearch.Query(startKeyword, "", LocationHolder.cityCode);
		// The start dialog can be cancelled (last argument true), but the destination dialog below
		// cannot.
		progressDialog = ProgressDialog.show(this, null, "正在搜索您所需信息...", true, true);

		// The POI search runs on a new thread so the UI thread does not block.
		new Thread(new StartPoiSearchRunnable(this, query)).start();
	}

	public void searchEnd() {
		endKeyword = endInput.getText().toString().trim();

		if (endLocation != null && endKeyword.equals("地图上的点")) {
			openRouteMap(startLocation, endLocation);
			return;
		}

		PoiSearch.Query query = new PoiSearch.Query(endKeyword, "", LocationHolder.cityCode);

		progressDialog = ProgressDialog.show(this, null, "正在搜索您所需信息...", true, false);
		new Thread(new EndPoiSearchRunnable(this, query)).start();

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_amap_navigation_input);

		findViews();

		addTextWatchers();

		AppManager.getInstance().addActivity(this);

		// create location manager
		locationManager = LocationManagerProxy.getInstance(this);

	}

	@Override
	protected void onDestroy() {
		// Updates are removed before the proxy is destroyed, and the field is cleared so later
		// calls to stopLocationUpdates do nothing.
		if (locationManager != null) {
			locationManager.removeUpdates(this);
			locationManager.destory();
		}
		locationManager = null;
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		// Location is stopped whenever the screen leaves the foreground; onResume starts it again.
		stopLocationUpdates(); // 停止定位
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		startLocationUpdates();
	}

	// change start and end point
	public void doChange(View v) {
		// The start text is kept in tmp first because it is overwritten on the next line.
		String tmp = startInput.getText().toString();
		startInput.setText(endInput.getText());
		endInput.setText(tmp);
	}

	public void doSearch(View v) {
		searchStart();
	}
}
