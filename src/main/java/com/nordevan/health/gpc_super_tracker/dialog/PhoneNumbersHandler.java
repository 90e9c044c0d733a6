/*
 * Maps the save thread's result to feedback. Code 8 shows a connection error and keeps the dialog
 * open for another try; code 9 shows success and dismisses the dialog.
 */
package com.nordevan.health.gpc_super_tracker.dialog;

import android.os.Handler;
import android.os.Message;

import com.nordevan.health.gpc_super_tracker.R;

class PhoneNumbersHandler extends Handler {

    final PhoneNumbersDialog dialog;

    PhoneNumbersHandler(PhoneNumbersDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 8:
                dialog.showToast(dialog.context.getString(R.string.internet_connection_error));
                break;
            case 9:
                dialog.showToast(dialog.context.getString(R.string.add_success));
                dialog.dismiss();
                break;
        }
    }
}
