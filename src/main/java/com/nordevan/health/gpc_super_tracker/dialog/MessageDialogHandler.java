/*
 * Turns status messages for the center setting dialog into a success toast. Code 0 also dismisses
 * the dialog, code 1 leaves it open, and other codes are ignored.
 */
package com.nordevan.health.gpc_super_tracker.dialog;

import android.os.Handler;
import android.os.Message;

import com.nordevan.health.gpc_super_tracker.R;

class MessageDialogHandler extends Handler {

    final CenterSettingDialog dialog;

    MessageDialogHandler(CenterSettingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void handleMessage(Message msg) {
        // Both codes show the same text; only dismissal differs.
        switch (msg.what) {
            case 0:
                dialog.showToast(dialog.context.getResources()
                        .getString(R.string.add_success));
                dialog.dismiss();
                break;
            case 1:
                dialog.showToast(dialog.context.getResources().getString(
                        R.string.add_success));
                break;
        }
    }
}
