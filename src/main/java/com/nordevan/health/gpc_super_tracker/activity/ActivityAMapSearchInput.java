/*
 * Lets the user type a map search keyword, lists earlier keywords, and returns the chosen keyword
 * to the caller as an activity result. History is kept in private preferences as one comma-joined
 * string. loadHistory splits that string into the list that backs the history view, and
 * btn_search_find moves the new key to the front, saves the list again and returns the key.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;

import com.nordevan.health.gpc_super_tracker.R;
import com.nordevan.health.gpc_super_tracker.baseactivity.BaseActivity;
import com.nordevan.health.gpc_super_tracker.monitor.AppManager;

import java.util.ArrayList;

public class ActivityAMapSearchInput extends BaseActivity {

	AutoCompleteTextView searchInput;
	ListView historyList;

	ArrayList<String> history = new ArrayList<String>();

	/**
	 * 从sharedpreference中读取历史数据
	 */
	private void loadHistory() {
		SharedPreferences settings = getSharedPreferences("amap_search_history", Context.MODE_PRIVATE);
		String his = settings.getString("history", null);
		if (!TextUtils.isEmpty(his)) {
			// Empty pieces are dropped, so a stored value of "a,,b" gives the two entries a and b.
			String[] ss = his.split(",");
			for (String s : ss) {
				if (!TextUtils.isEmpty(s)) history.add(s);
			}
		}

		// The adapter wraps the history list itself and is built once, after initViews has set
		// historyList.
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, history);
		historyList.setAdapter(adapter);
	}

	void returnResult(String key) {
		Intent intent = new Intent();
		intent.putExtra("key", key);
		// The result code is 1 rather than RESULT_OK (-1), so callers must test for 1 and then
		// read the "key" extra.
		setResult(1, intent);
		this.finish();
	}

	/**
	 * 初始化控件
	 */
	private void initViews() {
		historyList = (ListView) findViewById(R.id.list_history);
		historyList.setOnItemClickListener(new SearchInputItemClickListener(ActivityAMapSearchInput.this));
		searchInput = (AutoCompleteTextView) findViewById(R.id.etxt_search_input);
		searchInput.addTextChangedListener(new ActivitySearchWatcher(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_amap_search_input);

		AppManager.getInstance().addActivity(this);

		initViews();

		loadHistory();
	}

	public void btn_search_find(View v) {
		String key = searchInput.getText().toString();
		if (!TextUtils.isEmpty(key)) {
			SharedPreferences settings = getSharedPreferences("amap_search_history", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = settings.edit();
			// The new key goes first; earlier keys stay after it.
			history.remove(key);
			history.add(0, key);
			editor.putString("history", TextUtils.join(",", history));
			editor.commit();

			returnResult(key);
		}
	}

}
