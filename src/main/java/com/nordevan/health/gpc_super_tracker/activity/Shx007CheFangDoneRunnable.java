/*
 * Carries the outcome computed by Shx007CheFangThread onto the UI thread and turns it into the
 * success or the failure string, shown through the activity's showToast.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import com.nordevan.health.gpc_super_tracker.R;

/** 在主线程显示完成提示 */
class Shx007CheFangDoneRunnable implements Runnable {
	final Shx007CheFangThread thread;
	private final boolean success;

	Shx007CheFangDoneRunnable(Shx007CheFangThread thread, boolean success) {
		this.thread = thread;
		this.success = success;
	}

	/**
	 * Runs on the UI thread after the CheFang post has returned.
	 */
	public void run() {
		thread.activity.showToast(success ? R.string.config_sucess : R.string.config_fail);
	}
}
