// Stand-in for the AMap SDK (stubs/amap): a POI search's results in pages (1-based).
package com.amap.api.search.poisearch;

import com.amap.api.search.core.AMapException;

import java.util.List;

public class PoiPagedResult {
	private final List<PoiItem> items;
	private final int pageSize;

	PoiPagedResult(List<PoiItem> items, int pageSize) {
		this.items = items;
		this.pageSize = pageSize;
	}

	public int getPageCount() {
		return (items.size() + pageSize - 1) / pageSize;
	}

	public List<PoiItem> getPage(int page) throws AMapException {
		if (page < 1 || (page > getPageCount() && page > 1)) {
			throw new AMapException("page out of range: " + page);
		}
		return items.subList(Math.min(items.size(), (page - 1) * pageSize),
				Math.min(items.size(), page * pageSize));
	}
}
