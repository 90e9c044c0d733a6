/*
 * Dialog button handler for the login screen that dismisses its dialog, whichever button index is
 * passed, and leaves the activity running.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import android.content.DialogInterface;

class LoginDismissDialogListener
    implements android.content.DialogInterface.OnClickListener
{

    final LoginActivity activity;

    LoginDismissDialogListener(LoginActivity loginActivity)
    {
        this.activity = loginActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
