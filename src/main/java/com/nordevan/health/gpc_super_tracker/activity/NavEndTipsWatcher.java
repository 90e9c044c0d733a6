/*
 * TextWatcher for the end field of GaoDeNavigationActivity. On each change it sends the whole
 * current text as an input-tips request, and the answer goes to a new NavEndTipsListener.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.amap.api.search.core.AMapException;
import com.amap.api.search.core.Inputtips;

/**
 * Same suggestion flow as the start-field watcher, but the results go to the end field through its
 * own listener.
 */
class NavEndTipsWatcher implements TextWatcher
{
	final GaoDeNavigationActivity activity;
	
	NavEndTipsWatcher(GaoDeNavigationActivity activity)
	{
		this.activity = activity;
	}

	public void onTextChanged(CharSequence s, int start, int before,int count)
	{
		String newText = s.toString();

		// A fresh request per keystroke, with an empty city argument.
		Inputtips inputTips = new Inputtips(activity, new NavEndTipsListener(this));

		try
		{
			// Unlike EndTipsWatcher, which passes LocationHolder.cityCode, this request sends an
			// empty city string.
			inputTips.requestInputtips(newText, "");

		} catch (AMapException e)
		{
			// A failure is only logged, and the previous suggestions stay attached.
			e.printStackTrace();
		}
	}
	
	/**
	 * Only onTextChanged does work; this callback and afterTextChanged are empty.
	 */
	public void beforeTextChanged(CharSequence s, int start, int count,int after)
	{
		
	}

	public void afterTextChanged(Editable s)
	{
		
	}
}
