/*
 * Returns the history entry at the tapped row position as the screen's result. Nothing happens
 * when history is null or empty, or when the entry is empty.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

class SearchInputItemClickListener implements AdapterView.OnItemClickListener {
	final ActivityAMapSearchInput input;

	SearchInputItemClickListener(
			ActivityAMapSearchInput input) {
		this.input = input;
	}

	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		if ((this.input.history == null) || (this.input.history.size() <= 0))
			return;
		String key = this.input.history.get(position);
		if (!TextUtils.isEmpty(key)) {
			this.input.returnResult(key);
		}
	}
}
