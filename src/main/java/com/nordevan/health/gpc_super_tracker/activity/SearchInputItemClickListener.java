package com.nordevan.health.gpc_super_tracker.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

/**
 * Maps a tapped row back to its history entry by position.
 */
class SearchInputItemClickListener implements AdapterView.OnItemClickListener {
	final ActivityAMapSearchInput input;

	SearchInputItemClickListener(
			ActivityAMapSearchInput paramActivityAMapSearchInput) {
		this.input = paramActivityAMapSearchInput;
	}

	public void onItemClick(AdapterView<?> paramAdapterView, View paramView,
			int paramInt, long paramLong) {
		// A null or empty history ignores the click, so a row tap never reads past the list.
		if ((this.input.history == null) || (this.input.history.size() <= 0))
			return;
		String str = this.input.history.get(paramInt);
		// Blank entries are not returned to the caller.
		if (!TextUtils.isEmpty(str)) {
			this.input.returnResult(str);
		}
	}
}
