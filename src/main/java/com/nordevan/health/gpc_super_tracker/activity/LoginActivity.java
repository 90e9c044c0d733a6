/*
 * A login screen that fills in the saved user name from the "LoginOpt" preferences and sends login
 * button clicks to LoginButtonClickListener. login stores the credentials in AppConfig, checks for
 * an active network, shows a progress dialog and runs loginRunnable on a new thread. The back key
 * shows an exit dialog only while no login thread is alive, and onPause dismisses any progress
 * dialog still on screen.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;

import com.nordevan.health.gpc_super_tracker.R;
import com.nordevan.health.gpc_super_tracker.baseactivity.BaseActivity;
import com.nordevan.health.gpc_super_tracker.common.AppConfig;
import com.nordevan.health.gpc_super_tracker.monitor.AppManager;

public class LoginActivity extends BaseActivity {
	public static boolean loggingIn = false;
	String userName;
	String password;
	ProgressDialog progressDialog;
	Thread loginThread;
	Boolean loginSucceeded;

	Handler handler = new LoginResultHandler(this);
	Runnable loginRunnable = new SaveAndroidTokenTask(this);

	protected void showExitDialog() {

		final AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(R.string.exit_message);
		builder.setTitle(R.string.exit_dialog_title);
		builder.setPositiveButton(R.string.ok, new LoginExitDialogListener(this));
		builder.setNegativeButton(R.string.cancel,
				new LoginDismissDialogListener(this));
		builder.create().show();
	}

	public void login(String username_str, String password_str) {

		// Reset at the start of every attempt, including attempts that stop for lack of network.
		loggingIn = false;

		userName = username_str;
		password = password_str;
		// The credentials are copied into the static AppConfig fields before the network check, so
		// they hold the latest input even when no request is made.
		AppConfig.userName = userName;
		AppConfig.password = password;
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager
				.getActiveNetworkInfo();
		// A null active network means the device has no connection at all, and both cases show the
		// failure dialog and return.
		if ((activeNetworkInfo == null) || !activeNetworkInfo.isConnected()) {
			new AlertDialog.Builder(this)
					.setIcon(android.R.drawable.ic_menu_info_details)
					.setTitle(R.string.login_failed_title)
					.setMessage(R.string.login_failed_network)
					.setPositiveButton(R.string.ok,
							new LoginNoopDialogListener(this)).show();
			return;
		}
		// Show a progress dialog and start the login thread
		progressDialog = ProgressDialog
				.show(this,
						getResources().getString(R.string.progress_please_wait),
						getResources().getString(R.string.progress_authenticating),
						true);
		// The user can dismiss the dialog with back, but that does not stop the login thread.
		progressDialog.setCancelable(true);
		// Each attempt starts a new Thread around the same shared runnable.
		loginThread = new Thread(loginRunnable);
		loginThread.start();
	}
	@Override
	public void onBackPressed() {
		// While a login thread is alive, back presses are ignored.
		if ((loginThread == null) || !loginThread.isAlive()) {
			showExitDialog();
		}
	}

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.activity_login);
		AppManager.getInstance().addActivity(this);
		
		SharedPreferences token = getSharedPreferences("LoginOpt", Context.MODE_PRIVATE);
		// When nothing has been saved, the defaults are save-password on, auto-login off, and an
		// empty name and password.
		Boolean issavepwd = token.getBoolean("islogin_cb_savepwd", true);
		Boolean isautologin = token.getBoolean("islogin_cb_AutoLogin", false);
		String loginname = token.getString("LoginName", "");
		String loginpsw = token.getString("PassWord", "");
		EditText textUserName = (EditText) findViewById(R.id.txtLoginName);
		EditText textPassword = (EditText) findViewById(R.id.txtLoginPassword);
		// Only the user name field is filled from the saved values.
		textUserName.setText(loginname);

		final LoginButtonClickListener clickListener = new LoginButtonClickListener(
				this);
		
		
		((Button) findViewById(R.id.btnLogin))
				.setOnClickListener(clickListener);

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back shows the exit dialog through onBackPressed; other keys go to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			LoginActivity.this.onBackPressed();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Dismissing the dialog here keeps it from staying on screen while the activity is paused.
		if ((progressDialog != null) && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

}
