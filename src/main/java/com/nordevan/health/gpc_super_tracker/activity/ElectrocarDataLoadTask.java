/*
 * Loads a device's raw data record off the UI thread and hands the chart points built from it to
 * the activity. onPreExecute shows a blocking progress dialog. doInBackground finds the history
 * item list, reads the record named by item 0 from recordCache or fetches it from the server, and
 * appends the values of the "Raw" row to diogram.values. onPostExecute dismisses the dialog and
 * starts the chart updates. State is shared through the activity's fields and through
 * AppConfig.historyItems, which this task fills when it is still null.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.nordevan.health.gpc_super_tracker.R;
import com.nordevan.health.gpc_super_tracker.common.AppConfig;
import com.nordevan.health.gpc_super_tracker.entity.SHX009DataItemHistorySet;
import com.nordevan.health.gpc_super_tracker.entity.SHX009ResultDataRow;
import com.nordevan.health.gpc_super_tracker.entity.SearchBox_SHX009DataItem;
import com.nordevan.health.gpc_super_tracker.net.MobileServiceClient;

import java.util.HashMap;
import java.util.Map;

class ElectrocarDataLoadTask extends AsyncTask<String, Void, double[][]> {
    final ActivityElectrocarDiogram diogram;


    ElectrocarDataLoadTask(ActivityElectrocarDiogram diogram) {
        this.diogram = diogram;
    }

    @Override
    protected void onPreExecute() {
        String title = diogram.getResources().getString(R.string.common_progress);
        String waiting = diogram.getResources().getString(R.string.data_wait);
        // The indeterminate dialog is stored on the activity so onDataLoaded can dismiss it after
        // the background work ends.
        diogram.progressDialog = ProgressDialog.show(diogram,
                title, waiting, true);

        super.onPreExecute();
    }

    @Override
    protected void onPostExecute(double[][] doubles) {
        onDataLoaded(doubles);
    }

    @Override
    protected double[][] doInBackground(String... strings) {
        return loadDataBySerialnumber(strings);
    }


    /**
     * params[0] is the device serial number and params[1] is the includeRaw flag, passed to the
     * server as a string. loadDataResult has three states: null on the first pass, false when a
     * pass found no data, and true when loading is done.
     */
    protected double[][] loadDataBySerialnumber(String... params) {
        // 是否加载数据成功
        Boolean loadDataResult = null;
        SHX009ResultDataRow[] rows = null;

        while (true){

            //如果上次加载后没有数据，重新加载
            if (loadDataResult != null && !loadDataResult) {
                // 查询参数
                Map<String, Object> viewParam = new HashMap<String, Object>();
                viewParam.put("Serialnumber", params[0]);
                viewParam.put("includeRaw", params[1]);
                rows = MobileServiceClient.postMapForArray("GetSHX009DataEntityBySerialnumber", viewParam, SHX009ResultDataRow.class);

                this.diogram.recordCache.saveObject(rows, AppConfig.historyItems.get(0).FileName);
                // Refetched once only: the loop ends after this pass, even without a "Raw" row.
                loadDataResult = true;
            }

            if (AppConfig.historyItems == null && rows == null) { // 无设备历史记录且历史文件未下载
                // 查询参数
                SearchBox_SHX009DataItem searchEntity = new SearchBox_SHX009DataItem();
                // The history search asks for page 1 with up to 1000 items, and it runs only while
                // AppConfig.historyItems is still null.
                searchEntity.setPageIndex(1);//当前页
                searchEntity.setPageSize(1000);//每页记录数
                searchEntity.setSerialnumber(params[0]);

                // 查询SHX-009的历史记录
                this.diogram.historySet = MobileServiceClient.postSingleParam("SearchSHX009DataHistory", "SOPT", searchEntity, SHX009DataItemHistorySet.class);
                // 判断历史记录是否为空，非空设值
                if (this.diogram.historySet != null) {
                    AppConfig.historyItems = this.diogram.historySet.getRows();
                }
            }

            // The item at index 0 names the record to load, and its FileName is the recordCache
            // key. rows is non-null on the refetch pass, so this block is skipped then.
            if (AppConfig.historyItems != null && rows == null && AppConfig.historyItems.size() > 0) {
                this.diogram.totalCount = AppConfig.historyItems.size();

                // 如果已经下载历史文件
                if (this.diogram.recordCache.exists(AppConfig.historyItems.get(0).FileName)) {

                    rows = (SHX009ResultDataRow[]) this.diogram.recordCache.readObject(AppConfig.historyItems.get(0).FileName);

                } else { // 如果没有下载历史文件
                    // 查询参数
                    Map<String, Object> viewParam = new HashMap<String, Object>();
                    viewParam.put("Serialnumber", params[0]);
                    viewParam.put("includeRaw", params[1]);
                    rows = MobileServiceClient.postMapForArray("GetSHX009DataEntityBySerialnumber", viewParam, SHX009ResultDataRow.class);

                    // The fetched rows are cached under item 0's file name, so the next load reads
                    // them from recordCache without a server call.
                    this.diogram.recordCache.saveObject(rows, AppConfig.historyItems.get(0).FileName);
                }


            }

            // 判断数据是否加载成功
            if (rows != null) {
                // Each row keyed "Raw" appends its values to diogram.values. The list is not
                // cleared here, so the new values follow whatever it already held.
                for (SHX009ResultDataRow row : rows) {
                    if ("Raw".equals(row.getKey())) {

                        loadDataResult = true;
                        for (Double value : row.getListValue()) {
                            this.diogram.values.add(value);
                        }

                    }
                }

                // loadDataResult is still null only when no "Raw" row was found. Success then
                // depends on values already holding data. For example, with no "Raw" row and an
                // empty values list, the result is false and the loop goes back to fetch from the
                // server.
                if (loadDataResult == null) {
                    loadDataResult = this.diogram.values.size() != 0;
                }

                if (loadDataResult) {
                    break;
                }

            } else {
                // No rows, because there is no history or the fetch returned null, ends the loop.
                // buildPoints still runs on the current values.
                break;
            }
        }

        return this.diogram.buildPoints();
    }


    /**
     * Runs on the UI thread. The dialog is dismissed in every case, but the chart starts only when
     * points were built.
     */
    protected void onDataLoaded(double[][] result) {
        this.diogram.progressDialog.dismiss();

        if (result != null) {
            this.diogram.startUpdates(result);
        }
        super.onPostExecute(result);
    }

}
