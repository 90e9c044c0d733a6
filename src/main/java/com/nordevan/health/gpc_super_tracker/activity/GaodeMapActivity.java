/*
 * Shows the selected tracker device on an AMap map and runs the screens for live tracking, history
 * tracking and track playback. onCreate builds the map, drops the device marker, binds the views
 * and the reverse geocoder, and loads device details when AppConfig.currentDevice is set. onResume
 * starts a 10-second device poll and network location updates, and onPause clears the map and
 * stops both. The tab buttons clear the map and either set trackMode to 1 or 2 and restart
 * polling, or open a popup to pick a playback time range. The user's own position is written to
 * LocationHolder and, when pendingLocate is set, used to plan a route to the device.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.location.LocationProviderProxy;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMap.InfoWindowAdapter;
import com.amap.api.maps.AMap.OnMarkerClickListener;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.SupportMapFragment;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.search.core.LatLonPoint;
import com.amap.api.search.route.Route;
import com.amap.api.search.route.Route.FromAndTo;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.GeocodeSearch.OnGeocodeSearchListener;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.RouteSearch.OnRouteSearchListener;
import com.amap.api.services.route.WalkRouteResult;
import com.nordevan.health.gpc_super_tracker.R;
import com.nordevan.health.gpc_super_tracker.amap.LocationHolder;
import com.nordevan.health.gpc_super_tracker.amap.MapHelper;
import com.nordevan.health.gpc_super_tracker.amap.ToastHelper;
import com.nordevan.health.gpc_super_tracker.common.AppConfig;
import com.nordevan.health.gpc_super_tracker.entity.Device;
import com.nordevan.health.gpc_super_tracker.monitor.AppManager;
import com.nordevan.health.gpc_super_tracker.view.date.WheelMain;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Queue;
import java.util.Timer;

/**
 * The activity serves as its own location listener, info-window adapter, marker-click listener and
 * route-search listener. The three route callbacks and the four platform Location callbacks have
 * empty bodies, so only the AMap location callback does any work here.
 */
