package com.nordevan.health.gpc_super_tracker.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordevan.health.gpc_super_tracker.R;
import com.nordevan.health.gpc_super_tracker.baseactivity.BaseActivity;
import com.nordevan.health.gpc_super_tracker.common.AppConfig;
import com.nordevan.health.gpc_super_tracker.monitor.AppManager;

import java.util.ArrayList;
import java.util.List;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;

public class ActivityCardiogram extends BaseActivity {
	public ProgressDialog progressDialog;

	private LinearLayout chartContainer;
	private GraphicalView chartView;

	private org.achartengine.b.c dataset = new org.achartengine.b.c();
	private org.achartengine.c.d renderer = new org.achartengine.c.d();

	private org.achartengine.b.d currentSeries;
	private org.achartengine.c.f currentRenderer;

	// date format
	private String dateFormat;

	TextView maxRateView;
	TextView minRateView;
	TextView avgRateView;

	public int pageIndex;
	public int pageCount;
	public int pageSize;

	List<Double> values = new ArrayList<Double>();

	private void updateChart() {
		if (chartView == null) {
			chartContainer = (LinearLayout) findViewById(R.id.chart_container);
			chartView = ChartFactory.a(this, dataset, renderer);
			chartView.setBackgroundColor(Color.WHITE);
			chartContainer.addView(chartView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.FILL_PARENT));
		}
		else {
			chartView.setBackgroundColor(Color.WHITE);
			chartView.d();
		}
	}

	final Double[][] buildPoints() {
		Double[][] l = new Double[values.size()][2];
		if (values != null) {
			int i = 0;
			for (Double v : values) {
				l[i][1] = Double.valueOf(i);
				l[i][0] = v;
				i++;
			}
			return l;
		}
		else {
			return l;
		}
	}

	void buildChart(Double[][] result) {
		org.achartengine.b.d series = new org.achartengine.b.d("心率");
		dataset.a(series);
		currentSeries = series;

		org.achartengine.c.f r = new org.achartengine.c.f();
		r.a(Color.BLUE);
		r.a(true);
		r.b(Color.RED);
		r.b(true);
		r.a(org.achartengine.a.d.POINT);
		r.a(3.0f);

		renderer.o(Color.argb(0, 243, 243, 243));
		renderer.a(r);
		renderer.c(0.0);
		renderer.d(120.0);
		renderer.b(24.0);
		renderer.c(true);
		renderer.m(24);
		renderer.a("心率图");
		renderer.a(true, false);
		currentRenderer = r;

		for (int i = 0; i < result.length; i++) {
			double d = result[i][1].doubleValue();
			double s = result[i][0].doubleValue();
			currentSeries.a(d, s);
		}

		updateChart();
	}

	private void initChart() {
	}

	private void findViews() {
		maxRateView = (TextView) findViewById(R.id.txt_max_rate);
		minRateView = (TextView) findViewById(R.id.txt_min_rate);
		avgRateView = (TextView) findViewById(R.id.txt_avg_rate);

		chartContainer = (LinearLayout) findViewById(R.id.chart_container);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cardiogram);

		findViews();

		initChart();

		if (AppConfig.currentDevice != null) {
			new CardiogramLoadTask2(this).execute(new String[] { AppConfig.currentDevice.getSerialnumber(), "false" });
		}

		AppManager.getInstance().addActivity(this);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedState) {
		super.onRestoreInstanceState(savedState);
		dataset = (org.achartengine.b.c) savedState.getSerializable("dataset");
		renderer = (org.achartengine.c.d) savedState.getSerializable("renderer");
		currentSeries = (org.achartengine.b.d) savedState.getSerializable("current_series");
		currentRenderer = (org.achartengine.c.f) savedState.getSerializable("current_renderer");
		dateFormat = savedState.getString("date_format");
	}

	@Override
	protected void onResume() {
		super.onResume();
		updateChart();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable("dataset", dataset);
		outState.putSerializable("renderer", renderer);
		outState.putSerializable("current_series", currentSeries);
		outState.putSerializable("current_renderer", currentRenderer);
		outState.putString("date_format", dateFormat);
	}

	public boolean onTouchEvent(MotionEvent event) {

		return super.onTouchEvent(event);
	}

	public void do_more_info_click(View v) {
		startActivity(new Intent(getApplicationContext(), ActivityCardiogramMoreInfo.class));
	}
}
