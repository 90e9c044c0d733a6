/*
 * TextWatcher on the end field of ActivityAmapNavigationInput that requests AMap input tips for
 * the current text. Answers come back through a new EndTipsListener, which fills the field's
 * suggestions.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.amap.api.search.core.AMapException;
import com.amap.api.search.core.Inputtips;
import com.nordevan.health.gpc_super_tracker.amap.LocationHolder;

class EndTipsWatcher implements TextWatcher {

	final ActivityAmapNavigationInput input;

	EndTipsWatcher(ActivityAmapNavigationInput input) {
		this.input = input;
	}

	/**
	 * Only onTextChanged does work; the before and after callbacks are empty.
	 */
	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	/**
	 * Same request as StartTipsWatcher, but answers go to EndTipsListener. Every text
	 * change starts a new lookup in LocationHolder.cityCode.
	 */
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		String newText = s.toString();
		Inputtips inputTips = new Inputtips(input, new EndTipsListener(this));
		try {
			inputTips.requestInputtips(newText, LocationHolder.cityCode);
		} catch (AMapException e) {
			// A failed request is only logged, so the adapter from the last successful answer
			// stays attached.
			e.printStackTrace();
		}
	}
}