public class GaodeMapActivity extends FragmentActivity implements
		AMapLocationListener, InfoWindowAdapter, OnMarkerClickListener,
		OnRouteSearchListener {
	PopupWindow mapTypePopup;
	LinearLayout mapControls;
	ImageButton previousStepButton;
	ImageButton nextStepButton;
	private RouteSearch routeSearch;
	List<Route> routes;
	Route currentRoute;
	/**
	 * Zoom level that showDeviceMarker animates the camera to.
	 */
	float zoomLevel = 14;
	MapHelper overlayHelper;
	/**
	 * Polling mode: 1 for history and 2 for track, as set by btn_click and doClick; a value of 3
	 * makes startPolling do nothing.
	 */
	public int trackMode = 1;
	int trackPointTotal = 0;
	private LocationManagerProxy locationProxy = null;

	ProgressBar loadingBar;
	TextView statusText;
	private ImageButton locateButton;
	LinearLayout topLayout;
	LinearLayout bottomLayout;

	TextView addressView;
	private ImageView mapTypeIcon;
	protected String beginTime;
	protected String endTime;
	/**
	 * Created by startPolling and cancelled by clearMap, cancelPollTimer and onStop; each
	 * startPolling call replaces it with a new Timer.
	 */
	public Timer pollTimer;
	public Timer refreshTimer;
	LatLng deviceLatLng;

	protected Queue<LatLng> trackQueue;
	ProgressDialog progressDialog;
	protected WheelMain timeWheel;
	AMap aMap;
	Marker deviceMarker;
	Marker playbackMarker;
	Polyline trackLine = null;
	EditText startTimeInput;
	EditText endTimeInput;
	PopupWindow playbackPopup;
	/**
	 * Track points collected for the current view; clearMap empties it along with the map
	 * overlays.
	 */
	protected List<LatLng> trackPoints = new ArrayList<LatLng>();
	private Button trackTab, historyTab, playbackTab;
	private GeocodeSearch geocodeSearch;
	Device selectedDevice;

	/**
	 * These listeners and handlers are built during field initialisation with this activity passed
	 * in, so they exist before onCreate wires them to views and services.
	 */
	private OnGeocodeSearchListener geocodeListener = new GeocodeResultListener(this);

	private OnClickListener locateClickListener = new LocateClickListener(this);

	private Handler uiHandler = new MapHandler(this);

	private OnClickListener cancelPollClickListener = new CancelPollClickListener(this);

	/**
	 * Returns null without touching the map when aMap has not been obtained.
	 */
	Marker addStartMarker(LatLng location) {
		Marker startMarker = null;
		if (aMap != null) {
			String name = getResources().getString(R.string.starting_point);
			MarkerOptions startMarkerOptions = new MarkerOptions()
					.position(location).title(name)
					.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory
							.decodeResource(getResources(), R.drawable.starting_point)));

			startMarker = aMap.addMarker(startMarkerOptions);
		}
		return startMarker;
	}

	/**
	 * The radius is in metres. The fill alpha of 127 is about half-transparent, and the red
	 * outline is 3 pixels wide.
	 */
	void drawRadiusCircle(LatLng center, double radius) {
		if (aMap != null) {
			CircleOptions options = new CircleOptions();
			options.center(center);
			options.radius(radius);
			options.strokeColor(Color.RED);
			options.fillColor(Color.argb(127, 255, 204, 153));
			options.strokeWidth(3);
			aMap.addCircle(options);
		}
	}

	/**
	 * A new RouteSearch is made on every call. The route itself is computed on a separate thread
	 * by DeviceRouteCalculateTask, so the UI thread is not blocked.
	 */
	private void planRoute(LatLonPoint fromPoint, LatLonPoint toPoint) {
		routeSearch = new RouteSearch(this);
		routeSearch.setRouteSearchListener(this);
		final FromAndTo fromAndTo = new FromAndTo(fromPoint, toPoint);
		DeviceRouteCalculateTask routeCalculateTask = new DeviceRouteCalculateTask(this,
				fromAndTo);
		new Thread(routeCalculateTask).start();
	}

	void queryHistory(String beginTime, String endTime) {
		// The indeterminate dialog can be cancelled with back. It is kept in the progressDialog
		// field so code holding this activity, such as the loader started next, can reach it.
		progressDialog = ProgressDialog.show(this, getResources().getString(R.string.track_history), getResources().getString(R.string.loading), true);
		progressDialog.setCancelable(true);
		new Thread(new TrackLoadRunnable(this, beginTime, endTime)).start();
	}

	void requestTrackData(String tag) {

		// If no device is selected, params stays empty and is sent that way.
		Map<String, Object> params = new HashMap<String, Object>();
		if (AppConfig.currentDevice!= null) {
			params.put("Serialnumber",
					AppConfig.currentDevice.getSerialnumber());
			params.put("Type", 0);
			// The "SheFang" tag sends a width of 1000, and every other tag sends 0.
			if ("SheFang".equals(tag)) {
				params.put("width", 1000);
			} else {
				params.put("width", 0);
			}
		}
		LatLng center = new LatLng(AppConfig.currentDevice.getOffsetLat(),
				AppConfig.currentDevice.getOffsetLng());
		// Picks the width given to the request thread. A null selectedDevice or a stored width of
		// 0 gives 1000, and a stored width of 500 gives 500.
		int width = 1000;
		if (selectedDevice != null) {
			if (selectedDevice.getGF_Width() == 0) {
				width = 1000;
			} else {
				width = selectedDevice.getGF_Width();
			}
		}
		new NetRequestThread(GaodeMapActivity.this, tag, params, center, width)
				.start();
	}

	@SuppressWarnings("deprecation")
	private void initGeocoder() {
		geocodeSearch = new GeocodeSearch(this);
		geocodeSearch.setOnGeocodeSearchListener(geocodeListener);
	}

	private void bindViews() {
		statusText = (TextView) findViewById(R.id.status_txt);
		loadingBar = (ProgressBar) findViewById(R.id.loading_bar);
		locateButton = (ImageButton) findViewById(R.id.btn_locate);
		topLayout = (LinearLayout) findViewById(R.id.btn_ll);
		bottomLayout = (LinearLayout) findViewById(R.id.bottom_ll);
		locateButton.setOnClickListener(locateClickListener);
	}

	/**
	 * Any exception from cancel is ignored, including the one thrown when no poll timer has been
	 * created yet, so callers need no null check.
	 */
	final void cancelPollTimer() {
		try {
			pollTimer.cancel();
		} catch (Exception e) {

		}
	}


	@SuppressWarnings("deprecation")
	private void loadAddress() {
		// A stored address is shown at once. If there is none, an asynchronous reverse-geocode
		// query is sent for the device's offset coordinates, with a 200 m range and the AMap
		// coordinate type. The answer reaches geocodeListener, not this method.
		String addrString = AppConfig.currentDevice.getAddress();
		if (addrString == null) {
			RegeocodeQuery query = new RegeocodeQuery(
					new com.amap.api.services.core.LatLonPoint(AppConfig.currentDevice.getOffsetLat(),
							AppConfig.currentDevice.getOffsetLng()), 200,
					GeocodeSearch.AMAP);
			geocodeSearch.getFromLocationAsyn(query);
		} else {
			addressView.setText(getString(R.string.about)
					+ addrString);
		}
	}

	private void initMap() {
		trackTab = (Button) findViewById(R.id.track_btn);
		historyTab = (Button) findViewById(R.id.history_btn);
		playbackTab = (Button) findViewById(R.id.playback_btn);

		historyTab.setBackgroundResource(R.drawable.img_btn_history_b);
		trackTab.setBackgroundResource(R.drawable.img_btn_track_a);
		playbackTab.setBackgroundResource(R.drawable.img_btn_playback_a);

		SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
				.findFragmentById(R.id.map);
		// aMap must be assigned before the listeners below are set and before showDeviceMarker,
		// which adds to it.
		aMap = mapFragment.getMap();

		mapControls = (LinearLayout) findViewById(R.id.zoomControls);
		// The zoomIn and zoomOut views serve as previous-step and next-step buttons for route
		// stepping.
		previousStepButton = (ImageButton) findViewById(R.id.zoomIn);
		previousStepButton.setOnClickListener(new MapPreviousStepClickListener(this));

		nextStepButton = (ImageButton) findViewById(R.id.zoomOut);
		nextStepButton.setOnClickListener(new MapNextStepClickListener(this));

		aMap.setOnMarkerClickListener(this);
		aMap.setInfoWindowAdapter(this);
		aMap.setOnMapClickListener(new MapClickListener(this));
		CameraChangeListener changeListener = new CameraChangeListener(this);
		aMap.setOnCameraChangeListener(changeListener);
		showDeviceMarker();
	}

	/**
	 * Handler for route results, built during field initialisation like the other listeners.
	 */
	Handler routeHandler = new RouteResultHandler(this);

	private void showDeviceMarker() {
		if (AppConfig.currentDevice!= null) {
			LatLng position = new LatLng(AppConfig.currentDevice.getOffsetLat(),
					AppConfig.currentDevice.getOffsetLng());
			BitmapDescriptor icon = BitmapDescriptorFactory
					.fromResource(R.drawable.gps);
			MarkerOptions markerOption = new MarkerOptions()
					.position(position).title(AppConfig.currentDevice.getDeviecName())
					.icon(icon);

			// The new marker is kept in deviceMarker; clearMap and refreshMap clear the map, which
			// removes it.
			deviceMarker = aMap.addMarker(markerOption);
			deviceMarker.setPosition(position);
			deviceMarker.setTitle(AppConfig.currentDevice.getDeviecName());
			aMap.animateCamera(
					CameraUpdateFactory.newLatLngZoom(position, zoomLevel));
		}
	}

	/**
	 * A route needs both a selected device and a known own position in LocationHolder. Each
	 * missing precondition shows its own toast.
	 */
	private void navigateToDevice() {
		if (AppConfig.currentDevice!= null) {
			if (LocationHolder.myLocation != null) {
				planRoute(
						new LatLonPoint(LocationHolder.myLocation.latitude, LocationHolder.myLocation.longitude),
						new LatLonPoint(AppConfig.currentDevice.getOffsetLat(),
								AppConfig.currentDevice.getOffsetLng()));
			} else {
				ToastHelper.show(getApplicationContext(), "请获取您的位置然后再导航");
			}
		} else {
			ToastHelper.show(getApplicationContext(), "请选择一个设备,然后再导航");
		}
	}

	// Default query range: the five hours up to the device's last GPS time.
	private void fillTimeFields() {
		try {
			String gpsTime = AppConfig.currentDevice.getGpsTime();
			SimpleDateFormat format = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss", Locale.CHINA);
			Date gpsDate = null;

			gpsDate = format.parse(gpsTime);

			long gpsMillis = gpsDate.getTime();
			// 5 * 3600 * 1000 = 18,000,000 ms. A GPS time of 03:00:00 therefore gives a begin time
			// of 22:00:00 on the previous day. A parse failure or a missing device leaves both
			// fields as they were.
			long delta = 5 * 3600 * 1000;

			Date beginDate = new Date(gpsMillis - delta);
			endTime = gpsTime;
			beginTime = format.format(beginDate);
			endTimeInput.setText(endTime);
			startTimeInput.setText(beginTime);
		} catch (Exception e) {
		}
	}

	public PopupWindow createMapTypeWindow(Context context) {
		PopupWindow mPopupWindow = new PopupWindow(context);
		LayoutInflater mLayoutInflater = LayoutInflater.from(this);
		View view = mLayoutInflater.inflate(R.layout.popup_signin_date, null);

		mPopupWindow.setContentView(view);
		mPopupWindow.setAnimationStyle(R.style.AnimationSpinner);

		LinearLayout mapTypeItem = (LinearLayout) view.findViewById(R.id.btnMapType);
		LinearLayout refreshItem = (LinearLayout) view.findViewById(R.id.btnRefresh);
		LinearLayout sheFangItem = (LinearLayout) view.findViewById(R.id.btnSHeFang);
		LinearLayout cheFangItem = (LinearLayout) view.findViewById(R.id.btnCheFang);

		// The icon shows the type a tap would switch to, so the normal-map icon appears while the
		// satellite map is showing.
		mapTypeIcon = (ImageView) view.findViewById(R.id.img_map_type);
		// map type 2 is the satellite map
		if (aMap.getMapType() == 2) {
			mapTypeIcon.setImageResource(R.drawable.img_map_type_normal);
		} else {
			mapTypeIcon.setImageResource(R.drawable.img_map_type_satellite);
		}
		// One shared listener handles all four menu items, so it has to tell them apart by view
		// id.
		mapTypeItem.setOnClickListener(menuClickListener);
		sheFangItem.setOnClickListener(menuClickListener);
		cheFangItem.setOnClickListener(menuClickListener);
		refreshItem.setOnClickListener(menuClickListener);

		mPopupWindow.setWidth(LayoutParams.WRAP_CONTENT);
		mPopupWindow.setHeight(LayoutParams.WRAP_CONTENT);
		fillTimeFields();
		mPopupWindow.setFocusable(true);
		mPopupWindow.setTouchable(true);
		mPopupWindow.setOutsideTouchable(true);
		// A background drawable is set so that touches outside the window and the back key dismiss
		// the popup on older platform versions.
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable());

		return mPopupWindow;
	}

	private OnClickListener menuClickListener = new MapMenuClickListener(this);
	
	protected boolean pendingLocate = false;

	/**
	 * Polling starts at once and repeats every 10 s on the timer's own thread, not the UI thread.
	 */
	void startPolling() {
		if (trackMode != 3) {

			pollTimer = new Timer();
			DeviceLocationPollTask pollTask = new DeviceLocationPollTask(
					GaodeMapActivity.this);
			pollTimer.schedule(pollTask, 0, 10 * 1000);
		}
	}

	void showToast(String text) {
		Toast.makeText(this, text, Toast.LENGTH_LONG).show();
	}

	private OnClickListener timeClickListener = new DateChooseClickListener(this);

	public PopupWindow createPlaybackWindow(Context context) {
		PopupWindow mPopupWindow = new PopupWindow(context);
		LayoutInflater mLayoutInflater = LayoutInflater.from(this);
		View view = mLayoutInflater.inflate(R.layout.popup_history_control,
				null);

		mPopupWindow.setContentView(view);
		mPopupWindow.setAnimationStyle(R.style.AnimationSpinner);
		TextView deviceText = (TextView) view
				.findViewById(R.id.tv_device_name);
		if (AppConfig.currentDevice != null) {
			deviceText.setText(AppConfig.currentDevice.getDeviecName());
		} else {
			deviceText.setText(getResources().getString(R.string.no_device));
		}

		startTimeInput = (EditText) view.findViewById(R.id.txt_begin_time);
		// TYPE_NULL stops the soft keyboard from opening, so the times can only be changed through
		// the picker buttons handled by timeClickListener.
		startTimeInput.setInputType(InputType.TYPE_NULL);
		startTimeInput.setClickable(true);
		endTimeInput = (EditText) view.findViewById(R.id.txt_end_time);
		endTimeInput.setInputType(InputType.TYPE_NULL);
		endTimeInput.setClickable(true);

		Button btnStartTime = (Button) view.findViewById(R.id.startTimeInput);
		Button btnEndTime = (Button) view.findViewById(R.id.endTimeInput);
		Button btnQuery = (Button) view.findViewById(R.id.btn_begin_query);
		btnStartTime.setOnClickListener(timeClickListener);
		btnEndTime.setOnClickListener(timeClickListener);
		btnQuery.setOnClickListener(timeClickListener);

		mPopupWindow.setWidth(LayoutParams.WRAP_CONTENT);
		mPopupWindow.setHeight(LayoutParams.WRAP_CONTENT);

		// Prefills the range only after startTimeInput and endTimeInput point to this popup's
		// fields.
		fillTimeFields();

		mPopupWindow.setFocusable(true);
		mPopupWindow.setTouchable(true);
		mPopupWindow.setOutsideTouchable(true);
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
		return mPopupWindow;
	}

	public void startLocationUpdates() {
		// Updates come from the AMap network provider at most every 5000 ms and only after a move of at
		// least 10 m. locationProxy is created in onCreate, which runs before onResume calls this.
		locationProxy.requestLocationUpdates(
				LocationProviderProxy.AMapNetwork, 5000, 10, this);
	}

	public void btn_click(View v) {
		// Without a device the map is left untouched. Otherwise the map is cleared, all three tabs
		// are reset to the plain background, and only the chosen tab is highlighted.
		if (AppConfig.currentDevice==null) {
			Toast.makeText(this.getApplicationContext() , "当前账户没有设备", Toast.LENGTH_LONG).show();
		}else {
			clearMap();
			Button historyButton = (Button) findViewById(R.id.history_btn);
			Button trackButton = (Button) findViewById(R.id.track_btn);
			Button playbackButton = (Button) findViewById(R.id.playback_btn);

			historyButton.setBackgroundResource(R.drawable.img_btn_a);
			trackButton.setBackgroundResource(R.drawable.img_btn_a);
			playbackButton.setBackgroundResource(R.drawable.img_btn_a);

			if (v.getId() == R.id.history_btn) {
				trackMode = 1;
				historyButton.setBackgroundResource(R.drawable.img_btn_b);
				startPolling();
			} else if (v.getId() == R.id.track_btn) {
				trackMode = 2;
				trackButton.setBackgroundResource(R.drawable.img_btn_b);
				startPolling();
			} else if (v.getId() == R.id.playback_btn){
				playbackButton.setBackgroundResource(R.drawable.img_btn_b);
				playbackPopup = createPlaybackWindow(this
						.getApplicationContext());
				// Anchored at the top-right corner, 20 px in and 130 px down.
				playbackPopup.showAtLocation(v, Gravity.TOP | Gravity.RIGHT, 20,
						130);
			}
		}
	}

	public void btn_return(View v) {
		finish();
	}

	/**
	 * Safe to call after onDestroy, because locationProxy is null by then.
	 */
	public void stopLocationUpdates() {
		if (locationProxy != null) {
			locationProxy.removeUpdates(this);
		}
	}

	@Override
	protected void onDestroy() {
		// The refresh timer started from the map menu ends with the screen.
		if (refreshTimer != null) {
			refreshTimer.cancel();
		}
		if (locationProxy != null) {
			locationProxy.removeUpdates(this);
			locationProxy.destory();
		}
		// Nulling the proxy makes later stopLocationUpdates calls skip it.
		locationProxy = null;
		super.onDestroy();
	}

	/**
	 * aMap.clear removes every marker, line and circle. The references are nulled so later code
	 * makes new overlays instead of using removed ones. Polling also stops here, so every tab
	 * switch must call startPolling again.
	 */
	void clearMap() {
		aMap.clear();
		deviceMarker = null;
		playbackMarker = null;
		trackLine = null;
		trackPoints.clear();
		try {
			if (pollTimer != null) {
				pollTimer.cancel();
				pollTimer = null;
			}
		} catch (Exception e) {
		}
	}

	public void doClick(View v) {
		trackTab.setBackgroundResource(R.drawable.img_btn_track_a);
		historyTab.setBackgroundResource(R.drawable.img_btn_history_a);
		playbackTab.setBackgroundResource(R.drawable.img_btn_playback_a);
		clearMap();

		// The mode numbers here are history=1 and track=2, as in btn_click. The playback branch
		// returns early, so it never reaches the polling start below.
		if (v.getId() == R.id.track_btn) {
			trackMode = 2;
			trackTab.setBackgroundResource(R.drawable.img_btn_track_b);
		} else if (v.getId() == R.id.history_btn) {
			trackMode = 1;
			historyTab.setBackgroundResource(R.drawable.img_btn_history_b);
		} else {
			playbackTab.setBackgroundResource(R.drawable.img_btn_playback_b);
			doPlayBack(playbackTab);
			return;
		}

		if (AppConfig.currentDevice == null) {
			Toast.makeText(this.getApplicationContext() ,
					"当前账户没有设备", Toast.LENGTH_LONG).show();
		} else {
			startPolling();
		}
	}

	public void doImageViewClick(View v) {
		mapTypePopup = createMapTypeWindow(this.getApplicationContext());
		mapTypePopup.showAtLocation(v, Gravity.CENTER, 0, 0);
	}

	public void doPlayBack(View v) {
		if (AppConfig.currentDevice == null) {
			Toast.makeText(this.getApplicationContext(),
					"当前账户没有设备", Toast.LENGTH_LONG).show();
		} else {
			clearMap();
			playbackPopup = createPlaybackWindow(this.getApplicationContext());
			playbackPopup.showAtLocation(v, Gravity.TOP | Gravity.RIGHT, 20,
					130);
		}
	}

	/**
	 * Redraws only the device marker; the poll timer and trackPoints are left as they are.
	 */
	public void refreshMap() {
		if (aMap != null) {
			
			aMap.clear();
			showDeviceMarker();
		}
	}

	@Override
	protected void onPause() {
		// Cancels the poll timer started in onResume, so each pause/resume cycle runs one poll
		// timer at a time.
		clearMap();
		stopLocationUpdates();
		super.onPause();
	}

	/**
	 * Any running refresh timer is cancelled before a new one is made. The task runs at once and
	 * then every 120 s until onDestroy cancels it.
	 */
	protected void startRefreshTimer() {
		if (refreshTimer != null) {
			refreshTimer.cancel();
			refreshTimer = null;
		}
		if (refreshTimer == null) {
			refreshTimer = new Timer();
		}
		refreshTimer.schedule(new MapRefreshTimerTask(this), 0, 120 * 1000);
	}

	@Override
	public View getInfoContents(Marker marker) {
		// Returning null here is fine because getInfoWindow always supplies a full custom window.
		return null;
	}

	@SuppressWarnings("deprecation")
	@Override
	public View getInfoWindow(Marker marker) {
		// A new view is inflated for every info window. addressView is pointed at the new view
		// each time, so the geocoded address lands in the window currently showing.
		View mOpetationView = getLayoutInflater().inflate(
				R.layout.popup_device_info, null);
		TextView deviceNumberText = (TextView) mOpetationView
				.findViewById(R.id.tv_device_number);
		ImageView icon_stop = (ImageView) mOpetationView
				.findViewById(R.id.icon_stop);

		deviceNumberText.setText(getString(R.string.device_number)
				+ AppConfig.currentDevice.getSerialnumber());

		TextView position_time = (TextView) mOpetationView
				.findViewById(R.id.locate_time_txt);
		addressView = (TextView) mOpetationView
				.findViewById(R.id.tv_curent_address);
		loadAddress();
		position_time.setText(getString(R.string.locate_time)
				+ AppConfig.currentDevice.getGpsTime());
		icon_stop.setOnClickListener(new DeviceInfoDialogClickListener(this));
		return mOpetationView;
	}

	@Override
	public boolean onMarkerClick(Marker marker) {

		// Returning false keeps the map's default click handling, which opens the info window
		// built above.
		return false;
	}

	@Override
	public void onBusRouteSearched(BusRouteResult result, int rCode) {
	}

	@Override
	public void onDriveRouteSearched(DriveRouteResult result, int rCode) {
	}

	@Override
	public void onWalkRouteSearched(WalkRouteResult result, int rCode) {
	}

	@Override
	public void onLocationChanged(Location location) {

	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {

	}

	@Override
	public void onProviderEnabled(String provider) {

	}

	@Override
	public void onProviderDisabled(String provider) {

	}

	@Override
	public void onLocationChanged(AMapLocation amapLocation) {
		if (amapLocation != null) {
			// Each fix overwrites LocationHolder.myLocation, which navigateToDevice reads.
			Double geoLat = amapLocation.getLatitude();
			Double geoLng = amapLocation.getLongitude();
			LocationHolder.myLocation = new LatLng(geoLat, geoLng);
			Bundle locBundle = amapLocation.getExtras();
			if (locBundle != null) {
				LocationHolder.cityCode = locBundle.getString("citycode");
			}
			if (this.pendingLocate == true) {
				// The flag is cleared before navigating, so only one route is planned per request
				// and later fixes do not plan again.
				this.pendingLocate = !this.pendingLocate;
				this.navigateToDevice();
			}
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main2);
		// initMap runs first so the device marker exists before the views are bound. The geocoder
		// is set up before any info window can call loadAddress.
		initMap();
		bindViews();
		initGeocoder();

		if (AppConfig.currentDevice != null) {
			new DeviceDetailTask(this).execute();
		} else {
			Toast.makeText(getApplicationContext(),
					R.string.not_found_current_device, Toast.LENGTH_LONG).show();
		}
		// The location proxy is created here, so it exists before onResume calls
		// startLocationUpdates.
		locationProxy = LocationManagerProxy.getInstance(this);
		AppManager.getInstance().addActivity(this);
	}

	@Override
	protected void onResume() {
		// Polling starts before super.onResume. Location updates start after it, once the proxy
		// from onCreate exists.
		this.startPolling();
		super.onResume();
		this.startLocationUpdates();
	}

	@Override
	protected void onStop() {
		// A second cancel after onPause is harmless, and an exception from a null timer is
		// swallowed inside cancelPollTimer.
		this.cancelPollTimer();
		super.onStop();
	}

}
