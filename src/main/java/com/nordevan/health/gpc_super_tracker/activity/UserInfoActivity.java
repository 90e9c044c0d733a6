/*
 * Shows a user's profile fields in text views. If the launching intent carries a serialized "user"
 * extra, it is displayed at once. Otherwise a load task is started for AppConfig.userName and a
 * cancelable progress dialog is shown.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.TextView;

import com.nordevan.health.gpc_super_tracker.R;
import com.nordevan.health.gpc_super_tracker.baseactivity.BaseActivity;
import com.nordevan.health.gpc_super_tracker.common.AppConfig;
import com.nordevan.health.gpc_super_tracker.entity.User;
import com.nordevan.health.gpc_super_tracker.monitor.AppManager;

public class UserInfoActivity extends BaseActivity {

	private TextView titleView;
	private TextView loginNameView;
	private TextView usernameView;
	private TextView contactView;
	private TextView phoneView;
	private TextView emailView;
	private TextView addressView;
	private TextView lastLoginIpView;
	User user;
	ProgressDialog loadingDialog;

	private void bindViews() {
		this.titleView = (TextView) findViewById(R.id.title_text);
		this.titleView.setText(R.string.title_user_info);

		this.loginNameView = (TextView) findViewById(R.id.input_user_name);
		this.usernameView = (TextView) findViewById(R.id.text_username);
		this.contactView = (TextView) findViewById(R.id.text_contact);
		this.phoneView = (TextView) findViewById(R.id.text_phone);
		this.emailView = (TextView) findViewById(R.id.text_email);
		this.addressView = (TextView) findViewById(R.id.text_address);
		this.lastLoginIpView = (TextView) findViewById(R.id.text_last_login_ip);
	}

	/**
	 * Requires bindViews to have run and user to be non-null. The phone is blanked when it is the
	 * literal text "null", so that word never appears; every other field is shown as given.
	 */
	final void fillUserInfo() {
		this.loginNameView.setText(user.getLoginName());
		this.usernameView.setText(user.getUsername());
		this.contactView.setText(user.getContactPerson());

		this.phoneView
				.setText("null".equals(this.user.getPhone()) ? "" : this.user
						.getPhone());
		this.emailView.setText(this.user.getEmail());
		this.addressView.setText(this.user.getAddress());
		this.lastLoginIpView.setText(this.user.getLastLoginIp());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_info);
		// Views are bound before the user is known, so fillUserInfo can run in the immediate
		// branch.
		bindViews();
		AppManager.getInstance().addActivity(this);
		this.user = (User) getIntent().getSerializableExtra("user");
		if (this.user != null) {
			fillUserInfo();
		} else {
			// The task is started before the dialog is created; loadingDialog is assigned in this
			// same call.
			UserInfoLoadTask loadTask = new UserInfoLoadTask(this);
			loadTask.execute(AppConfig.userName);
			loadingDialog = ProgressDialog.show(this, null,
					getResources().getString(R.string.get_data_wait_message),
					true);
			loadingDialog.setCancelable(true);
		}

	}
}
