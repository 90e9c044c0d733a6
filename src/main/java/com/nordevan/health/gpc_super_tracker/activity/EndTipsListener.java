/*
 * Receives AMap input tips for ActivityAmapNavigationInput and attaches them to endInput through a
 * new ArrayAdapter on every callback.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import android.widget.ArrayAdapter;

import com.amap.api.search.core.Inputtips;
import com.nordevan.health.gpc_super_tracker.R;

import java.util.List;

/**
 * Offers the input tips as completions of the end point input.
 */
class EndTipsListener implements Inputtips.InputtipsListener {
	final EndTipsWatcher watcher;

	EndTipsListener(EndTipsWatcher watcher) {
		this.watcher = watcher;
	}

	@Override
	public void onGetInputtips(List<String> tipsList) {
		// The adapter is built on the application context with the route_inputs row layout; each
		// answer replaces the adapter from the answer before it.
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(
				watcher.input.getApplicationContext(), R.layout.route_inputs, tipsList);
		watcher.input.endInput.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}
}
