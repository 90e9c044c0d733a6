/*
 * Robolectric tests of route planning between two typed places. The first screen is the navigation
 * screen reached from More. The second is an input screen that hands the chosen points to the
 * location map with a "route" extra. Each typed name is resolved through a PoiResultDialog whose
 * first row pickFirst chooses, start before end. The drawn route is checked from LIBRARY to WINDOW
 * and walked with the step buttons. tearDown clears the amap.location property and the static city
 * code.
 */
package com.nordevan.health.gpc_super_tracker.maps;

import static com.nordevan.health.gpc_super_tracker.maps.MapTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Polyline;
import com.nordevan.health.gpc_super_tracker.R;
import com.nordevan.health.gpc_super_tracker.activity.ActivityAmapNavigationInput;
import com.nordevan.health.gpc_super_tracker.activity.GaoDeNavigationActivity;
import com.nordevan.health.gpc_super_tracker.activity.GaodeMapLocationActivity;
import com.nordevan.health.gpc_super_tracker.activity.MoreAppActivity;
import com.nordevan.health.gpc_super_tracker.amap.LocationHolder;
import com.nordevan.health.gpc_super_tracker.amap.PoiResultDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 7 and 8: routes between typed start and end points, picked from POI results. */
@RunWith(RobolectricTestRunner.class)
public class RouteTest {
	/**
	 * These are the expected first and fourth points of every drawn route.
	 */
	private static final LatLng LIBRARY = new LatLng(22.5450, 114.0553);
	private static final LatLng WINDOW = new LatLng(22.5353, 113.9732);

	@After
	public void tearDown() {
		System.clearProperty("amap.location");
		LocationHolder.cityCode = null;
	}

	/** Waits for a POI dialog other than the last one, checks its title and picks its first row. */
	private Dialog pickFirst(Dialog previous, String title) throws Exception {
		// Comparing against the previous dialog keeps the end-point wait from matching the start
		// dialog, which stays the latest until the next one opens.
		waitFor(10, () -> ShadowDialog.getLatestDialog() instanceof PoiResultDialog
				&& ShadowDialog.getLatestDialog() != previous);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals(title, shadowOf(dialog).getTitle().toString());
		// The result list is the first child of the dialog's content view. Picking row 0 must
		// close the dialog.
		ListView list = (ListView) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
		list.performItemClick(null, 0, 0);
		assertFalse(dialog.isShowing());
		return dialog;
	}

	private static Polyline routeLine(AMap map) {
		// The route is the first polyline, or null while nothing is drawn yet.
		return map.getPolylines().isEmpty() ? null : map.getPolylines().get(0);
	}

	private GaoDeNavigationActivity openNavigation() {
		MoreAppActivity more = Robolectric.buildActivity(MoreAppActivity.class).setup().get();
		more.findViewById(R.id.more_app_navigation).performClick();
		Intent intent = shadowOf(more).getNextStartedActivity();
		return Robolectric.buildActivity(GaoDeNavigationActivity.class, intent).setup().get();
	}

	@Test
	public void routeFromTypedStartAndEndWithStepButtons() throws Exception {
		GaoDeNavigationActivity nav = openNavigation();
		AMap map = map(nav, R.id.map);
		((TextView) nav.findViewById(R.id.startPoint)).setText("Shenzhen Library");
		((TextView) nav.findViewById(R.id.endPoint)).setText("Window of the World");
		shadowOf(Looper.getMainLooper()).idle();
		// The end field's tips adapter already offers the typed name after idling.
		assertEquals("Window of the World",
				((AutoCompleteTextView) nav.findViewById(R.id.endPoint)).getAdapter().getItem(0));
		nav.findViewById(R.id.searchRoute).performClick();
		// Searching hides the input layout and shows the route result area.
		assertEquals(View.GONE, nav.findViewById(R.id.search_layout).getVisibility());
		assertEquals(View.VISIBLE, nav.findViewById(R.id.route_res).getVisibility());

		Dialog start = pickFirst(null, "您要找的起点是:");
		pickFirst(start, "您要找的终点是:");
		waitFor(10, () -> routeLine(map) != null);
		assertEquals(LIBRARY, routeLine(map).getPoints().get(0));
		// The seeded route has four points, so index 3 is its end.
		assertEquals(WINDOW, routeLine(map).getPoints().get(3));

		// On this screen clear_end steps forward and clear_start steps back. Three forward presses
		// reach step 3 and switch clear_end to next_disable, and one back press returns to step 2.
		nav.findViewById(R.id.clear_end).performClick();
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Step 1: head southwest"));
		nav.findViewById(R.id.clear_end).performClick();
		nav.findViewById(R.id.clear_end).performClick();
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Step 3:"));
		assertEquals(R.drawable.next_disable,
				shadowOf(nav.findViewById(R.id.clear_end).getBackground()).getCreatedFromResId());
		nav.findViewById(R.id.clear_start).performClick();
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Step 2:"));
	}

