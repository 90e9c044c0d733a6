/*
 * The search button listener calls startSearch. startSearch resets the page to 1, shows a progress
 * dialog and runs PoiSearchRunnable on a new thread, and PoiSearchHandler receives the outcome on
 * the UI thread. keyword, poiResult, currentPage and pageCount are package fields shared with
 * those helpers. showPoiItems renders one page as two-line list rows.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.amap.api.search.poisearch.PoiItem;
import com.amap.api.search.poisearch.PoiPagedResult;
import com.nordevan.health.gpc_super_tracker.R;
import com.nordevan.health.gpc_super_tracker.amap.LocationHolder;
import com.nordevan.health.gpc_super_tracker.baseactivity.BaseActivity;
import com.nordevan.health.gpc_super_tracker.monitor.AppManager;

import java.util.ArrayList;
import java.util.List;

/**
 * POI search by keyword in the user's city: the results are listed a page at a time.
 */
public class GaoDePOISearchActivity extends BaseActivity {
	/**
	 * Created along with the activity, so it is bound to the main thread's looper.
	 */
	Handler handler = new PoiSearchHandler(this);
	EditText keywordInput;
	String keyword;
	String cityCode;
	PoiPagedResult poiResult;
	/**
	 * Counts from 1; nextPage moves on only while it is below pageCount.
	 */
	int currentPage = 1;
	int pageCount;
	View searchPanel;
	View resultPanel;
	private ListView resultList;
	private ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gaode_poi_search);
		keywordInput = (EditText) findViewById(R.id.poi_keyword);
		searchPanel = findViewById(R.id.poi_search_panel);
		resultPanel = findViewById(R.id.poi_result_panel);
		resultList = (ListView) findViewById(R.id.poi_result_list);
		findViewById(R.id.poi_search_button).setOnClickListener(new PoiSearchButtonListener(this));
		// Read once at creation, so later changes to LocationHolder.cityCode do not reach this
		// screen.
		cityCode = LocationHolder.cityCode;
		AppManager.getInstance().addActivity(this);
	}

	void startSearch() {
		currentPage = 1;
		// The final true makes the dialog cancelable, so the user can dismiss it while the search
		// thread keeps running.
		progressDialog = ProgressDialog.show(this, null, "正在搜索您所需信息...", true, true);
		new Thread(new PoiSearchRunnable(this)).start();
	}

	/**
	 * Null-checked because the dialog exists only after startSearch has run.
	 */
	void dismissProgressDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

	void showPoiItems(List<PoiItem> items) {
		List<String> rows = new ArrayList<String>();
		for (PoiItem item : items) {
			// Title and snippet are joined with a newline, so each POI fills one two-line row.
			rows.add(item.getTitle() + "\n" + item.getSnippet());
		}
		resultList.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));
	}

	public void nextPage(View v) {
		if (currentPage < pageCount) {
			// Sends what 5000 to PoiSearchHandler, and the page change happens there; at the last
			// page only a toast is shown.
			handler.sendEmptyMessage(5000);
		} else {
			showToast(R.string.already_lastpage);
		}
	}
}
