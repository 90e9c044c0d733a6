/*
 * Loads one history record by file name in the background and restarts the chart with it.
 * onPreExecute stops the current chart updates and shows a progress dialog. loadDataByFileName
 * reads the record from recordCache or the server, replaces diogram.values with the "Raw" row's
 * values, and builds points. onDataLoaded dismisses the dialog and restarts updates when points
 * exist. The cache file name comes from AppConfig.historyItems at diogram.pointIndex, so both must
 * be set before the task executes.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.nordevan.health.gpc_super_tracker.R;
import com.nordevan.health.gpc_super_tracker.common.AppConfig;
import com.nordevan.health.gpc_super_tracker.entity.SHX009ResultDataRow;
import com.nordevan.health.gpc_super_tracker.net.MobileServiceClient;

import java.util.HashMap;

class ElectrocarFileLoadTask extends  AsyncTask<String, Void, double[][]> {
    final ActivityElectrocarDiogram diogram;


    ElectrocarFileLoadTask(ActivityElectrocarDiogram diogram) {
        this.diogram = diogram;
    }

    @Override
    protected void onPreExecute() {
        // Chart updates stop before diogram.values is cleared and refilled in the background.
        this.diogram.stopUpdates();
        // 获取UI控件显示的状态文字
        String title = diogram.getResources().getString(R.string.common_progress);
        String waiting = diogram.getResources().getString(R.string.data_wait);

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
        return loadDataByFileName(strings);
    }

    /**
     * params[0] is the record's file name, and includeRaw is always sent as "true". loadDataResult
     * is null on the first pass, false after a pass with no data, and true when done.
     */
    protected double[][] loadDataByFileName(String... params) {

        // 是否加载数据成功
        Boolean loadDataResult = null;
        SHX009ResultDataRow[] rows = null;

        while (true){
            //如果上次加载后没有数据，重新加载
            if (loadDataResult != null && !loadDataResult) {
                // 查询参数
                HashMap<String, Object> viewParam = new HashMap<String, Object>();
                viewParam.put("filename", params[0]);
                viewParam.put("includeRaw", "true");
                rows = MobileServiceClient.postMapForArray("GetSHX009DataEntityByFileName", viewParam, SHX009ResultDataRow.class);

                this.diogram.recordCache.saveObject(rows, AppConfig.historyItems.get(this.diogram.pointIndex).FileName);
                // Refetched once only: the loop ends after this pass, even without a "Raw" row.
                loadDataResult = true;
            }

            //下载历史文件
            if (rows == null) { // 数据未加载
                // 如果已经下载历史文件
                if (this.diogram.recordCache.exists(params[0])) {

                    // The existence check uses params[0], while the read and the save use the
                    // FileName of the history item at pointIndex. A cached record is read only
                    // when the two names match.
                    rows = (SHX009ResultDataRow[]) this.diogram.recordCache.readObject(AppConfig.historyItems.get(this.diogram.pointIndex).FileName);

                } else {

                    // 查询参数
                    HashMap<String, Object> viewParam = new HashMap<String, Object>();
                    viewParam.put("filename", params[0]);
                    viewParam.put("includeRaw", "true");
                    rows = MobileServiceClient.postMapForArray("GetSHX009DataEntityByFileName", viewParam, SHX009ResultDataRow.class);

                    this.diogram.recordCache.saveObject(rows, AppConfig.historyItems.get(this.diogram.pointIndex).FileName);

                }
            }

            // 判断数据是否加载成功
            if (rows != null) {
                // Clearing first makes this record's values replace the previous ones instead of
                // being appended to them.
                this.diogram.values.clear();

                for (SHX009ResultDataRow row : rows) {
                    if ("Raw".equals(row.getKey())) {

                        loadDataResult = true;
                        for (Double value : row.getListValue()) {
                            this.diogram.values.add(value);
                        }

                    }
                }

                // values was just cleared, so without a "Raw" row this is always false and the
                // loop refetches once.
                if (loadDataResult == null) {
                    loadDataResult = this.diogram.values.size() != 0;
                }

                if (loadDataResult) {
                    break;
                }

            } else {
                // Null rows end the loop without touching values, and buildPoints then runs on
                // whatever the list holds.
                break;
            }
        }

        return this.diogram.buildPoints();
    }

    /**
     * Runs on the UI thread. The dialog is always dismissed, and updates restart only when points
     * were built.
     */
    protected void onDataLoaded(double[][] datas) {
        this.diogram.progressDialog.dismiss();

        if (datas != null) {
            this.diogram.startUpdates(datas);
        }

        super.onPostExecute(datas);
    }

}
