/*
 * Fetches the rows for one device serial number in the background and draws them as a chart on
 * ActivityCardiogram. loadHeartRateData appends the HeartRate samples to cardiogram.values, parses
 * three summary numbers into the activity's int fields and returns buildPoints. showResult then
 * builds the chart and writes each positive number into a text view. onPreExecute opens the
 * progress dialog that showResult closes.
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

class CardiogramLoadTask2 extends AsyncTask<String, Void, Double[][]> {

	final ActivityCardiogram cardiogram;

	CardiogramLoadTask2(ActivityCardiogram param) {
		this.cardiogram = param;
	}

	protected void showResult(Double[][] values) {
		cardiogram.progressDialog.dismiss();
		if (values != null) {
			// buildChart gets the points returned by buildPoints.
			cardiogram.buildChart(values);
			// Zero or less leaves a view unchanged.
			if (cardiogram.averageHeartRate > 0)
				cardiogram.maxRateView.setText(String.valueOf(cardiogram.averageHeartRate));
			if (cardiogram.respiratoryRate > 0)
				cardiogram.minRateView.setText(String.valueOf(cardiogram.respiratoryRate));

			if (cardiogram.rrInterval > 0)
				cardiogram.avgRateView.setText(String.valueOf(cardiogram.rrInterval));
		}
		super.onPostExecute(values);
	}

	/**
	 * params[0] is the serial number and params[1] the includeRaw value. Rows always come from the
	 * service, and samples are appended to whatever values already holds.
	 */
	protected Double[][] loadHeartRateData(String... params) {
		Map<String, String> postVariables = new HashMap<String, String>();
		postVariables.put("Serialnumber", params[0]);
		postVariables.put("includeRaw", params[1]);
		SHX009ResultDataRow[] rows = MobileServiceClient.postMapForArray(
				"GetSHX009DataEntityBySerialnumber",
				postVariables,
				SHX009ResultDataRow.class);
		// With a null reply no fields change, and buildPoints still runs on the existing values.
		if (rows != null) {
			for (SHX009ResultDataRow row : rows) {
				if ("HeartRate".equals(row.getKey())) {
					for (Double rate : row.getListValue()) {
						cardiogram.values.add(rate);
					}
				}
				// An exception from any of the three parsers is swallowed for this row only. The
				// loop moves on to the next row, and the field keeps its previous value.
				try {
					if ("AverageHeartRate".equals(row.getKey())) {
						// For example, 845.6 becomes "845.6", is cut to "845" and parsed to 845.
						String rate = String.valueOf(row.getListValue().get(0));
						if (!TextUtils.isEmpty(rate)) {
							rate = rate.substring(0, rate.indexOf("."));
						}
						cardiogram.averageHeartRate = Integer.parseInt(rate);
					}

					if ("RespiratoryRate".equals(row.getKey())) {
						String rate = String.valueOf(row.getListValue().get(0));
						if (!TextUtils.isEmpty(rate)) {
							rate = rate.substring(0, rate.indexOf("."));
						}
						cardiogram.respiratoryRate = Integer.parseInt(rate);
					}

					if ("RrInt".equals(row.getKey())) {
						String rate = String.valueOf(row.getListValue().get(0));
						if (!TextUtils.isEmpty(rate)) {
							rate = rate.substring(0, rate.indexOf("."));
						}
						cardiogram.rrInterval = Integer.parseInt(rate);
					}
				} catch (Exception ex) {

				}
			}
		}
		return cardiogram.buildPoints();
	}

	@Override
	protected Double[][] doInBackground(String... params) {
		return loadHeartRateData(params);
	}

	@Override
	protected void onPostExecute(Double[][] result) {
		showResult(result);
	}

	@Override
	protected void onPreExecute() {
		String title = cardiogram.getResources().getString(R.string.progress_dialog_title);
		String message = cardiogram.getResources().getString(R.string.progress_dialog_message);
		cardiogram.progressDialog = ProgressDialog.show(cardiogram, title, message, true);
		super.onPreExecute();
	}
}
