/*
 * Dialog button listener for LoginResultHandler whose onClick does nothing, so pressing the button
 * only closes the dialog as usual.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import android.content.DialogInterface;

class LoginFailureDialogListener implements DialogInterface.OnClickListener {


    final LoginResultHandler loginResultHandler;
    LoginFailureDialogListener(LoginResultHandler loginResultHandler)
    {
        this.loginResultHandler = loginResultHandler;
    }

    /**
     * Both dialog and which are ignored.
     */
    @Override
    public void onClick(DialogInterface dialog, int which)
    {
    }
}
