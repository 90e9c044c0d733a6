/*
 * Watches the start field's text and sends the whole current text as an input-tips request on each
 * change; NavStartTipsListener feeds the results into the activity's shared adapter.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.amap.api.search.core.AMapException;
import com.amap.api.search.core.Inputtips;

/**
 * Fetches input suggestions for the start field on every keystroke. The listener receives the
 * results and rebuilds that field's dropdown.
 */
class NavStartTipsWatcher implements TextWatcher
{
	final GaoDeNavigationActivity activity;
	
	NavStartTipsWatcher(GaoDeNavigationActivity activity)
	{
		this.activity = activity;
	}
	
	/**
	 * Only onTextChanged acts; the other two TextWatcher callbacks are required by the interface
	 * and left empty.
	 */
	public void afterTextChanged(Editable s)
	{
	}
	
	public void beforeTextChanged(CharSequence s, int start, int count,int after)
	{
	}
	
	public void onTextChanged(CharSequence s, int start, int before,int count)
	{
		String newText = s.toString();
    	// A new request and listener are created per change, so each keystroke's results arrive
    	// independently. The city argument is left empty.
    	Inputtips inputTips = new Inputtips(activity,	new NavStartTipsListener(this));
		try
		{
			inputTips.requestInputtips(newText, "");
		} 
		catch (AMapException e)
		{
			// A failed request is only printed, so the field keeps whatever suggestions it already
			// showed.
			e.printStackTrace();
		}
	}
}
