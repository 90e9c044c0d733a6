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

	@Override
	public void afterTextChanged(Editable arg0) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
	}

	/**
	 * Each text change builds a new Inputtips request for the whole text in LocationHolder.cityCode.
	 * StartTipsListener receives the results and fills startInput. Errors are only printed.
	 */
	@Override
	public void onTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
		String newText = s.toString();
		Inputtips inputTips = new Inputtips(input, new StartTipsListener(this));
		try {
			inputTips.requestInputtips(newText, LocationHolder.cityCode);
		} catch (AMapException e) {
			e.printStackTrace();
		}
	}
}
