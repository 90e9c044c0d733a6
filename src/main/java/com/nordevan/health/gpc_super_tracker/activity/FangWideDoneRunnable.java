package com.nordevan.health.gpc_super_tracker.activity;

import com.nordevan.health.gpc_super_tracker.R;

/** 在主线程显示完成提示 */
class FangWideDoneRunnable implements Runnable {
	final FangWideThread thread;

	FangWideDoneRunnable(FangWideThread thread) {
		this.thread = thread;
	}

	/**
	 * Runs on the UI thread after the SheFang post has returned.
	 */
	public void run() {
		thread.activity.showToast(R.string.config_sucess);
	}
}
