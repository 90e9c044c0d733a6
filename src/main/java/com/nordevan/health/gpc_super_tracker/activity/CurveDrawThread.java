/*
 * Holds one chart series as [x, y] points and copies it into the activity's currentSeries as a
 * window of 25 points. The constructor swaps each input pair, so column 1 becomes x and column 0
 * becomes y. run pads the points and rebuilds the series in seriesDataset. finishDrawing repaints,
 * rotates the values through cardiogram.dataTask.splitSeries and notifies the thread waiting on
 * seriesDataset. cardiogram.updating is the stop flag checked by run's loops.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import android.util.Log;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

class CurveDrawThread extends Thread {

	final ActivityCardiogram1 cardiogram;
	private List<Double[]> points;
	List<Double> restValues;
	List<Double> firstValues;

	/**
	 * Each data row needs at least two columns; an empty array leaves points empty, so run returns
	 * at once.
	 */
	public CurveDrawThread(ActivityCardiogram1 cardiogram, double[][] data)
	{
		this.cardiogram = cardiogram;
		if (this.cardiogram.chartContainer != null)
		{
			this.cardiogram.chartContainer.setVisibility(View.VISIBLE);
		}
		
		this.points = new ArrayList<Double[]>();
		this.firstValues = new ArrayList<Double>();
		this.restValues = new ArrayList<Double>();
		for (int i = 0; i < data.length; i++)
		{
			double[] values = data[i];
			// For example, the row {3.5, 0.0} becomes the point {0.0, 3.5}.
			Double[] point = new Double[] { Double.valueOf(values[1]), Double.valueOf(values[0])  };
			this.points.add(point);
		}

	}

	/**
	 * Example: y values 5, 7, 9 become 7, 9, 5 at x 0, 1, 2, so each call shifts the curve one
	 * step left and wraps the first value to the end.
	 */
	public void splitSeries()
	{
		this.firstValues.clear();
		this.restValues.clear();

		for (int i = 0; i < this.points.size(); i++)
		{
			Double[] values = this.points.get(i);
			if (i == 0)
				this.firstValues.add(values[1]);
			else
				this.restValues.add(values[1]);
		}
		
		// move the first value to the end
		this.restValues.addAll(this.firstValues);
		
		this.points.clear();
		for (int i = 0; i < this.restValues.size(); i++)
		{
			Double[] point = new Double[] {(double) i, this.restValues.get(i) };
			this.points.add(point);
		}
	}

	public void finishDrawing()
	{
		// notify needs the lock on seriesDataset. It wakes DrawTimerTask, which waits on that
		// object after posting the draw message.
		synchronized (this.cardiogram.seriesDataset)
		{
			this.cardiogram.chartView.repaint();
			this.cardiogram.dataTask.splitSeries();
			this.cardiogram.seriesDataset.notify();
		}
	}

	@Override
	public void interrupt()
	{
		this.cardiogram.updating = false;
		if (isAlive())
		{
			try
			{
				join();
				Log.d("DrawThread", "the state of DrawThread:" + getState().toString());
			}
			catch (InterruptedException e)
			{
				e.printStackTrace();
			}
		}
	}

	@Override
	public void run()
	{
		if (this.points.size() == 0)
			return;
		// pad the series to 25 points by repeating its first points
		while (this.points.size() < 25 && this.cardiogram.updating) {
			int diff = 25 - this.points.size();
			int tempDiff = diff<=this.points.size()?diff:this.points.size();
			List<Double[]> copies = new ArrayList<Double[]>();
			for (int j = 0; j < tempDiff; j++) {
				Double[] source = this.points.get(j);
				Double[] point = new Double[] { source[0], source[1] };
				copies.add(point);
			}
			for (int j = 0; j < copies.size(); j++)
			{
				Double[] copy = copies.get(j);
				copy[0] = this.points.size()+j+0.0;
			}
			this.points.addAll(copies);
		}
		
		// The series is detached while it is rebuilt and is added back at the end.
		this.cardiogram.seriesDataset.removeSeries(this.cardiogram.currentSeries);
		this.cardiogram.currentSeries.clear();
		for (int i = 0; (this.cardiogram.updating) && (i < 25); i++) {
			double xValue = this.points.get(i)[0];
			double yValue = this.points.get(i)[1];
			this.cardiogram.currentSeries.add(xValue, yValue);
		}

		this.cardiogram.seriesDataset.addSeries(this.cardiogram.currentSeries);
	}

}
