package com.nordevan.health.gpc_super_tracker.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.amap.api.search.core.AMapException;
import com.amap.api.search.core.Inputtips;
import com.nordevan.health.gpc_super_tracker.amap.LocationHolder;

class AmapSearchTipsWatcher implements TextWatcher {

	final ActivityAmapNavigationInput input;

	AmapSearchTipsWatcher(ActivityAmapNavigationInput input) {
		this.input = input;
	}

	@Override
	public void afterTextChanged(Editable arg0) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
	}

	/**
	 * Same request as AmapInputTipsWatcher, but answers go to SearchTipsListener. Every text
	 * change starts a new lookup in LocationHolder.cityCode.
	 */
	@Override
	public void onTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
		String newText = s.toString();
		Inputtips inputTips = new Inputtips(input, new SearchTipsListener(this));
		try {
			inputTips.requestInputtips(newText, LocationHolder.cityCode);
		} catch (AMapException e) {
			e.printStackTrace();
		}
	}
}
