/*
 * Runs the drawing step on this handler's thread. Code 200, posted by DrawTimerTask, calls
 * dataTask.finishDrawing, and any other code is ignored.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import android.os.Handler;
import android.os.Message;

class DrawHandler extends Handler {

	final ActivityCardiogram1 cardiogram;

	DrawHandler(ActivityCardiogram1 cardiogram)
	{
		this.cardiogram = cardiogram;

	}

	@Override
	public void handleMessage(Message message)
	{
		switch (message.what)
		{
			case 200:
				cardiogram.dataTask.finishDrawing();
				break;
			default:
				break;
		}
	}
}
