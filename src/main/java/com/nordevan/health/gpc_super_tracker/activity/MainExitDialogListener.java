/*
 * Handles the main screen's exit confirmation. Only the positive button acts: it stops the service
 * through AppConfig.stopPopService and then asks AppManager to exit. Every other button index
 * falls into the empty default case, so it changes nothing.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import android.content.DialogInterface;

import com.nordevan.health.gpc_super_tracker.common.AppConfig;
import com.nordevan.health.gpc_super_tracker.monitor.AppManager;

class MainExitDialogListener
    implements android.content.DialogInterface.OnClickListener
{

    final MainActivity activity;

    MainExitDialogListener(MainActivity mainActivity)
    {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        switch(which)
        {
        default:
            break;

        case DialogInterface.BUTTON_POSITIVE:
            AppConfig.stopPopService(this.activity);
            AppManager.getInstance().exit();
            break;
        }
    }
}
