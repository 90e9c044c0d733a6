/*
 * Turns message codes into feedback for a NumberDialog. A what of 0 shows the setting-failed text
 * and leaves the dialog open, 1 shows the success text and dismisses it, and other codes are
 * ignored.
 */
package com.nordevan.health.gpc_super_tracker.dialog;

import android.os.Handler;
import android.os.Message;

import com.nordevan.health.gpc_super_tracker.R;

class NumberDialogHandler extends Handler {
    final NumberDialog dialog;

    NumberDialogHandler(NumberDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void handleMessage(Message msg){
        switch (msg.what) {
            case 0:
                dialog.showMessage(dialog.context.getResources().getString(R.string.setting_failed));
                break;
            case 1:
                dialog.showMessage(dialog.context.getResources().getString(R.string.setting_success));
                dialog.dismiss();
                break;
        }
    }
}
