/*
 * Timer task for one cardiogram frame: under the dataset lock it runs loadTask.run on the timer
 * thread and posts message 200 to the handler, then waits, releasing the lock until finishDraw
 * notifies the dataset.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import android.os.Message;

import java.util.TimerTask;

class CardiogramDrawTask extends TimerTask {

	final ActivityCardiogramMoreInfo1 activity;

	CardiogramDrawTask(ActivityCardiogramMoreInfo1 outerActivity) {
		activity = outerActivity;
	}

	@Override
	public void run() {

		synchronized (activity.dataset) {
			activity.loadTask.run();
			Message msg = activity.handler.obtainMessage();
			msg.what = 200;
			activity.handler.sendMessage(msg);
			try {
				activity.dataset.wait();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}

	}

}
