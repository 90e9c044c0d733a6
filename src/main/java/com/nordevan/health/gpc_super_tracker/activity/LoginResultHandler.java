/*
 * Handles the login outcome and always dismisses the progress dialog first. For any message other
 * than 1, a successful login stores the activity's userName and password in AppConfig, opens
 * MainActivity and finishes the login screen. A failed one shows an alert whose button uses
 * LoginFailureDialogListener.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.nordevan.health.gpc_super_tracker.R;
import com.nordevan.health.gpc_super_tracker.common.AppConfig;

class LoginResultHandler extends Handler {
    final LoginActivity activity;

    LoginResultHandler(final LoginActivity activity) {
        super();
        this.activity = activity;
    }

    public void handleMessage(final Message msg) {

        this.activity.progressDialog.dismiss();

        // For what == 1 nothing further happens. Otherwise loginSucceeded decides between saving the
        // credentials and opening MainActivity, or showing the failure dialog.
        if (msg.what != 1) {
            if (this.activity.loginSucceeded) {
                // The credentials are stored before MainActivity starts, so they are already in
                // place when the next screen is created.
                AppConfig.setUserName(this.activity.userName);
                AppConfig.password = this.activity.password;
                Intent intent = new Intent();
                intent.setClass(this.activity, MainActivity.class);
                this.activity.startAnimatedActivity(intent);
                // finish removes the login screen from the back stack, so Back from MainActivity
                // does not return here.
                this.activity.finish();
            } else {
                new AlertDialog.Builder(this.activity)
                        .setIcon(android.R.drawable.ic_menu_info_details)
                        .setTitle(R.string.app_name)
                        .setMessage(R.string.login_failure_text)
                        .setPositiveButton(
                                R.string.pay_cancel_dialog_positive_button,
                                new LoginFailureDialogListener(this)).show();
            }

            super.handleMessage(msg);

        }
    }
}
