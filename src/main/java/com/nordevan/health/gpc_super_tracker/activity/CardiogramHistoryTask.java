/*
 * Loads one stored cardiogram record in the background and hands its samples to
 * ActivityCardiogram1 for playback. loadHistoryRows runs from doInBackground. It fills the shared
 * AppConfig.historyItems list when that list is null and picks the entry at cardiogram.position.
 * It reads that entry's rows from recordCache or the service, then copies the heart-rate samples
 * and three averages into the activity's fields. showHistory then runs on the UI thread: it shows
 * the entry's date, starts playback from buildDataArray's result and writes the averages.
 * onPreExecute runs first, stopping the running timer and opening the progress dialog that
 * showHistory closes.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.nordevan.health.gpc_super_tracker.R;
import com.nordevan.health.gpc_super_tracker.common.AppConfig;
import com.nordevan.health.gpc_super_tracker.common.DateUtil;
import com.nordevan.health.gpc_super_tracker.entity.SHX009DataItemHistory;
import com.nordevan.health.gpc_super_tracker.entity.SHX009DataItemHistorySet;
import com.nordevan.health.gpc_super_tracker.entity.SHX009ResultDataRow;
import com.nordevan.health.gpc_super_tracker.entity.SearchBox_SHX009DataItem;
import com.nordevan.health.gpc_super_tracker.net.MobileServiceClient;

import java.util.HashMap;
import java.util.Map;

class CardiogramHistoryTask extends AsyncTask<String, Void, double[][]> {
    /**
     * The activity this task both reads (position, recordCache) and writes (values, count, the
     * three averages, historySet).
     */
    final ActivityCardiogram1 cardiogram;

    CardiogramHistoryTask(ActivityCardiogram1 cardiogram) {
        this.cardiogram = cardiogram;
    }

    /**
     * Called from onPostExecute on the UI thread. The dialog is closed and the date shown even
     * when result is null; playback and the three numbers need a non-null result.
     */
    protected void showHistory(double[][] result) {
        this.cardiogram.progressDialog.dismiss();
        if ((AppConfig.historyItems != null) && (!AppConfig.historyItems.isEmpty())) {
            // position indexes historyItems, so it must be below the list's size.
            SHX009DataItemHistory item = AppConfig.historyItems.get(this.cardiogram.position);
            if (item != null) {
                this.cardiogram.dateText.setText(DateUtil.format(item.getDatetime()));
            }
        }
        if (result != null) {
            this.cardiogram.startPlayback(result);
            // Zero or below leaves the text unchanged.
            if (this.cardiogram.averageHeartRate > 0) {
                this.cardiogram.headerText.setText(String.valueOf(this.cardiogram.averageHeartRate));
            }

            if (this.cardiogram.respiratoryRate > 0) {
                this.cardiogram.statusText.setText(String.valueOf(this.cardiogram.respiratoryRate));
            }

            if (this.cardiogram.rrInterval > 0) {
                this.cardiogram.rangeText.setText(String.valueOf(this.cardiogram.rrInterval));
            }
        }
        super.onPostExecute(result);
    }

    /**
     * params[0] is the serial number used to fetch the history list, and params[1] is the
     * includeRaw value sent with each file request. The result is buildDataArray over the values
     * filled here.
     */
    protected double[][] loadHistoryRows(String... params) {
        // null until rows are read, true once a HeartRate row is seen or the rows were refetched,
        // and false when the rows held no heart-rate values.
        Boolean hasData = null;
        // At most three passes. The first reads rows and continues only when they lack heart rate.
        // The second refetches and rewrites the cache. The third reads those rows and returns.
        while (true) {
            if (hasData != null && !hasData) {
                // the cached rows held no heart rate: fetch them again and refresh the cache
                Map<String, String> postVariables = new HashMap<String, String>();
                postVariables.put("filename", AppConfig.historyItems.get(this.cardiogram.position).FileName);
                postVariables.put("includeRaw", params[1]);
                SHX009ResultDataRow[] rows = MobileServiceClient.postMapForArray(
                        "GetSHX009DataEntityByFileName",
                        postVariables,
                        SHX009ResultDataRow.class);
                // Overwrites the cache entry under the same file name, so the next pass's exists
                // check hits and reads these rows back.
                this.cardiogram.recordCache.saveObject(rows,
                        AppConfig.historyItems.get(this.cardiogram.position).FileName);
                // the next pass reads these rows back from the cache and returns, heart rate or not
                hasData = Boolean.valueOf(true);
                continue;
            } else {
                // The list is fetched only while AppConfig.historyItems is null; later tasks reuse
                // it and differ only in position.
                if (AppConfig.historyItems == null) {
                    SearchBox_SHX009DataItem postItem = new SearchBox_SHX009DataItem();
                    // Only page 1 with a page size of 100 is requested.
                    postItem.setPageIndex(1);
                    postItem.setPageSize(100);
                    postItem.setSerialnumber(params[0]);
                    this.cardiogram.historySet = MobileServiceClient.postSingleParam(
                            "SearchSHX009DataHistory",
                            "SOPT",
                            postItem,
                            SHX009DataItemHistorySet.class);
                    if (this.cardiogram.historySet != null) {
                        // A null historySet leaves historyItems null, so rows stays null and the
                        // method returns buildDataArray over whatever values already holds.
                        AppConfig.historyItems = this.cardiogram.historySet.getRows();
                    }
                }

                SHX009ResultDataRow[] rows = null;
                if ((AppConfig.historyItems != null) && (AppConfig.historyItems.size() > 0)) {
                    // count mirrors the size of the shared list.
                    this.cardiogram.count = AppConfig.historyItems.size();
                    // The rows of the entry at position come from the cache when present. Otherwise
                    // they are fetched by its file name and cached under it.
                    String fileName = AppConfig.historyItems.get(this.cardiogram.position).FileName;
                    if (this.cardiogram.recordCache.exists(fileName)) {
                        rows = (SHX009ResultDataRow[]) this.cardiogram.recordCache.readObject(fileName);
                    } else {
                        Map<String, String> postVariables = new HashMap<String, String>();
                        postVariables.put("filename", fileName);
                        postVariables.put("includeRaw", params[1]);
                        rows = MobileServiceClient.postMapForArray(
                                "GetSHX009DataEntityByFileName",
                                postVariables,
                                SHX009ResultDataRow.class);
                        this.cardiogram.recordCache.saveObject(rows, fileName);
                    }

                }

                if (rows != null) {
                    // Clearing first keeps samples from an earlier record or an earlier pass out
                    // of this one.
                    this.cardiogram.values.clear();
                    for (SHX009ResultDataRow row : rows) {

                        // Each HeartRate row appends all its samples, and hasData becomes true
                        // even when that row's list is empty.
                        if ("HeartRate".equals(row.getKey())) {
                            hasData = Boolean.valueOf(true);
                            for (Double value : row.getListValue()) {
                                this.cardiogram.values.add(value);
                            }
                        }

                        // Worked example: 72.0 becomes "72.0", is cut at the dot to "72" and
                        // parsed to 72, so the fraction is dropped, not rounded. The respiratory
                        // rate and RR interval below use the same steps.
                        if ("AverageHeartRate".equals(row.getKey())) {
                            String rateValue = String.valueOf(row.getListValue().get(0));
                            if (!TextUtils.isEmpty(rateValue)) {
                                rateValue = rateValue.substring(0, rateValue.indexOf("."));
                            }
                            this.cardiogram.averageHeartRate = Integer.parseInt(rateValue);
                        }
                        if ("AverageRespiratoryRate".equals(row.getKey())) {
                            String rateValue = String.valueOf(row.getListValue().get(0));
                            if (!TextUtils.isEmpty(rateValue)) {
                                rateValue = rateValue.substring(0, rateValue.indexOf("."));
                            }
                            this.cardiogram.respiratoryRate = Integer.parseInt(rateValue);
                        }
                        if ("AverageRrInt".equals(row.getKey())) {
                            String rateValue = String.valueOf(row.getListValue().get(0));
                            if (!TextUtils.isEmpty(rateValue)) {
                                rateValue = rateValue.substring(0, rateValue.indexOf("."));
                            }
                            this.cardiogram.rrInterval = Integer.parseInt(rateValue);
                        }

                    }
                    // Only HeartRate rows add to values, and those rows also set hasData, so if
                    // hasData is still null here, values is empty and this yields false.
                    if (hasData == null) {
                        hasData = Boolean.valueOf(this.cardiogram.values.size() != 0);
                    }
                    // false sends the loop to the refetch branch. true, including the value set by
                    // the refetch, falls through to the return.
                    if (!hasData) {
                        continue;
                    }
                }
            }
            // Reached on the first pass when heart rate was found or no rows were available, or on
            // the pass after a refetch.
            return this.cardiogram.buildDataArray();
        }
    }

    @Override
    protected double[][] doInBackground(String... params) {
        // Runs on the worker thread; all view changes wait for onPostExecute.
        return loadHistoryRows(params);
    }

    @Override
    protected void onPostExecute(double[][] result) {
        showHistory(result);
    }

    @Override
    protected void onPreExecute() {
        // Paging back or forth replays another record, so the running playback stops first.
        this.cardiogram.stopTimer();
        String title = this.cardiogram.getResources().getString(R.string.progress_dialog_title);
        String message = this.cardiogram.getResources().getString(R.string.progress_dialog_message);
        // The last argument makes the dialog indeterminate. The reference is kept on the activity
        // so showHistory can close it.
        this.cardiogram.progressDialog = ProgressDialog.show(this.cardiogram, title, message, true);
        super.onPreExecute();
    }
}
