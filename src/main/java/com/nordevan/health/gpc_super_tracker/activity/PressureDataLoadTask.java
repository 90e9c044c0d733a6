/*
 * Loads a device's measurement record in the background and shows its summary values on the
 * pressure screen. doInBackground fills AppConfig.historyItems when it is null and reads the
 * record named by history item 0 from recordCache or the server. It then appends the "HeartRate"
 * values to pressure.values and parses four single-number rows into integer fields on the
 * activity. onDataLoaded dismisses the progress dialog and writes those fields to the screen. The
 * background work returns null, so results travel only through the activity's fields.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.nordevan.health.gpc_super_tracker.R;
import com.nordevan.health.gpc_super_tracker.common.AppConfig;
import com.nordevan.health.gpc_super_tracker.entity.SHX009DataItemHistorySet;
import com.nordevan.health.gpc_super_tracker.entity.SHX009ResultDataRow;
import com.nordevan.health.gpc_super_tracker.entity.SearchBox_SHX009DataItem;
import com.nordevan.health.gpc_super_tracker.net.MobileServiceClient;

import java.util.HashMap;
import java.util.Map;

class PressureDataLoadTask extends AsyncTask<String, Void,  Double[][]>{
    final ActivityPressure pressure;

    PressureDataLoadTask(ActivityPressure pressure){
        this.pressure = pressure;
    }

    @Override
    protected void onPreExecute() {
        // 获取UI控件显示的状态文字
        String title = pressure.getResources().getString(R.string.common_progress);
        String waiting = pressure.getResources().getString(R.string.data_wait);
        // The dialog is kept on the activity so that onDataLoaded can dismiss it.
        pressure.progressDialog = ProgressDialog.show(pressure, title, waiting, true);

        super.onPreExecute();
    }

    @Override
    protected void onPostExecute(Double[][] doubles) {
        onDataLoaded(doubles);
    }

    @Override
    protected Double[][] doInBackground(String... strings) {
        return loadPressureData(strings);
    }


    /**
     * 根据设备编号加载压力测量数据
     * @param params: 0：设备编号，1：是否包含Raw数据
     * @return: null
     */
    protected Double[][] loadPressureData(String... params) {

        // 设备历史数据不存在
        if (AppConfig.historyItems == null) {
            // 查询参数
            SearchBox_SHX009DataItem searchEntity = new SearchBox_SHX009DataItem();
            // History is searched, page 1 with up to 100 items, only while AppConfig.historyItems
            // is null. A list left by any earlier load is reused as is.
            searchEntity.setPageIndex(1);//当前页
            searchEntity.setPageSize(100);//每页记录数
            searchEntity.setSerialnumber(params[0]);

            // 查询SHX-009的历史记录
            this.pressure.historySet = MobileServiceClient.postSingleParam("SearchSHX009DataHistory", "SOPT", searchEntity, SHX009DataItemHistorySet.class);

            // 判断历史记录是否为空，非空设值
            if (this.pressure.historySet != null) {
                // If historySet is null, the shared list stays null and no record is loaded, so
                // rows remains null.
                AppConfig.historyItems = this.pressure.historySet.getRows();
            }
        }

        SHX009ResultDataRow[] rows = null;

        // 设备历史数据存在
        if (AppConfig.historyItems != null && AppConfig.historyItems.size() > 0) {
            // totalCount is the number of history items, and index 0 names the record that is
            // loaded.
            this.pressure.totalCount = AppConfig.historyItems.size();

            // 如果已经下载历史文件
            if (this.pressure.recordCache.exists(AppConfig.historyItems.get(0).FileName)) {

                // 加载最新历史数据
                rows = (SHX009ResultDataRow[]) this.pressure.recordCache.readObject(AppConfig.historyItems.get(0).FileName);

            } else { // 如果没有下载历史文件
                // 查询参数
                Map<String, Object> viewParam = new HashMap<String, Object>();
                viewParam.put("Serialnumber", params[0]);// 设备编号
                viewParam.put("includeRaw", params[1]);

                // 加载最新历史数据
                rows = MobileServiceClient.postMapForArray("GetSHX009DataEntityBySerialnumber", viewParam, SHX009ResultDataRow.class);

                // Caching under item 0's file name lets the next load read the record without a
                // server call.
                this.pressure.recordCache.saveObject(rows, AppConfig.historyItems.get(0).FileName);
            }
        }


        // 数据加载成功
        if (rows != null) {

            // 取出心率、平均心率、呼吸率、RR间期、放松程度等值
            for (SHX009ResultDataRow row : rows) {

                // HeartRate values are appended, because values is not cleared here.
                if ("HeartRate".equals(row.getKey())) {

                    for (Double value : row.getListValue()) {
                        this.pressure.values.add(value);
                    }

                }

                // Each row has one key, so an exception skips only that row's field, and the loop
                // moves on to the next row.
                try {
                    String valueString = "";
                    // 平均心率值
                    if ("AverageHeartRate".equals(row.getKey())) {

                        // For a first value of 72.0, String.valueOf gives "72.0", cutting at the
                        // dot leaves "72", and the parse gives 72. An empty list, or a string with
                        // no dot such as "null" or "NaN", throws and is caught, so the field keeps
                        // its old value.
                        valueString = String.valueOf(row.getListValue().get(0));

                        if(!TextUtils.isEmpty(valueString)) {
                            valueString = valueString.substring(0, valueString.indexOf("."));
                        }

                        // AverageHeartRate is stored in averageHeartRate, which is shown in titleText.
                        this.pressure.averageHeartRate = Integer.parseInt(valueString);
                    }

                    // 呼吸率
                    if ("RespiratoryRate".equals(row.getKey())) {
                        valueString = String.valueOf(row.getListValue().get(0));

                        if(!TextUtils.isEmpty(valueString)) {
                            valueString = valueString.substring(0, valueString.indexOf("."));
                        }

                        // RespiratoryRate is stored in respiratoryRate, which is shown in resultText.
                        this.pressure.respiratoryRate = Integer.parseInt(valueString);
                    }

                    // RR间期
                    if ("RrInt".equals(row.getKey())) {
                        valueString = String.valueOf(row.getListValue().get(0));

                        if(!TextUtils.isEmpty(valueString)) {
                            valueString = valueString.substring(0, valueString.indexOf("."));
                        }

                        // RrInt is stored in rrInterval, which onDataLoaded does not display.
                        this.pressure.rrInterval = Integer.parseInt(valueString);
                    }

                    // 放松程度
                    if ("RelaxationLevel".equals(row.getKey())) {
                        valueString = String.valueOf(row.getListValue().get(0));

                        if(!TextUtils.isEmpty(valueString)) {
                            valueString = valueString.substring(0, valueString.indexOf("."));
                        }

                        // RelaxationLevel is stored in relaxationLevel, which is shown through
                        // showValue.
                        this.pressure.relaxationLevel = Integer.parseInt(valueString);
                    }
                } catch (Exception e) { }

            }

        }

        return null;
    }

    // 设置压力测量数据
    protected void onDataLoaded(Double[][] datas) {
        this.pressure.progressDialog.dismiss();

        // Only values above 0 are shown. A zero leaves the view's current text, and these fields
        // are not reset by this task.
        if (pressure.averageHeartRate > 0) {
            pressure.titleText.setText(String.valueOf(pressure.averageHeartRate));
        }

        if (pressure.respiratoryRate > 0) {
            pressure.resultText.setText(String.valueOf(pressure.respiratoryRate));
        }


        if(pressure.relaxationLevel > 0){
            pressure.showValue(String.valueOf(pressure.relaxationLevel));
        }

        super.onPostExecute(datas);
    }
}
