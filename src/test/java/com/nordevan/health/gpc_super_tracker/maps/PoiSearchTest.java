/*
 * Robolectric tests of POI search in two places. The first is the location map, whose keys are
 * typed on a separate input screen that offers input tips and a search history. The second is the
 * standalone POI search screen opened from the More screen, with paging and error toasts. search()
 * drives the result round trip by hand: it takes the intent the map started for a result, builds
 * the input screen from it, confirms the key and feeds the result back to the map.
 * LocationHolder.cityCode is static and set per test, so tearDown clears it.
 */
package com.nordevan.health.gpc_super_tracker.maps;

import static com.nordevan.health.gpc_super_tracker.maps.MapTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.nordevan.health.gpc_super_tracker.R;
import com.nordevan.health.gpc_super_tracker.activity.ActivityAMapSearchInput;
import com.nordevan.health.gpc_super_tracker.activity.GaoDePOISearchActivity;
import com.nordevan.health.gpc_super_tracker.activity.GaodeMapLocationActivity;
import com.nordevan.health.gpc_super_tracker.activity.MoreAppActivity;
import com.nordevan.health.gpc_super_tracker.amap.LocationHolder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Jobs 6 and 9: POI search on the map with input tips and history, and the POI search screen. */
@RunWith(RobolectricTestRunner.class)
public class PoiSearchTest {
	@After
	public void tearDown() {
		LocationHolder.cityCode = null;
	}

	/** Types the key on a new search screen and confirms it; returns that screen. */
	private ActivityAMapSearchInput search(GaodeMapLocationActivity map, String key) {
		// doSearchClick starts the input screen for a result. The shadow hands back that request
		// so the input screen can be built from it.
		map.doSearchClick(null);
		Intent request = shadowOf(map).getNextStartedActivityForResult().intent;
		ActivityAMapSearchInput input = Robolectric.buildActivity(ActivityAMapSearchInput.class, request)
				.setup().get();
		// A null key only opens the input screen, which is used to inspect its history list.
		if (key != null) {
			((AutoCompleteTextView) input.findViewById(R.id.etxt_search_input)).setText(key);
			// Idling lets the input tips adapter fill before the key is confirmed.
			shadowOf(Looper.getMainLooper()).idle();
			input.btn_search_find(null);
			ShadowActivity result = shadowOf(input);
			// Result code 1 is the confirmed search. That result is then delivered to the map as
			// if the input screen had returned.
			assertEquals(1, result.getResultCode());
			shadowOf(map).receiveResult(request, 1, result.getResultIntent());
		}
		return input;
	}

	@Test
	public void mapSearchShowsResultsAndOffersEarlierKeys() throws Exception {
		// The city code "0755" is set before the map opens, so the search runs in that city.
		LocationHolder.cityCode = "0755";
		GaodeMapLocationActivity map = Robolectric.buildActivity(GaodeMapLocationActivity.class).setup().get();
		AMap aMap = map(map, R.id.mymap);
		ActivityAMapSearchInput input = search(map, "Shenzhen B");
		ListAdapter tips = ((AutoCompleteTextView) input.findViewById(R.id.etxt_search_input)).getAdapter();
		assertEquals("Shenzhen Bay Park", tips.getItem(0));
		waitFor(10, () -> aMap.getMapScreenMarkers().size() == 1);
		Marker found = aMap.getMapScreenMarkers().get(0);
		assertEquals("Shenzhen Bay Park", found.getTitle());
		assertEquals("Binhai Blvd, Nanshan, Shenzhen", found.getSnippet());
		// The camera is centred on the found marker.
		assertEquals(found.getPosition(), aMap.getCameraPosition().target);

		search(map, "Hospital");
		// A second search adds a marker rather than replacing the first, so the count reaches 2.
		waitFor(10, () -> aMap.getMapScreenMarkers().size() == 2);

		ListView history = (ListView) search(map, null).findViewById(R.id.list_history);
		assertEquals(2, history.getAdapter().getCount());
		// The history lists keys newest first, "Hospital" before "Shenzhen B". Clicking row 1
		// returns that key in the "key" extra.
		assertEquals("Hospital", history.getAdapter().getItem(0));
		assertEquals("Shenzhen B", history.getAdapter().getItem(1));
		ActivityAMapSearchInput again = (ActivityAMapSearchInput) history.getContext();
		history.performItemClick(null, 1, 1);
		assertEquals("Shenzhen B", shadowOf(again).getResultIntent().getStringExtra("key"));
	}

	@Test
	public void mapSearchWithoutResultsSaysSo() throws Exception {
		GaodeMapLocationActivity map = Robolectric.buildActivity(GaodeMapLocationActivity.class).setup().get();
		search(map, "Atlantis");
		// An unknown key ends in the no-data toast rather than a marker.
		waitFor(10, () -> "没有搜索到数据！".equals(ShadowToast.getTextOfLatestToast()));
	}

	/**
	 * The screen is opened through the More screen's entry, so it gets the same intent a user
	 * would.
	 */
	private GaoDePOISearchActivity openPoiSearch() {
		MoreAppActivity more = Robolectric.buildActivity(MoreAppActivity.class).setup().get();
		more.findViewById(R.id.more_app_poi).performClick();
		Intent intent = shadowOf(more).getNextStartedActivity();
		return Robolectric.buildActivity(GaoDePOISearchActivity.class, intent).setup().get();
	}

	@Test
	public void poiSearchScreenPagesThroughTheResults() throws Exception {
		LocationHolder.cityCode = "0755";
		GaoDePOISearchActivity screen = openPoiSearch();
		((EditText) screen.findViewById(R.id.poi_keyword)).setText("Shenzhen");
		screen.findViewById(R.id.poi_search_button).performClick();
		// Starting a search hides the search panel and shows the result panel.
		assertEquals(View.GONE, screen.findViewById(R.id.poi_search_panel).getVisibility());
		assertEquals(View.VISIBLE, screen.findViewById(R.id.poi_result_panel).getVisibility());
		ListView list = (ListView) screen.findViewById(R.id.poi_result_list);
		// The first page holds 10 results. The next page holds the remaining 3, and a third
		// nextPage only toasts already_lastpage.
		waitFor(10, () -> list.getAdapter() != null && list.getAdapter().getCount() == 10);
		assertEquals("Shenzhen Civic Center\nFuzhong 3rd Rd, Futian, Shenzhen", list.getAdapter().getItem(0));

		screen.nextPage(null);
		waitFor(10, () -> list.getAdapter().getCount() == 3);
		assertEquals("Lianhuashan Park\nHongli Rd, Futian, Shenzhen", list.getAdapter().getItem(2));
		screen.nextPage(null);
		assertEquals(screen.getString(R.string.already_lastpage), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void poiSearchScreenChecksTheKeywordAndReportsFailure() throws Exception {
		GaoDePOISearchActivity screen = openPoiSearch();
		// An empty keyword toasts input_keyword and keeps the search panel visible.
		screen.findViewById(R.id.poi_search_button).performClick();
		assertEquals(screen.getString(R.string.input_keyword), ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, screen.findViewById(R.id.poi_search_panel).getVisibility());

		((EditText) screen.findViewById(R.id.poi_keyword)).setText("  ");
		// A blank keyword passes that check, but the search fails with poi_search_failed.
		screen.findViewById(R.id.poi_search_button).performClick();
		waitFor(10, () -> screen.getString(R.string.poi_search_failed).equals(ShadowToast.getTextOfLatestToast()));
	}
}
