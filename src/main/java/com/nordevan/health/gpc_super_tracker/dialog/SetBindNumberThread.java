/*
 * Posts the dialog's prepared params to the batch number-setting call and reports on the dialog's
 * handler. A null or empty reply sends 0, exactly "True" sends 1, and anything else sends 2 with
 * the reply text as obj.
 */
package com.nordevan.health.gpc_super_tracker.dialog;

import android.os.Message;
import android.text.TextUtils;

import com.nordevan.health.gpc_super_tracker.net.MobileServiceClient;

class SetBindNumberThread extends Thread {
    final BindNumberClickListener listener;

    SetBindNumberThread(BindNumberClickListener listener, String threadName) {
        super(threadName);
        this.listener = listener;
    }

    @Override
    public void run() {
        String result = MobileServiceClient.postMapForString(
                "SHX007BatchSetSOSNum", listener.dialog.params);
        if (TextUtils.isEmpty(result)) {
            listener.dialog.handler.sendEmptyMessage(0);
            return;
        }
        // The match is case-sensitive, so a reply of "true" takes the code 2 branch and is shown
        // as text.
        if ("True".equals(result)) {
            listener.dialog.handler.sendEmptyMessage(1);
        } else {
            Message msg = listener.dialog.handler.obtainMessage();
            msg.what = 2;
            msg.obj = result;
            listener.dialog.handler.sendMessage(msg);
        }
    }
}
