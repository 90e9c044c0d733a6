/*
 * Dialog button handler for the login screen that closes the dialog and then finishes
 * LoginActivity, whichever button index is passed.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import android.content.DialogInterface;

class LoginExitDialogListener
    implements android.content.DialogInterface.OnClickListener
{

    final LoginActivity activity;

    LoginExitDialogListener(LoginActivity loginActivity)
    {
        this.activity = loginActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
        this.activity.finish();
    }
}
