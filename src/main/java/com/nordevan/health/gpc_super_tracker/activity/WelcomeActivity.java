/*
 * Splash screen. The constructor binds a WelcomeHandler and a WelcomeNavigateRunnable to this
 * activity, and onCreate shows the welcome layout and runs the runnable on a new thread. When an
 * animation this activity listens to ends, it moves to LoginActivity with a reverse transition.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Window;
import android.view.animation.Animation;

import com.nordevan.health.gpc_super_tracker.R;
import com.nordevan.health.gpc_super_tracker.baseactivity.BaseActivity;
import com.nordevan.health.gpc_super_tracker.monitor.AppManager;

public class WelcomeActivity extends BaseActivity implements Animation.AnimationListener {

	Handler splashHandler;

	private Runnable navigateRunnable;

	public WelcomeActivity() {
		super();
		splashHandler = new WelcomeHandler(this);
		navigateRunnable = new WelcomeNavigateRunnable(this);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before content is set, so this call comes ahead of
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.welcome);
		AppManager.getInstance().addActivity(this);

		Thread splashThread = new Thread(navigateRunnable);
		splashThread.start();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returns false for every key without passing it to the superclass handler.
		return false;
	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

	@Override
	public void onAnimationEnd(Animation animation) {
		startAnimatedActivityReverse(new Intent(this, LoginActivity.class));

	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

}
