/*
 * Worker-thread POI search for the end point of ActivityAmapNavigationInput. It runs the query
 * given at construction and reports to the activity's handler.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import android.os.Message;

import com.amap.api.search.core.AMapException;
import com.amap.api.search.poisearch.PoiSearch;
import com.amap.api.search.poisearch.PoiSearch.Query;

class EndPoiSearchRunnable implements Runnable {

	final ActivityAmapNavigationInput input;
	private final Query query;

	EndPoiSearchRunnable(ActivityAmapNavigationInput input, Query query) {
		this.input = input;
		this.query = query;
	}

	/**
	 * Fills endResult and posts 2001 only while the progress dialog is still showing. A failed
	 * search posts 2004 with the error text.
	 */
	@Override
	public void run() {
		PoiSearch poiSearch = new PoiSearch(input, query);
		try {
			// Stored before any message is sent, so whatever handles 2001 can already read
			// endResult.
			input.endResult = poiSearch.searchPOI();
			if (input.progressDialog.isShowing()) {
				input.handler.sendMessage(Message.obtain(input.handler, 2001));
			}

		} catch (AMapException e) {
			// A plain new Message has no target until handler.sendMessage assigns one, so the 2004
			// message still reaches handler.
			Message msg = new Message();
			msg.what = 2004;
			msg.obj = e.getErrorMessage();
			input.handler.sendMessage(msg);
		}
	}

}
