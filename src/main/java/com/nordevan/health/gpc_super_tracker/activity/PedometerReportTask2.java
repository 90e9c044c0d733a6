/*
 * Loads pedometer reports as a raw AsyncTask: onPreExecute shows a loading dialog, doInBackground
 * posts the first execute argument as "entity" to GetSHX009PedometerReport, and onPostExecute
 * closes the dialog. The overridden hooks only cast and forward to the typed helpers.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.nordevan.health.gpc_super_tracker.R;
import com.nordevan.health.gpc_super_tracker.entity.SHX009PedometerReport;
import com.nordevan.health.gpc_super_tracker.net.MobileServiceClient;

import java.util.List;

class PedometerReportTask2
  extends AsyncTask
{
  final TestActivity activity;

  PedometerReportTask2(TestActivity activity)
  {
    this.activity = activity;
  }

  protected List<SHX009PedometerReport> loadReports(Object[] params)
  {
    // At least one argument must be given to execute, or params[0] throws.
    return MobileServiceClient.postSingleParamForList("GetSHX009PedometerReport", "entity", params[0], SHX009PedometerReport.class);
  }
  
  /**
   * 数据加载完成后调用
   */
  protected void showReports(List<SHX009PedometerReport> reports)
  {
    this.activity.loadingDialog.dismiss();
    super.onPostExecute(reports);
  }

  @Override
  protected List<SHX009PedometerReport> doInBackground(Object[] params)
  {
    return loadReports(params);
  }

  @Override
  protected void onPostExecute(Object result)
  {
    showReports((List) result);
  }
  
  /**
   * 重写此方法进行一些加载前准备操作（显示加载进度）
   */
  @Override
  protected void onPreExecute()
  {
    String title = this.activity.getResources().getString(R.string.common_progress);
    String message = this.activity.getResources().getString(R.string.data_wait);
    // Stored on the activity so showReports can dismiss it after the background work.
    this.activity.loadingDialog = ProgressDialog.show(this.activity, title, message, true);
    super.onPreExecute();
  }
}
