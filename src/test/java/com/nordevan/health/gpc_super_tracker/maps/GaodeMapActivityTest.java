/*
 * Robolectric tests of the device map screen against the stub server. They cover following the
 * device with a trail, its info window with a reverse-geocoded address, track playback over a
 * chosen range, arming and disarming the fence, and a drive route from the phone to the device.
 * setUp logs in and makes SERIAL the current device. Tests then change fields of
 * server.device(SERIAL) to move the device or set the fence width, and use waitFor to wait on the
 * AMap model until the next poll applies them. tearDown ends the activity, clears the
 * amap.location property and the static current device, and stops the stub, so no state leaks into
 * the next test.
 */
package com.nordevan.health.gpc_super_tracker.maps;

import static com.nordevan.health.gpc_super_tracker.maps.MapTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;
import com.google.gson.Gson;
import com.nordevan.health.gpc_super_tracker.R;
import com.nordevan.health.gpc_super_tracker.StandIn;
import com.nordevan.health.gpc_super_tracker.activity.GaodeMapActivity;
import com.nordevan.health.gpc_super_tracker.common.AppConfig;
import com.nordevan.health.gpc_super_tracker.dialog.DeviceInfoDialog;
import com.nordevan.health.gpc_super_tracker.entity.MobileDevicAndLocation;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import stubserver.StubServer;

/** Jobs 1-5: following the device, its info window, track playback, fence, route to it. */
@RunWith(RobolectricTestRunner.class)
public class GaodeMapActivityTest {
	/**
	 * These fields are set per test. controller stays null when a test opens no activity, or when
	 * it destroyed the activity itself.
	 */
	private StubServer server;
	private ActivityController<GaodeMapActivity> controller;
	private GaodeMapActivity activity;
	private AMap map;

	@Before
	public void setUp() throws Exception {
		server = StandIn.start();
		// Login must come first, because selectDevice queries the device list with
		// AppConfig.getUserName().
		StandIn.login();
		selectDevice();
	}

	@After
	public void tearDown() {
		// The activity is destroyed before StandIn.finishTasks, so any work it starts while
		// stopping is drained too.
		if (controller != null) {
			controller.pause().stop().destroy();
			StandIn.finishTasks();
		}
		// The property and the static device outlive the test otherwise, and would change the next
		// test's location and selection.
		System.clearProperty("amap.location");
		AppConfig.currentDevice = null;
		server.stop();
	}

	private void open() {
		// The map is fetched only after setup(), because the map fragment exists only once the
		// layout is inflated.
		controller = Robolectric.buildActivity(GaodeMapActivity.class).setup();
		activity = controller.get();
		map = map(activity, R.id.map);
	}

	/**
	 * Returns the first on-screen marker with that icon resource, or null. Icon 0 matches a marker
	 * with no resource icon, as the playback start marker has.
	 */
	private Marker markerWithIcon(int icon) {
		for (Marker m : map.getMapScreenMarkers()) {
			if (m.getIconResource() == icon) {
				return m;
			}
		}
		return null;
	}

	/**
	 * This assumes the line has at least one point, which is why callers check the polyline count
	 * first.
	 */
	private static LatLng last(Polyline line) {
		return line.getPoints().get(line.getPoints().size() - 1);
	}

	@Test
	public void followsTheDeviceAndDrawsItsTrailInTrackMode() throws Exception {
		open();
		// Pressing track_btn a second time through doClick still leaves trackMode at 2. Repeated
		// presses do not switch tracking off.
		activity.findViewById(R.id.track_btn).performClick();
		assertEquals(2, activity.trackMode);
		activity.doClick(activity.findViewById(R.id.track_btn));
		assertEquals(2, activity.trackMode);
		// The wait allows 10 s because the device poll runs on a 10 s period.
		waitFor(10, () -> markerWithIcon(R.drawable.device) != null);
		assertEquals(new LatLng(39.914, 116.411), markerWithIcon(R.drawable.device).getPosition());
		// In track mode the camera target follows the device marker.
		assertEquals(new LatLng(39.914, 116.411), map.getCameraPosition().target);

		// Moving the device on the stub makes a later poll extend the trail. The 15 s wait allows
		// for a full poll interval plus processing.
		server.device(SERIAL).addProperty("OffsetLat", 39.92);
		LatLng moved = new LatLng(39.92, 116.411);
		waitFor(15, () -> map.getPolylines().size() == 1 && moved.equals(last(map.getPolylines().get(0))));
		Polyline trail = map.getPolylines().get(0);
		assertEquals(Color.BLUE, trail.getColor());
		// The trail keeps the first position as its start and ends at the moved one.
		assertEquals(new LatLng(39.914, 116.411), trail.getPoints().get(0));
		assertEquals(new LatLng(39.92, 116.411), markerWithIcon(R.drawable.device).getPosition());
	}

