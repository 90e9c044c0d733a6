/*
 * Handles the input-tips response for ActivitySearchWatcher's screen by replacing the search
 * field's dropdown with the returned strings.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import android.widget.ArrayAdapter;

import com.amap.api.search.core.Inputtips;
import com.nordevan.health.gpc_super_tracker.R;

import java.util.List;

/**
 * Offers the input tips as completions of the search screen's input.
 */
class SearchInputTipsListener implements Inputtips.InputtipsListener {
	final ActivitySearchWatcher watcher;

	SearchInputTipsListener(ActivitySearchWatcher watcher) {
		this.watcher = watcher;
	}

	@Override
	public void onGetInputtips(List<String> tipsList) {
		// A fresh adapter for each response, so older suggestions never mix with newer ones.
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(
				watcher.input.getApplicationContext(), R.layout.route_inputs, tipsList);
		watcher.input.searchInput.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}
}
