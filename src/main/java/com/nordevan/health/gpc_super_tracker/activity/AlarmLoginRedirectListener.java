/*
 * Dialog button listener that closes the dialog, opens LoginActivity, sets the static
 * LoginActivity.loggingIn flag and finishes the current activity so it is not left on the back
 * stack.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import android.content.DialogInterface;
import android.content.Intent;

class AlarmLoginRedirectListener implements DialogInterface.OnClickListener {
    final AlarmlistActivity activity;

    AlarmLoginRedirectListener(AlarmlistActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent intent = new Intent(activity,
                LoginActivity.class);
        activity.startActivity(intent);
        LoginActivity.loggingIn = true;
        activity.finish();
    }

}
