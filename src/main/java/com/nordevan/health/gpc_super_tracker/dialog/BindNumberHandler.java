/*
 * Receives the save outcome from SetBindNumberThread on the dialog's thread, closes any progress
 * dialog and shows a toast. Code 0 means a connection error, 1 means success, and 2 shows the
 * server's own reply text carried in obj.
 */
package com.nordevan.health.gpc_super_tracker.dialog;

import android.os.Handler;
import android.os.Message;

import com.nordevan.health.gpc_super_tracker.R;

class BindNumberHandler extends Handler {

    final BindNumberDialog dialog;

    BindNumberHandler(BindNumberDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void handleMessage(Message msg) {
        // Null when no save has shown progress yet.
        if (dialog.progressDialog != null) {
            dialog.progressDialog.dismiss();
        }
        switch (msg.what) {
            case 0:
                dialog.showToast(dialog.context.getString(R.string.internet_connection_error));
                break;
            case 1:
                dialog.showToast(dialog.context.getString(R.string.add_success));
                break;
            case 2:
                dialog.showToast((String) msg.obj);
                break;
        }
    }
}
