/*
 * AsyncTask for GaodeMapLocationActivity. doInBackground runs searchPoi with the first argument as
 * keyword and pages of 10 items. onPostExecute hands a non-null result to PoiPageRunnable.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import android.os.AsyncTask;

import com.amap.api.search.core.AMapException;
import com.amap.api.search.poisearch.PoiPagedResult;
import com.amap.api.search.poisearch.PoiSearch;
import com.nordevan.health.gpc_super_tracker.amap.LocationHolder;

/**
 * Searches POIs by keyword within LocationHolder.cityCode, then fetches a result page on a new
 * thread.
 */
class KeywordPoiSearchTask extends AsyncTask<String, Void, PoiPagedResult> {
    final GaodeMapLocationActivity activity;

    KeywordPoiSearchTask(final GaodeMapLocationActivity activity) {
        super();
        this.activity = activity;
    }

    protected PoiPagedResult searchPoi(final String... queryContent) {

        // Only the first argument is used, and calling with none throws.
        String keyWord = queryContent[0];

        PoiSearch.Query query = new PoiSearch.Query(keyWord, "", LocationHolder.cityCode);

        PoiSearch poiSearch = new PoiSearch(this.activity, query);
        /* 设置每页最多返回多少条poiitem */
        poiSearch.setPageSize(10);

        PoiPagedResult result = null;

        // A failed search is logged and returns null, which the post step ignores.
        try {
            result = poiSearch.searchPOI();
        } catch (AMapException e) {
            e.printStackTrace();
        }

        return result;

    }

    protected void showPoiResults(final PoiPagedResult result) {

        // A null result ends the task without any feedback to the user.
        if (result != null) {
            // The page is loaded on a separate thread, not on the UI thread where onPostExecute
            // runs.
            new Thread(new PoiPageRunnable(this, result)).start();
        }
    }

    @Override
    protected PoiPagedResult doInBackground(final String... queryContent) {

        // Runs on the AsyncTask worker thread, so the network search stays off the UI thread.
        return this.searchPoi(queryContent);

    }

    @Override
    protected void onPostExecute(final PoiPagedResult result) {
        this.showPoiResults(result);
    }

}
