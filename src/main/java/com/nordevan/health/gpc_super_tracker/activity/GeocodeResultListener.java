/*
 * Shows the reverse-geocoded address of a point in the activity's address view, while forward
 * geocode results are ignored.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.nordevan.health.gpc_super_tracker.R;

class GeocodeResultListener implements GeocodeSearch.OnGeocodeSearchListener
{
	final GaodeMapActivity activity;
	
	GeocodeResultListener(GaodeMapActivity activity)
	{
		this.activity = activity;
	}
	
	public void onGeocodeSearched(GeocodeResult result, int rCode)
	{
	}
	
	public void onRegeocodeSearched(RegeocodeResult result, int rCode)
	{
		String addressName = "未能加载到地址";
		// Only rCode 0 with a non-null result, address and formatted address counts as success.
		// Any other case keeps the fallback text in addressName.
		if ((rCode == 0) && (result != null) && (result.getRegeocodeAddress() != null) && (result.getRegeocodeAddress().getFormatAddress() != null)) {
			addressName = result.getRegeocodeAddress().getFormatAddress() + "附近";
		}
		// The text is the current_address label followed by either the formatted address with the
		// near-suffix or the fallback text.
		activity.addressView.setText(activity.getString(R.string.current_address) + addressName);
		activity.addressView.setWidth(200);
	}
}
