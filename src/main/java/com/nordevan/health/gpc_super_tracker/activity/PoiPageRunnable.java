/*
 * Reads page 1 of a paged POI search result and posts it to the UI thread for display through
 * PoiListRunnable.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import com.amap.api.search.core.AMapException;
import com.amap.api.search.poisearch.PoiItem;
import com.amap.api.search.poisearch.PoiPagedResult;

import java.util.List;

class PoiPageRunnable implements Runnable {

    final KeywordPoiSearchTask task;
    private final PoiPagedResult pagedResult;

    PoiPageRunnable(final KeywordPoiSearchTask task, final PoiPagedResult result) {
        this.task = task;
        this.pagedResult = result;
    }

    @Override
    public void run() {

        try {
            // getPage can throw AMapException; it is only printed, so on failure nothing is posted
            // and the shown list stays as it was.
            List<PoiItem> poiItems = this.pagedResult.getPage(1);

            this.task.activity.runOnUiThread(new PoiListRunnable(this,
                    poiItems));
        } catch (AMapException e) {

            e.printStackTrace();
        }

    }

}
