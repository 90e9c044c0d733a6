/*
 * AsyncTask for ActivitySurfaceViewDrawer. onPreExecute shows a progress dialog. doInBackground
 * posts the serial number and includeRaw to GetSHX009DataEntityBySerialnumber and turns the
 * samples into points with buildPoints. onPostExecute, on the UI thread, closes the dialog and
 * passes the points to startDrawing.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.nordevan.health.gpc_super_tracker.R;
import com.nordevan.health.gpc_super_tracker.entity.SHX009ResultDataRow;
import com.nordevan.health.gpc_super_tracker.net.MobileServiceClient;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads the newest record's "Raw" samples for the surface drawer and starts drawing them.
 * params[0] is the serial number and params[1] is includeRaw.
 */
class DrawerLoadTask extends AsyncTask<String, Void, Double[][]> {
	final ActivitySurfaceViewDrawer drawer;

	DrawerLoadTask(ActivitySurfaceViewDrawer drawer) {
		this.drawer = drawer;
	}

	@Override
	protected void onPreExecute() {
		drawer.progressDialog = ProgressDialog.show(drawer, drawer.getString(R.string.common_progress),
				drawer.getString(R.string.data_wait), true);
	}

	@Override
	protected Double[][] doInBackground(String... params) {
		Map<String, String> parameters = new HashMap<String, String>();
		parameters.put("Serialnumber", params[0]);
		parameters.put("includeRaw", params[1]);
		SHX009ResultDataRow[] rows = MobileServiceClient.postMapForArray("GetSHX009DataEntityBySerialnumber",
				parameters, SHX009ResultDataRow.class);
		// Cleared before the rows are read, so each load replaces the previous samples; a null
		// response leaves values empty when buildPoints runs.
		drawer.values.clear();
		if (rows != null) {
			for (SHX009ResultDataRow row : rows) {
				// Rows with any other key are skipped, and samples from several "Raw" rows are
				// joined in the order the service returned them.
				if ("Raw".equals(row.getKey())) {
					drawer.values.addAll(row.getListValue());
				}
			}
		}
		return drawer.buildPoints();
	}

	@Override
	protected void onPostExecute(Double[][] points) {
		drawer.progressDialog.dismiss();
		drawer.startDrawing(points);
	}
}
