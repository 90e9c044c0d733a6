/*
 * A background thread that turns loaded points into a 1000-point line series for the activity's
 * chart. The constructor swaps each data pair into an (x, y) point and makes the chart container
 * visible. run appends renumbered copies of the points until there are 1000, then rebuilds
 * currentSeries inside dataset. rotateData moves the first 50 y values to the end. interrupt stops
 * the work by clearing the activity's running flag and waiting for the thread to finish.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import android.util.Log;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

class ElectrocarDrawThread extends Thread {

    final ActivityElectrocarDiogram diogram;
    private List<Double[]> points;
    List<Double> firstSegment;
	List<Double> secondSegment;


	/**
	 * Column 1 of each row becomes x and column 0 becomes y, so the row {5.0, 2.0} becomes the
	 * point (2.0, 5.0).
	 */
	public ElectrocarDrawThread(ActivityElectrocarDiogram diogram, double[][] datas){
        this.diogram = diogram;
        if (this.diogram.chartContainer != null) {
            this.diogram.chartContainer.setVisibility(View.VISIBLE);
        }

        points = new ArrayList<Double[]>();
        firstSegment = new ArrayList<Double>();
        secondSegment = new ArrayList<Double>();

        // 每次创建线程时，清除掉前面的数据点，再重新赋值本次数据点
        for (int i = 0; i < datas.length; i++) {
            Double[] point = new Double[2];
            point[0] = datas[i][1];
            point[1] = datas[i][0];
            points.add(point);
        }
	}

	/**
	 * For 1000 points, the y values at positions 50..999 move to x 0..949 and those at 0..49 move
	 * to x 950..999. x is renumbered from 0. With 50 points or fewer, the second segment starts
	 * empty and the order is unchanged.
	 */
	public void rotateData() {
		//清除上一次分段数据点
		firstSegment.clear();
		secondSegment.clear();

		// 取出数据点Y值，分为两段
		for (int i = 0; i < points.size(); i++) {
			Double[] point = points.get(i);
			if (i < 50){
				firstSegment.add(point[1]);
			} else {
				secondSegment.add(point[1]);
			}
		}

		// 把第一段加到后面，形成一个圆形
		secondSegment.addAll(firstSegment);

		// 更新数据点
		points.clear();
		for (int i = 0; i < secondSegment.size(); i++) {
			Double[] point = new Double[2];
			point[0] = (double) i;
			point[1] = secondSegment.get(i);
			points.add(point);
		}
	}

	/**
	 * The dataset monitor must be held for notify to be legal, and holding it also keeps the
	 * repaint and rotation inside the same lock.
	 */
	public void notifyDrawDone(){
		synchronized(this.diogram.dataset) {
			//通知该调用图表刷新了
			this.diogram.chartView.repaint();
			this.diogram.chartUpdater.rotateData();
			this.diogram.dataset.notify();
		}
	}

	@Override
	public void interrupt() {
		this.diogram.running = false; // 停止动画循环

		// This override does not set the thread's interrupt status. Stopping relies on run
		// checking the running flag, and join waits only while the thread is alive.
		if (this.isAlive()){
            try {
                this.join(); // 等到循环停止
                Log.d("DrawThread", "the state of DrawThread:"+getState().toString());
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
	}

	@Override
	public void run(){
		// With no points, each pass would copy nothing, so the filling loop could never reach
		// 1000.
		if (points.size() == 0){
			return;
		}

		while (points.size() < 1000 && this.diogram.running) { // 判断点数小于1000，然后循环生成点
			int sourceCount = 1000 - points.size(); // 例：74 个点 < 1000 个点，需要循环生成的数据点 n=1000-74=926 个点
			List<Double[]> newList = new ArrayList<Double[]>(); // 备份原数据点
			// 如果需要生成点数大于原数据点的个数（如：2个点，生成998个点），则生成源数据个数
			int loopCount = sourceCount > points.size() ? points.size() : sourceCount;

            // 复制原数据点
            for (int j = 0; j < loopCount; j++) {
				Double[] npoint = points.get(j); // 取一个点
				Double[] newPoint = new Double[] { npoint[0], npoint[1] }; // 重新生成一个新的点
				newList.add(newPoint); // 把当前点放到临时数列中
			}

            // 修改新点的索引，接在原数据点之后
			for (int j = 0; j < newList.size(); j++) {
				Double[] dp = newList.get(j);
				dp[0] = (double) (points.size() + j); // 重新设定索引 74 + 0, 74 + 1, 74 + 2...
			}

			// 添加新点到原数据列表
			points.addAll(newList);
		}

		// 构造线条图的位置值，将1000个数据点传递进图表
		this.diogram.currentSeries.clear(); // 清空线条图数据集
		// The series is cleared and detached before it is refilled, then added back once filled.
		// If running goes false midway, fewer than 1000 points are added.
		this.diogram.dataset.removeSeries(this.diogram.currentSeries);
		for (int i = 0; this.diogram.running && i < 1000; i++) {
			double x = points.get(i)[0];
			double y = points.get(i)[1];
			this.diogram.currentSeries.add(x, y); // 在线条图中添加一个数据点
		}


		this.diogram.dataset.addSeries(this.diogram.currentSeries);
	}
}
