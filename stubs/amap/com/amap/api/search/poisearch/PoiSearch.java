// Stand-in for the AMap SDK (stubs/amap): a synchronous keyword search over the stand-in's POI
// data file (keyword in title or address, city by code or name; the category is not used).
package com.amap.api.search.poisearch;

import android.content.Context;

import com.amap.api.search.core.AMapException;
import com.amap.api.search.core.LatLonPoint;
import com.amap.api.search.core.PoiStore;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {
	public static class Query {
		final String keyword;
		final String city;

		public Query(String keyword, String category, String city) {
			this.keyword = keyword;
			this.city = city;
		}
	}

	private final Query query;
	private int pageSize = 20;

	public PoiSearch(Context context, Query query) {
		this.query = query;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public PoiPagedResult searchPOI() throws AMapException {
		List<PoiItem> items = new ArrayList<PoiItem>();
		for (PoiStore.Entry e : PoiStore.find(query.keyword, query.city)) {
			items.add(new PoiItem(new LatLonPoint(e.lat, e.lng), e.title, e.address));
		}
		return new PoiPagedResult(items, pageSize);
	}
}
