/*
 * Waits SPLASH_MILLIS, two seconds, on the thread that runs it, then sends message 0 to the
 * welcome screen's splashHandler.
 */
package com.nordevan.health.gpc_super_tracker.activity;

/**
 * Runs on the splash thread: keeps the splash on screen for a moment, then messages splashHandler,
 * which moves on to the login screen.
 */
class WelcomeNavigateRunnable implements Runnable {

	private static final long SPLASH_MILLIS = 2000;

	final WelcomeActivity activity;

	WelcomeNavigateRunnable(WelcomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			// An interrupt only cuts the wait short; the message is still sent.
			Thread.sleep(SPLASH_MILLIS);
		} catch (InterruptedException e) {
		}
		activity.splashHandler.sendEmptyMessage(0);
	}

}
