/*
 * Draws heart-rate values as a line chart with AChartEngine. When a device is selected, onCreate
 * starts CardiogramLoadTask2 with its serial number. buildChart takes a point array, such as the
 * one from buildPoints, adds a series and renderer to the shared dataset and renderer, and calls
 * updateChart, which creates the chart view once and repaints it later. The dataset, renderers and
 * date format are saved and restored when the activity is recreated.
 */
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
import org.achartengine.chart.PointStyle;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

public class ActivityCardiogram extends BaseActivity {
	public ProgressDialog progressDialog;

	private LinearLayout chartContainer;
	private GraphicalView chartView;

	private XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
	private XYMultipleSeriesRenderer renderer = new XYMultipleSeriesRenderer();

	private XYSeries currentSeries;
	private XYSeriesRenderer currentRenderer;

	// date format
	private String dateFormat;

	TextView maxRateView;
	TextView minRateView;
	TextView avgRateView;

	public int respiratoryRate;
	public int rrInterval;
	public int averageHeartRate;

	List<Double> values = new ArrayList<Double>();

	/**
	 * The view is bound to the dataset and renderer objects it was created with. On recreation
	 * onRestoreInstanceState runs before onResume, so the first call here builds the view from the
	 * restored objects.
	 */
	private void updateChart() {
		if (chartView == null) {
			chartContainer = (LinearLayout) findViewById(R.id.chart_container);
			chartView = ChartFactory.getLineChartView(this, dataset, renderer);
			chartView.setBackgroundColor(Color.WHITE);
			chartContainer.addView(chartView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.FILL_PARENT));
		}
		else {
			chartView.setBackgroundColor(Color.WHITE);
			chartView.repaint();
		}
	}

	/**
	 * Each row is [value, index], so values [72.0, 80.0] give {{72.0, 0.0}, {80.0, 1.0}}; an empty
	 * list gives a zero-length array.
	 */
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

	/**
	 * Every call adds one more series and series renderer, so calling it twice draws two lines.
	 * The axes are fixed at Y 0 to 120 and X up to 24 with 24 labels, and only horizontal panning
	 * is allowed.
	 */
	void buildChart(Double[][] result) {
		XYSeries series = new XYSeries("心率");
		dataset.addSeries(series);
		currentSeries = series;

		XYSeriesRenderer r = new XYSeriesRenderer();
		r.setColor(Color.BLUE);
		r.setFillPoints(true);
		r.setFillBelowLineColor(Color.RED);
		r.setFillBelowLine(true);
		r.setPointStyle(PointStyle.POINT);
		r.setLineWidth(3.0f);

		// Alpha 0 makes the margin area fully transparent.
		renderer.setMarginsColor(Color.argb(0, 243, 243, 243));
		renderer.addSeriesRenderer(r);
		renderer.setYAxisMin(0.0);
		renderer.setYAxisMax(120.0);
		renderer.setXAxisMax(24.0);
		renderer.setShowGrid(true);
		renderer.setXLabels(24);
		renderer.setChartTitle("心率图");
		renderer.setPanEnabled(true, false);
		currentRenderer = r;

		for (int i = 0; i < result.length; i++) {
			// Column 1 is read as X and column 0 as Y, matching the [value, index] layout from
			// buildPoints.
			double d = result[i][1].doubleValue();
			double s = result[i][0].doubleValue();
			currentSeries.add(d, s);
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

		// Without a selected device no load starts and the chart stays empty.
		if (AppConfig.currentDevice != null) {
			new CardiogramLoadTask2(this).execute(new String[] { AppConfig.currentDevice.getSerialnumber(), "false" });
		}

		AppManager.getInstance().addActivity(this);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedState) {
		super.onRestoreInstanceState(savedState);
		// These keys must match the ones written in onSaveInstanceState.
		dataset = (XYMultipleSeriesDataset) savedState.getSerializable("dataset");
		renderer = (XYMultipleSeriesRenderer) savedState.getSerializable("renderer");
		currentSeries = (XYSeries) savedState.getSerializable("current_series");
		currentRenderer = (XYSeriesRenderer) savedState.getSerializable("current_renderer");
		dateFormat = savedState.getString("date_format");
	}

	@Override
	protected void onResume() {
		super.onResume();
		// This also runs on first start, so an empty chart view exists before any data arrives.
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
