/*
 * One playback tick: holding the seriesDataset lock, it runs dataTask on the timer thread, posts
 * message 200 and waits. wait releases the lock, so finishDrawing can enter, draw and notify. Each
 * tick therefore ends only after its frame is drawn.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import android.os.Message;

import java.util.TimerTask;

class DrawTimerTask extends TimerTask {

	final ActivityCardiogram1 cardiogram;

	DrawTimerTask(ActivityCardiogram1 cardiogram) {
		this.cardiogram = cardiogram;

	}

	@Override
	public void run() {
		synchronized (this.cardiogram.seriesDataset) {
			this.cardiogram.dataTask.run();

			Message message = this.cardiogram.handler.obtainMessage();
			message.what = 200;
			this.cardiogram.handler.sendMessage(message);
			// wait until the handler has finished drawing
			try {
				this.cardiogram.seriesDataset.wait();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}

	}

}
