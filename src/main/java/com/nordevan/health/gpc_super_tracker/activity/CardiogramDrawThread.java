/*
 * Builds the 25-point window the cardiogram chart shows and moves it on one sample per frame: run
 * fills currentSeries from the points, and finishDraw repaints, rotates loadTask's points and
 * wakes the waiting draw task. The activity's updating flag is the shared stop signal.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import android.util.Log;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

class CardiogramDrawThread extends Thread {

	final ActivityCardiogramMoreInfo1 activity;

	private List<Double[]> points;

	List<Double> firstValues;
	List<Double> restValues;

	public CardiogramDrawThread(ActivityCardiogramMoreInfo1 outerActivity,
			double[][] values) {
		activity = outerActivity;
		if (activity.chartContainer != null)
			activity.chartContainer.setVisibility(View.VISIBLE);

		points = new ArrayList<Double[]>();
		firstValues = new ArrayList<Double>();
		restValues = new ArrayList<Double>();

		for (int i = 0; i < values.length; i++) {
			// Columns are swapped: each point holds values[i][1] at index 0, used as x, and
			// values[i][0] at index 1, used as y.
			Double[] data = { values[i][1], values[i][0] };
			points.add(data);
		}
	}

	/**
	 * Moves the first y value to the end and renumbers x from 0, so y values a, b, c become b, c,
	 * a at x 0, 1, 2.
	 */
	public void rotatePoints() {
		firstValues.clear();
		restValues.clear();

		for (int i = 0; i < points.size(); i++) {
			Double[] p = points.get(i);
			if (i == 0)
				firstValues.add(p[1]);
			else
				restValues.add(p[1]);
		}

		restValues.addAll(firstValues);
		points.clear();
		for (int i = 0; i < restValues.size(); i++) {
			Double[] p = { (double) i, restValues.get(i) };
			points.add(p);
		}
	}

	public void finishDraw() {
		synchronized (activity.dataset) {
			activity.chartView.repaint();
			activity.loadTask.rotatePoints();
			activity.dataset.notify();
		}
	}

	/**
	 * Does not set the thread's interrupt flag; it clears updating so run's loops stop, then
	 * blocks until run returns.
	 */
	@Override
	public void interrupt() {
		activity.updating = false;
		if (this.isAlive())
			try {
				this.join();
				Log.d("DrawThread", "the state of DrawThread:"
						+ this.getState().toString());
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
	}

	@Override
	public void run() {
		if (points.size() == 0)
			return;

		while (true) {
			if (points.size() >= 25 || !activity.updating)
				break;
			int diff = 25 - points.size();
			List<Double[]> values = new ArrayList<Double[]>();

			// With 10 points, the first pass appends copies of all 10 at x 10 to 19, the next pass
			// copies 5 at x 20 to 24, giving 25.
			int len = diff <= points.size() ? diff : points.size();

			for (int i = 0; i < len; i++) {
				Double[] p = points.get(i);
				Double[] d = { p[0], p[1] };
				values.add(d);
			}
			for (int i = 0; i < values.size(); i++) {
				values.get(i)[0] = (double) (points.size() + i);
			}
			points.addAll(values);
		}

		activity.dataset.removeSeries(activity.currentSeries);
		activity.currentSeries.clear();
		for (int i = 0; activity.updating && i < 25; i++) {
			double x = points.get(i)[0];
			double y = points.get(i)[1];
			activity.currentSeries.add(x, y);
		}
		activity.dataset.addSeries(activity.currentSeries);
	}
}
