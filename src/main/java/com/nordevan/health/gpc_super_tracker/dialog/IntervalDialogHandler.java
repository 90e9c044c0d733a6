/*
 * Turns message codes into feedback for an IntervalDialog. A what of 0 shows the setting-failed
 * text and dismisses the dialog, 1 shows that text and keeps it open, and other codes do nothing.
 */
package com.nordevan.health.gpc_super_tracker.dialog;

import android.os.Handler;
import android.os.Message;

import com.nordevan.health.gpc_super_tracker.R;

class IntervalDialogHandler extends Handler {
    final IntervalDialog dialog;

    IntervalDialogHandler(IntervalDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void handleMessage(Message msg){
        switch (msg.what) {
            case 0:
                dialog.showMessage(dialog.context.getResources().getString(R.string.setting_failed));
                dialog.dismiss();
                break;
            case 1:
                dialog.showMessage(dialog.context.getResources().getString(R.string.setting_failed));
                break;
        }
    }
}
