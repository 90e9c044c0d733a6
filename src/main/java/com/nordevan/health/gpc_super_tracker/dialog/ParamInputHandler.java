/*
 * Shows the success toast and dismisses the parameter input dialog for message code 0 or 1, which
 * are handled the same way; other codes do nothing.
 */
package com.nordevan.health.gpc_super_tracker.dialog;

import android.os.Handler;
import android.os.Message;

import com.nordevan.health.gpc_super_tracker.R;

class ParamInputHandler extends Handler {

    final ParamInputDialog dialog;

    ParamInputHandler(ParamInputDialog dialog) {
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
                dialog.dismiss();
                break;
        }
    }
}