	@Test
	public void routeScreenRejectsEmptyInputAndUnknownPlaces() throws Exception {
		GaoDeNavigationActivity nav = openNavigation();
		((TextView) nav.findViewById(R.id.startPoint)).setText("Shenzhen Library");
		// With the end point empty, only error_empty_input is toasted and the input layout stays
		// visible.
		nav.findViewById(R.id.searchRoute).performClick();
		assertEquals(nav.getString(R.string.error_empty_input), ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, nav.findViewById(R.id.search_layout).getVisibility());

		((TextView) nav.findViewById(R.id.startPoint)).setText("Atlantis");
		((TextView) nav.findViewById(R.id.endPoint)).setText("Window of the World");
		// An unknown start point ends in a toast before any dialog appears.
		nav.findViewById(R.id.searchRoute).performClick();
		waitFor(10, () -> "无搜索起点结果,建议重新设定...".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void inputScreenPicksStartAndEndThenOpensTheRouteMap() throws Exception {
		// The property's third field is the city code, which the screen stores in
		// LocationHolder.cityCode once the main looper is idled.
		System.setProperty("amap.location", "22.54,114.06,0755");
		ActivityAmapNavigationInput input = Robolectric.buildActivity(ActivityAmapNavigationInput.class)
				.setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("0755", LocationHolder.cityCode);
		((TextView) input.findViewById(R.id.etxt_start_point)).setText("Shenzhen Library");
		((TextView) input.findViewById(R.id.etxt_end_point)).setText("Window of the World");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Window of the World",
				((AutoCompleteTextView) input.findViewById(R.id.etxt_end_point)).getAdapter().getItem(0));
		input.doSearch(null);
		Dialog start = pickFirst(null, "您要找的起点是:");
		// Picking the start writes the chosen POI's name back into the start field.
		assertEquals("Shenzhen Library", ((TextView) input.findViewById(R.id.etxt_start_point)).getText().toString());
		pickFirst(start, "您要找的终点是:");

		// After the end is picked, the input screen starts the map with the "route" extra set and
		// finishes itself.
		Intent intent = shadowOf(input).getNextStartedActivity();
		assertTrue(intent.getBooleanExtra("route", false));
		assertTrue(input.isFinishing());
		GaodeMapLocationActivity routeMap = Robolectric.buildActivity(GaodeMapLocationActivity.class, intent)
				.setup().get();
		AMap map = map(routeMap, R.id.mymap);
		waitFor(10, () -> routeLine(map) != null);
		assertEquals(LIBRARY, routeLine(map).getPoints().get(0));
		assertEquals(WINDOW, routeLine(map).getPoints().get(3));
		// The route map shows its bottom layout, and loc_button moves to step 1.
		assertEquals(View.VISIBLE, routeMap.findViewById(R.id.bottom_layout).getVisibility());
		routeMap.findViewById(R.id.loc_button).performClick();
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Step 1:"));
	}

	@Test
	public void inputScreenReportsNoEndPoint() throws Exception {
		ActivityAmapNavigationInput input = Robolectric.buildActivity(ActivityAmapNavigationInput.class)
				.setup().get();
		((TextView) input.findViewById(R.id.etxt_start_point)).setText("Shenzhen Library");
		((TextView) input.findViewById(R.id.etxt_end_point)).setText("Atlantis");
		input.doSearch(null);
		// Here the start resolves but the end does not, so after the start pick the screen only
		// toasts.
		pickFirst(null, "您要找的起点是:");
		waitFor(10, () -> "无搜索终点结果,建议重新设定...".equals(ShadowToast.getTextOfLatestToast()));
	}
}
