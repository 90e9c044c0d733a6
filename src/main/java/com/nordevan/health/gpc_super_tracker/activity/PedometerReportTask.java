/*
 * Loads pedometer reports in the background and shows the first one. onPreExecute shows a progress
 * dialog, and doInBackground posts params[0] as the single "entity" parameter. onReportsLoaded
 * dismisses the dialog and stores the list as reportList. When the list is not empty, it also sets
 * reportTotal and displays reports.get(0).
 */
package com.nordevan.health.gpc_super_tracker.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.nordevan.health.gpc_super_tracker.R;
import com.nordevan.health.gpc_super_tracker.entity.SHX009PedometerReport;
import com.nordevan.health.gpc_super_tracker.net.MobileServiceClient;

import java.util.List;

class PedometerReportTask extends AsyncTask {

    final ActivityPassometerTwo passometerTwo;

    PedometerReportTask(ActivityPassometerTwo passometerTwo){
        this.passometerTwo = passometerTwo;
    }

    @Override
    protected List<SHX009PedometerReport> doInBackground(Object... params) {
        return loadReports(params);
    }

    protected List<SHX009PedometerReport> loadReports(Object... params) {
        return MobileServiceClient.postSingleParamForList("GetSHX009PedometerReport", "entity", params[0], SHX009PedometerReport.class);
    }

    @Override
    protected void onPreExecute() {
        // 获取UI控件显示的状态文字
        String title = passometerTwo.getResources().getString(R.string.common_progress);
        String waiting = passometerTwo.getResources().getString(R.string.data_wait);

        this.passometerTwo.progressDialog = ProgressDialog.show(this.passometerTwo,
                title, waiting, true);
        super.onPreExecute();
    }

    @Override
    protected void onPostExecute(Object o) {
        // The raw AsyncTask type delivers the result as Object, so it is cast back to the list
        // type that doInBackground returned.
        onReportsLoaded((List<SHX009PedometerReport>) o);
    }

    protected void onReportsLoaded(List<SHX009PedometerReport> reports) {
        this.passometerTwo.progressDialog.dismiss();

        // reportList is replaced even when the result is null or empty, and in that case
        // reportTotal keeps its previous value.
        this.passometerTwo.reportList = reports;
        if (reports != null && reports.size() > 0) {
            this.passometerTwo.reportTotal = reports.size();

            // 查看最新一条运动型数据
            SHX009PedometerReport report = reports.get(0);
            this.passometerTwo.showReport(report);
        }

        super.onPostExecute(reports);
    }
}