	@Test
	public void infoWindowShowsTheDeviceAndItsReverseGeocodedAddress() throws Exception {
		// The address is removed on the stub and the device is selected again, so the current
		// device has no address and the window must reverse-geocode it.
		server.device(SERIAL).remove("Address");
		selectDevice();
		open();
		// Before tracking starts, the device is drawn with the gps icon.
		map.clickMarker(markerWithIcon(R.drawable.gps));
		View window = map.getInfoWindowView();
		assertEquals("Device number: " + SERIAL,
				((TextView) window.findViewById(R.id.tv_device_number)).getText().toString());
		assertTrue(((TextView) window.findViewById(R.id.locate_time_txt)).getText().toString()
				.startsWith("Located at: "));
		// The geocoded address is posted to the main looper and shows only after idling.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals("Address: Tiananmen Square附近",
				((TextView) window.findViewById(R.id.tv_curent_address)).getText().toString());

		// icon_stop in the info window opens a DeviceInfoDialog.
		window.findViewById(R.id.icon_stop).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof DeviceInfoDialog);
		assertTrue(dialog.isShowing());

		// A click on empty map hides the info window.
		map.clickMap(new LatLng(0, 0));
		assertNull(map.getInfoWindowMarker());
	}

	@Test
	public void playsBackTheTrackOfTheChosenTimeRange() throws Exception {
		open();
		activity.findViewById(R.id.playback_btn).performClick();
		View popup = latestPopup().getContentView();
		EditText begin = (EditText) popup.findViewById(R.id.txt_begin_time);
		String prefilled = begin.getText().toString();
		// The end time is prefilled with the current device's GPS time.
		assertEquals(AppConfig.currentDevice.getGpsTime(),
				((EditText) popup.findViewById(R.id.txt_end_time)).getText().toString());

		// Confirming the date picker rewrites the begin time but leaves the popup open.
		popup.findViewById(R.id.startTimeInput).performClick();
		AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertNotEquals(prefilled, begin.getText().toString());
		assertTrue(latestPopup().isShowing());

		// The prefilled begin time is restored, so the query covers the seeded eight-point track.
		begin.setText(prefilled);
		popup.findViewById(R.id.btn_begin_query).performClick();
		assertFalse(latestPopup().isShowing());
		waitFor(10, () -> !map.getPolylines().isEmpty()
				&& map.getPolylines().get(0).getPoints().size() == 8);
		Polyline line = map.getPolylines().get(0);
		// The playback line is red. The red polyline and the start marker both begin at the
		// track's first point, while the device marker stays at the live position.
		assertEquals(Color.RED, line.getColor());
		assertEquals(new LatLng(39.9, 116.39), line.getPoints().get(0));
		assertEquals(new LatLng(39.9, 116.39), markerWithIcon(0).getPosition());
		assertEquals(activity.getString(R.string.starting_point), markerWithIcon(0).getTitle());
		assertEquals(new LatLng(39.914, 116.411), markerWithIcon(R.drawable.device).getPosition());
	}

	@Test
	public void playbackReportsNoDataAndNoSerial() throws Exception {
		open();
		activity.findViewById(R.id.playback_btn).performClick();
		View popup = latestPopup().getContentView();
		((EditText) popup.findViewById(R.id.txt_begin_time)).setText("2000-01-01 00:00:00");
		((EditText) popup.findViewById(R.id.txt_end_time)).setText("2000-01-02 00:00:00");
		// A range without track points ends in the playbackNoDataStatus toast.
		popup.findViewById(R.id.btn_begin_query).performClick();
		waitFor(10, () -> activity.getString(R.string.playbackNoDataStatus)
				.equals(ShadowToast.getTextOfLatestToast()));

		// A current device with an empty serial makes the query toast playback_no_device_number
		// instead of requesting a track.
		AppConfig.currentDevice = new Gson().fromJson("{\"Serialnumber\":\"\",\"GpsTime\":\"2000-01-01 00:00:00\"}",
				MobileDevicAndLocation.class);
		activity.findViewById(R.id.playback_btn).performClick();
		latestPopup().getContentView().findViewById(R.id.btn_begin_query).performClick();
		waitFor(10, () -> activity.getString(R.string.playback_no_device_number)
				.equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void mapMenuArmsAndDisarmsTheFenceAndSwitchesTheMapType() throws Exception {
		// A GF_Width of 500 makes the screen draw one fence circle on open.
		server.device(SERIAL).addProperty("GF_Width", 500);
		open();
		waitFor(10, () -> map.getCircles().size() == 1);
		assertEquals(500, map.getCircles().get(0).getRadius(), 0);

		// btn_locate through doImageViewClick opens the map menu popup.
		activity.doImageViewClick(activity.findViewById(R.id.btn_locate));
		latestPopup().getContentView().findViewById(R.id.btnSHeFang).performClick();
		assertFalse(latestPopup().isShowing());
		// Arming adds a second 500 m circle centred on the device. The request the stub recorded
		// carries a width of "1000".
		waitFor(10, () -> map.getCircles().size() == 2);
		Circle fence = map.getCircles().get(1);
		assertEquals(500, fence.getRadius(), 0);
		assertEquals(new LatLng(39.914, 116.411), fence.getCenter());
		assertEquals("1000", server.device(SERIAL).getAsJsonObject("Sent").getAsJsonObject("SheFang")
				.get("width").getAsString());

		activity.doImageViewClick(activity.findViewById(R.id.btn_locate));
		latestPopup().getContentView().findViewById(R.id.btnCheFang).performClick();
		// Disarming removes every circle at once, while its request with width "0" is sent in the
		// background.
		assertTrue(map.getCircles().isEmpty());
		waitFor(10, () -> server.device(SERIAL).getAsJsonObject("Sent").has("CheFang"));
		assertEquals("0", server.device(SERIAL).getAsJsonObject("Sent").getAsJsonObject("CheFang")
				.get("width").getAsString());

		activity.doImageViewClick(activity.findViewById(R.id.btn_locate));
		latestPopup().getContentView().findViewById(R.id.btnMapType).performClick();
		// The map-type button switches the map to type 2.
		assertEquals(2, map.getMapType());
	}

	@Test
	public void refreshPlansTheDriveFromMyLocationToTheDevice() throws Exception {
		// The property sets the phone's position, so the route must start at 39.90, 116.39.
		System.setProperty("amap.location", "39.90,116.39,010");
		open();
		activity.doImageViewClick(activity.findViewById(R.id.btn_locate));
		latestPopup().getContentView().findViewById(R.id.btnRefresh).performClick();
		// zoomControls becomes visible once the route is drawn.
		View steps = activity.findViewById(R.id.zoomControls);
		waitFor(10, () -> steps.getVisibility() == View.VISIBLE);
		Polyline route = blueLines().get(0);
		assertEquals(new LatLng(39.90, 116.39), route.getPoints().get(0));
		assertEquals(new LatLng(39.914, 116.411), route.getPoints().get(route.getPoints().size() - 1));

		// On this screen zoomOut steps forward through the route's steps and zoomIn steps back. At
		// step 1, zoomIn shows prev_disable.
		activity.findViewById(R.id.zoomOut).performClick();
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Step 1: head northeast"));
		activity.findViewById(R.id.zoomOut).performClick();
		activity.findViewById(R.id.zoomIn).performClick();
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Step 1:"));
		assertEquals(R.drawable.prev_disable, shadowOf(activity.findViewById(R.id.zoomIn).getBackground())
				.getCreatedFromResId());

		// A second refresh replaces the drawn route; leaving the screen ends the refresh timer.
		activity.doImageViewClick(activity.findViewById(R.id.btn_locate));
		latestPopup().getContentView().findViewById(R.id.btnRefresh).performClick();
		Polyline first = route;
		// The wait ends when a blue line other than the first route appears. The count check then
		// shows that the old route was removed.
		waitFor(10, () -> blueLines().stream().anyMatch(p -> p != first));
		assertEquals(1, blueLines().size());
		controller.pause().stop().destroy();
		controller = null;
		StandIn.finishTasks();
		// java.util.Timer.schedule throws IllegalStateException once the timer is cancelled, which
		// shows that destroying the screen cancelled refreshTimer.
		Timer refresh = activity.refreshTimer;
		assertThrows(IllegalStateException.class, () -> refresh.schedule(new TimerTask() {
			public void run() {
			}
		}, 0));
	}

	/**
	 * Blue lines are the drawn routes. This keeps them apart from any other polyline on the map.
	 */
	private List<Polyline> blueLines() {
		List<Polyline> lines = new ArrayList<>();
		for (Polyline p : map.getPolylines()) {
			if (p.getColor() == Color.BLUE) {
				lines.add(p);
			}
		}
		return lines;
	}

	@Test
	public void withoutACurrentDeviceThePollTakesTheUsersFirst() throws Exception {
		// With no current device, opening the screen toasts not_found_current_device, and the next
		// poll makes the user's first device, SERIAL, current.
		AppConfig.currentDevice = null;
		open();
		assertEquals(activity.getString(R.string.not_found_current_device), ShadowToast.getTextOfLatestToast());
		waitFor(10, () -> markerWithIcon(R.drawable.device) != null);
		assertEquals(SERIAL, AppConfig.currentDevice.getSerialnumber());
	}

	@Test
	public void locateButtonDisarmsAfterTheMapWasCleared() throws Exception {
		open();
		// Opening and dismissing the playback popup leaves the map with no markers.
		activity.findViewById(R.id.playback_btn).performClick();
		latestPopup().dismiss();
		assertTrue(map.getMapScreenMarkers().isEmpty());
		// On the cleared map, btn_locate redraws the gps marker and sends a disarm request with
		// width "0".
		activity.findViewById(R.id.btn_locate).performClick();
		assertNotNull(markerWithIcon(R.drawable.gps));
		assertEquals("0", server.device(SERIAL).getAsJsonObject("Sent").getAsJsonObject("CheFang")
				.get("width").getAsString());
	}
}
