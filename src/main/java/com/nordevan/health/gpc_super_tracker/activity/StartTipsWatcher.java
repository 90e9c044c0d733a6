/*
 * Attached to the start field of ActivityAmapNavigationInput, it turns every text change into an
 * input-tips request. It passes LocationHolder.cityCode as the city, where NavStartTipsWatcher
 * passes an empty string.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.amap.api.search.core.AMapException;
import com.amap.api.search.core.Inputtips;
import com.nordevan.health.gpc_super_tracker.amap.LocationHolder;

class StartTipsWatcher implements TextWatcher {

	final ActivityAmapNavigationInput input;

	StartTipsWatcher(ActivityAmapNavigationInput input) {
		this.input = input;
	}

	/**
	 * Empty; all the work happens in onTextChanged.
	 */
	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	/**
	 * Each text change builds a new Inputtips request for the whole text in LocationHolder.cityCode.
	 * StartTipsListener receives the results and fills startInput. Errors are only printed.
	 */
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		String newText = s.toString();
		Inputtips inputTips = new Inputtips(input, new StartTipsListener(this));
		try {
			// cityCode is read on every change, so a value assigned later is used from the next
			// keystroke on; it is null until something assigns it.
			inputTips.requestInputtips(newText, LocationHolder.cityCode);
		} catch (AMapException e) {
			e.printStackTrace();
		}
	}
}
