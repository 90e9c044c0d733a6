/*
 * Shows the success toast for message code 0 or 1. Only code 0 also dismisses the text input
 * dialog, and other codes are ignored.
 */
package com.nordevan.health.gpc_super_tracker.dialog;

import android.os.Handler;
import android.os.Message;

import com.nordevan.health.gpc_super_tracker.R;

class TextInputHandler extends Handler {

    final TextInputDialog dialog;

    TextInputHandler(TextInputDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void handleMessage(Message msg) {
        // Runs on the thread that created the dialog.
        switch (msg.what) {
            case 0:
                dialog.showToast(dialog.context.getString(R.string.add_success));
                dialog.dismiss();
                break;
            case 1:
                dialog.showToast(dialog.context.getString(R.string.add_success));
                break;
        }
    }
}
