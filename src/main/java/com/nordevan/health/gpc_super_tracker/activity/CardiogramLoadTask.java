/*
 * Loads a cardiogram record for a device serial number off the UI thread and feeds it to playback;
 * params[0] is the serial number and params[1] the includeRaw flag. loadData fetches the device
 * history once into the shared AppConfig.historyItems and keys recordCache by the first item's
 * FileName, falling back to the server on a miss. It parses rows as the file loader does, and
 * onPostExecute shows each positive metric.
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
import java.util.List;
import java.util.Map;

class CardiogramLoadTask extends AsyncTask<String, Void, double[][]> {

	final ActivityCardiogramMoreInfo1 activity;

	CardiogramLoadTask(ActivityCardiogramMoreInfo1 outerActivity) {
		activity = outerActivity;
	}

	@Override
	protected void onPreExecute() {
		String title = activity.getResources().getString(
				R.string.general_dialog_loading_title);
		String content = activity.getResources().getString(
				R.string.electro_progress_load_content);
		activity.progressDialog = ProgressDialog.show(activity, title, content,
				true);
		super.onPreExecute();
	}

	@Override
	protected void onPostExecute(double[][] result) {
		activity.progressDialog.dismiss();
		if (result != null) {
			activity.startPlayback(result);
			if (activity.averageHeartRate > 0)
				activity.titleText.setText(String.valueOf(activity.averageHeartRate));
			if (activity.respiratoryRate > 0)
				activity.valueText.setText(String.valueOf(activity.respiratoryRate));
			if (activity.rrInterval > 0)
				activity.infoText.setText(String.valueOf(activity.rrInterval));
			if (activity.relaxationLevel > 0)
				activity.relaxationText.setText(String.format("%s",
						activity.relaxationLevel) + "%");
			if (activity.heartAge > 0)
				activity.statusText
						.setText(activity.getStatusLabel(activity.heartAge));
		}
		super.onPostExecute(result);
	}

	@SuppressWarnings("unchecked")
	protected double[][] loadData(String... params) {

		double[][] ecgValues = null;
		SHX009ResultDataRow[] heartRates = null;
		Boolean beatFlag = null;
		while (true) {

			// 首次从缓存或历史记录读取；数据中没有心率时重新从服务器获取
			if (beatFlag == null || beatFlag) {
				heartRates = null;
			}
			else {
				// This branch only follows a pass that loaded rows, which needed a non-empty
				// history list, so historyItems.get(0) has an entry.
				Map<String, String> parameters = new HashMap<String, String>();
				parameters.put("Serialnumber", params[0]);
				parameters.put("includeRaw", params[1]);
				heartRates = MobileServiceClient.postMapForArray(
						"GetSHX009DataEntityBySerialnumber", parameters,
						SHX009ResultDataRow.class);
				// 保存下来
				activity.recordCache.saveObject(heartRates,
						AppConfig.historyItems.get(0).FileName);
				// 只重新获取一次：这一遍之后结束，即使仍然没有心率
				beatFlag = true;
			}

			// The history search runs only while AppConfig.historyItems is null, so a list kept
			// from an earlier load is reused without asking the server; it asks for page 1 with
			// 100 rows.
			if (heartRates == null && AppConfig.historyItems == null) {
				SearchBox_SHX009DataItem searchItem = new SearchBox_SHX009DataItem();
				searchItem.setPageIndex(1);
				searchItem.setPageSize(100);
				searchItem.setSerialnumber(params[0]);
				activity.historySet = MobileServiceClient.postSingleParam(
						"SearchSHX009DataHistory", "SOPT", searchItem,
						SHX009DataItemHistorySet.class);
				if (activity.historySet != null)
					AppConfig.historyItems = activity.historySet.getRows();
			}

			if (heartRates == null && AppConfig.historyItems != null
					&& AppConfig.historyItems.size() > 0) {
				activity.count = AppConfig.historyItems.size();

				// Rows fetched by serial number are cached under the first history item's
				// FileName, so the next load with the same history list reads them from
				// recordCache.
				if (activity.recordCache
						.exists(AppConfig.historyItems.get(0).FileName)) {// 获取该文件下的数据
					heartRates = (SHX009ResultDataRow[]) activity.recordCache
							.readObject(AppConfig.historyItems.get(0).FileName);
				} else {
					Map<String, String> parameters = new HashMap<String, String>();
					parameters.put("Serialnumber", params[0]);
					parameters.put("includeRaw", params[1]);
					heartRates = MobileServiceClient.postMapForArray(
							"GetSHX009DataEntityBySerialnumber", parameters,
							SHX009ResultDataRow.class);
					// 保存下来
					activity.recordCache.saveObject(heartRates,
							AppConfig.historyItems.get(0).FileName);
				}
			}

			// If no history exists or the search returned nothing, heartRates stays null, the loop
			// ends and values keeps whatever it already held.
			if (heartRates != null) {
				activity.values.clear();
				for (SHX009ResultDataRow row : heartRates) {
					// Any HeartRate row, even one with an empty list, sets beatFlag and so
					// prevents the refetch.
					if ("HeartRate".equals(row.getKey())) {
						List<Double> arrays = row.getListValue();
						beatFlag = true;

						for (Double d : arrays) {
							activity.values.add(d);
						}
					}
					if ("AverageHeartRate".equals(row.getKey())) {
						// Metrics use the first list value cut at the decimal point, so 72.9
						// becomes 72 and 60.0 becomes 60.
						String n = String.valueOf(row.getListValue().get(0));
						if (!TextUtils.isEmpty(n)) {
							n = n.substring(0, n.indexOf("."));
						}
						activity.averageHeartRate = Integer.parseInt(n);
					}
					if ("RespiratoryRate".equals(row.getKey())) {
						String n = String.valueOf(row.getListValue().get(0));
						if (!TextUtils.isEmpty(n)) {
							n = n.substring(0, n.indexOf("."));
						}
						activity.respiratoryRate = Integer.parseInt(n);
					}
					if ("AverageRrInt".equals(row.getKey())) {
						String n = String.valueOf(row.getListValue().get(0));
						if (!TextUtils.isEmpty(n)) {
							n = n.substring(0, n.indexOf("."));
						}
						activity.rrInterval = Integer.parseInt(n);
					}
					if ("HeartAge".equals(row.getKey())) {
						// 心龄
						String n = String.valueOf(row.getListValue().get(0));
						if (!TextUtils.isEmpty(n)) {
							n = n.substring(0, n.indexOf("."));
						}
						activity.heartAge = Integer.parseInt(n);
					}
					if ("AveRelaxationLevel".equals(row.getKey())) {
						String n = String.valueOf(row.getListValue().get(0));
						if (!TextUtils.isEmpty(n)) {
							n = n.substring(0, n.indexOf("."));
						}
						activity.relaxationLevel = Integer.parseInt(n);
					}
				}
				// Still null only on a first pass without a HeartRate row; values is empty then,
				// so this sets false and the loop runs the refetch.
				if (beatFlag == null)
					beatFlag = activity.values.size() == 0 ? false : true;
				if (beatFlag)
					break;
			} else {
				break;
			}
		}
		// Built from values whatever the loop ended with, including a run in which nothing loaded.
		ecgValues = activity.buildDataArray();
		return ecgValues;
	}

	@Override
	protected double[][] doInBackground(String... params) {
		return loadData(params);
	}
}
