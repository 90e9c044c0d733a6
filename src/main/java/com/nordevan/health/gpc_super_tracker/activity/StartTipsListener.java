/*
 * Receives the input-tips strings that StartTipsWatcher requested for the start field of
 * ActivityAmapNavigationInput, and shows them as that field's dropdown.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import android.widget.ArrayAdapter;

import com.amap.api.search.core.Inputtips;
import com.nordevan.health.gpc_super_tracker.R;

import java.util.ArrayList;
import java.util.List;

class StartTipsListener implements Inputtips.InputtipsListener {

	final StartTipsWatcher watcher;

	StartTipsListener(StartTipsWatcher watcher) {
		this.watcher = watcher;
	}

	/**
	 * Copies the tips into a fresh adapter set on startInput, so each response fully replaces the
	 * earlier suggestions.
	 */
	@Override
	public void onGetInputtips(List<String> tipsList) {
		// Copies into a new ArrayList, so the adapter holds a list separate from the one passed
		// in; an empty response gives an empty dropdown.
		List<String> listString = new ArrayList<String>();
		for (int i = 0; i < tipsList.size(); i++) {
			listString.add(tipsList.get(i));
		}
		ArrayAdapter<String> aAdapter = new ArrayAdapter<String>(
				watcher.input.getApplicationContext(),
				R.layout.route_inputs,
				listString);
		watcher.input.startInput.setAdapter(aAdapter);
		aAdapter.notifyDataSetChanged();
	}

}
