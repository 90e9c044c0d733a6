/*
 * Shows the about screen without a title bar and registers itself with AppManager. The logout
 * button opens a confirmation dialog whose OK and Cancel actions are handled by
 * AboutLogoutListener and AboutDialogClickListener, each given this activity. The return button
 * only finishes the activity.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;

import com.nordevan.health.gpc_super_tracker.R;
import com.nordevan.health.gpc_super_tracker.monitor.AppManager;

public class AboutActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// A window feature must be requested before any content is added, so this call comes ahead
		// of super.onCreate and setContentView; calling it after setContentView throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);

		AppManager.getInstance().addActivity(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	protected void showLogoutDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(R.string.message_logout_confirm);
		builder.setTitle(R.string.dialog_title_remind);
		builder.setPositiveButton(R.string.ok, new AboutLogoutListener(AboutActivity.this));
		builder.setNegativeButton(R.string.cancel, new AboutDialogClickListener(AboutActivity.this));
		builder.create().show();
	}

	public void btn_logout(View v) {
		showLogoutDialog();
	}

	// click return key
	public void btn_return(View v) {
		this.finish();
	}
}
