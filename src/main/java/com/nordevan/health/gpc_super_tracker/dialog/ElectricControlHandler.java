/*
 * Handler that reacts to message codes for an ElectricControlDialog. A what of 0 shows the
 * operation-failed toast and dismisses the dialog. A what of 1 shows the same toast but leaves the
 * dialog open. Any other code is ignored.
 */
package com.nordevan.health.gpc_super_tracker.dialog;

import android.os.Handler;
import android.os.Message;

import com.nordevan.health.gpc_super_tracker.R;

class ElectricControlHandler extends Handler {
    final ElectricControlDialog dialog;

    /**
     * The implicit Handler() constructor binds to the Looper of the thread that constructs the
     * dialog.
     */
    ElectricControlHandler(ElectricControlDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                this.dialog.showToast(this.dialog.context.getString(R.string.operate_failed));
                this.dialog.dismiss();
                break;
            case 1:
                this.dialog.showToast(this.dialog.context.getString(R.string.operate_failed));
                break;
            default:
                break;
        }
    }
}
