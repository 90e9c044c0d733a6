/*
 * Background fetch of one cardiogram record by serial number. doInBackground posts both params to
 * GetSHX009DataEntityBySerialnumber, sorts the returned rows by key into the activity's shared
 * fields, and returns the activity's value array. onPostExecute runs on the UI thread: it closes
 * the dialog opened in onPreExecute, builds the chart and fills three text views. The worker
 * thread writes the activity fields, and the UI step reads them only after the task completes.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.nordevan.health.gpc_super_tracker.R;
import com.nordevan.health.gpc_super_tracker.entity.SHX009ResultDataRow;
import com.nordevan.health.gpc_super_tracker.net.MobileServiceClient;

import java.util.HashMap;
import java.util.Map;

/**
 * CardiogramLoadTask2's twin for ActivityCardiogramMoreInfo: loads the heart-rate rows, draws them
 * and shows average heart rate, respiratory rate and RR interval. params[0] is the serial number
 * and params[1] is includeRaw.
 */
class CardiogramMoreInfoLoadTask extends AsyncTask<String, Void, Double[][]> {
	final ActivityCardiogramMoreInfo activity;

	CardiogramMoreInfoLoadTask(ActivityCardiogramMoreInfo activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		activity.progressDialog = ProgressDialog.show(activity, activity.getString(R.string.progress_dialog_title),
				activity.getString(R.string.progress_dialog_message), true);
	}

	@Override
	protected Double[][] doInBackground(String... params) {
		// Fewer than two params throws ArrayIndexOutOfBoundsException before any request is sent.
		Map<String, String> postVariables = new HashMap<String, String>();
		postVariables.put("Serialnumber", params[0]);
		postVariables.put("includeRaw", params[1]);
		SHX009ResultDataRow[] rows = MobileServiceClient.postMapForArray("GetSHX009DataEntityBySerialnumber",
				postVariables, SHX009ResultDataRow.class);
		// A null response leaves values and the three numbers as they were, so buildValueArray
		// works on whatever the activity already holds.
		if (rows != null) {
			for (SHX009ResultDataRow row : rows) {
				if ("HeartRate".equals(row.getKey())) {
					// Samples are appended to activity.values; nothing here clears it first, so a
					// second run adds to the samples of the first.
					activity.values.addAll(row.getListValue());
				} else if ("AverageHeartRate".equals(row.getKey())) {
					activity.averageHeartRate = wholePart(row);
				} else if ("RespiratoryRate".equals(row.getKey())) {
					activity.respiratoryRate = wholePart(row);
				} else if ("RrInt".equals(row.getKey())) {
					activity.rrInterval = wholePart(row);
				}
			}
		}
		// Runs on the worker thread and reads the samples written just above.
		return activity.buildValueArray();
	}

	/** The row's first value cut at the decimal point (72.6 gives 72); 0 when it does not parse. */
	private static int wholePart(SHX009ResultDataRow row) {
		try {
			String value = String.valueOf(row.getListValue().get(0));
			if (!TextUtils.isEmpty(value)) {
				value = value.substring(0, value.indexOf("."));
			}
			return Integer.parseInt(value);
		} catch (Exception e) {
			return 0;
		}
	}

	@Override
	protected void onPostExecute(Double[][] result) {
		activity.progressDialog.dismiss();
		activity.buildChart(result);
		// A zero from wholePart, or a field that was never set, leaves the matching text view
		// unchanged.
		if (activity.averageHeartRate > 0)
			activity.titleText.setText(String.valueOf(activity.averageHeartRate));
		if (activity.respiratoryRate > 0)
			activity.valueText.setText(String.valueOf(activity.respiratoryRate));
		if (activity.rrInterval > 0)
			activity.unitText.setText(String.valueOf(activity.rrInterval));
	}
}
