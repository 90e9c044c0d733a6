/*
 * Loads one stored measurement record for the history item at activity.pointIndex and shows its
 * summary values. In the background it reads the rows from the activity's record cache, or fetches
 * them from the service and caches them. It then refills activity.values with the HeartRate series
 * and sets the average heart rate, respiratory rate, RR interval and relaxation level. On the UI
 * thread the dialog opened in onPreExecute is dismissed and the positive values are shown.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.nordevan.health.gpc_super_tracker.R;
import com.nordevan.health.gpc_super_tracker.common.AppConfig;
import com.nordevan.health.gpc_super_tracker.entity.SHX009ResultDataRow;
import com.nordevan.health.gpc_super_tracker.net.MobileServiceClient;

import java.util.HashMap;
import java.util.Map;

class PressureDataTask extends AsyncTask<String, Void, Double[][]> {
    final ActivityPressure activity;

    PressureDataTask(ActivityPressure activity) {
        this.activity = activity;
    }

    protected Double[][] loadRows(String... params) {
        SHX009ResultDataRow[] entity = null;
        // AppConfig.historyItems must be non-null and pointIndex must be inside it; the item's
        // FileName is the cache key for both the read and the save.
        if(activity.recordCache.exists(AppConfig.historyItems.get(activity.pointIndex).FileName)){
            entity = (SHX009ResultDataRow[])activity.recordCache.readObject(AppConfig.historyItems.get(activity.pointIndex).FileName);
        }else{
            Map<String, String> paramters = new HashMap<String, String>();
            // params[0] is the file name sent to the service, while the fetched rows are saved
            // under the history item's FileName, not under params[0].
            paramters.put("filename", params[0]);
            paramters.put("includeRaw", "false");
            entity = MobileServiceClient.<SHX009ResultDataRow>postMapForArray(
                    "GetSHX009DataEntityByFileName",
                    paramters, SHX009ResultDataRow.class);
            activity.recordCache.saveObject(entity,AppConfig.historyItems.get(activity.pointIndex).FileName);
        }
        if (entity != null) {
            // The series is cleared only when rows were obtained, so a failed load leaves the
            // previous values in place.
            activity.values.clear();
            for (SHX009ResultDataRow row : entity) {
                if ("HeartRate".equals(row.getKey())) {
                    for (Double item : row.getListValue()) {
                        activity.values.add(item);
                    }
                }
                // Each row is parsed inside its own try, so a row with an empty list or a value
                // without a dot throws and is skipped. That field keeps its old value, and the
                // loop still reads the remaining rows.
                try {
                    if ("AverageHeartRate".equals(row.getKey())) {
                        String value = String.valueOf(row.getListValue().get(0));
                        if (!TextUtils.isEmpty(value)) {
                            // Cutting at the dot truncates rather than rounds: a value of 72.9
                            // becomes "72" and parses to 72.
                            value = value.substring(0, value.indexOf("."));
                        }
                        activity.averageHeartRate = Integer.parseInt(value);
                    }
                    if ("RespiratoryRate".equals(row.getKey())) {
                        String value = String.valueOf(row.getListValue().get(0));
                        if (!TextUtils.isEmpty(value)) {
                            value = value.substring(0, value.indexOf("."));
                        }
                        activity.respiratoryRate = Integer.parseInt(value);
                    }
                    if ("RrInt".equals(row.getKey())) {
                        String value = String.valueOf(row.getListValue().get(0));
                        if (!TextUtils.isEmpty(value)) {
                            value = value.substring(0, value.indexOf("."));
                        }
                        activity.rrInterval = Integer.parseInt(value);
                    }
                    if ("RelaxationLevel".equals(row.getKey())) {
                        String value = String.valueOf(row.getListValue().get(0));
                        if (!TextUtils.isEmpty(value)) {
                            value = value.substring(0, value.indexOf("."));
                        }
                        activity.relaxationLevel = Integer.parseInt(value);
                    }
                } catch (Exception e) {
                }
            }
        }
        // The result always comes back null; the parsed data reaches the UI through the activity
        // fields, which showResult reads.
        return null;
    }

    protected void showResult(Double[][] dataList) {
        activity.progressDialog.dismiss();
        // Only a positive value replaces the text, so a zero leaves whatever the view already
        // showed.
        if (activity.averageHeartRate > 0) {
            activity.titleText.setText(String.valueOf(activity.averageHeartRate));
        }
        if (activity.respiratoryRate > 0) {
            activity.resultText.setText(String.valueOf(activity.respiratoryRate));
        }
        if (activity.relaxationLevel > 0) {
            activity.showValue(String.valueOf(activity.relaxationLevel));
        }
        super.onPostExecute(dataList);
    }

    @Override
    protected void onPreExecute() {
        String title = activity.getResources().getString(R.string.loading_title);
        String message = activity.getResources().getString(R.string.loading_data_message);
        // Kept on the activity so showResult can dismiss the same dialog when the load ends.
        activity.progressDialog = ProgressDialog.show(activity, title,
                message, true);
        super.onPreExecute();
    }
    
    @Override
    protected Double[][] doInBackground(String... params) {
        return loadRows(params);
    }

    @Override
    protected void onPostExecute(Double[][] result) {
        showResult(result);
    }

}
