/*
 * Input-tips callback for the end field of GaoDeNavigationActivity; NavEndTipsWatcher creates a
 * new one for each request.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import android.widget.ArrayAdapter;

import com.amap.api.search.core.Inputtips;
import com.nordevan.health.gpc_super_tracker.R;

import java.util.List;

/**
 * Receives suggestions for the end field and attaches a newly built adapter to endInput.
 */
class NavEndTipsListener implements Inputtips.InputtipsListener
{
	final NavEndTipsWatcher watcher;

	NavEndTipsListener(NavEndTipsWatcher watcher) {
		this.watcher = watcher;
	}

	public void onGetInputtips(List<String> tipsList) {
		// Overwrites the shared suggestionAdapter field, which the start-field listener also
		// replaces.
		watcher.activity.suggestionAdapter = new ArrayAdapter<String>(watcher.activity.getApplicationContext(), R.layout.item, tipsList);
		
		// The adapter uses the item row layout on the application context, and
		// notifyDataSetChanged after setAdapter makes the field redraw its list.
		watcher.activity.endInput.setAdapter(watcher.activity.suggestionAdapter);

		watcher.activity.suggestionAdapter.notifyDataSetChanged();
	}
}
