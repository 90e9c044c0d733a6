/*
 * Handles the cancel and save buttons of the bound-number dialog. Save fills the dialog's shared
 * params map with the current device's serial number and five text fields. It then starts a
 * SetBindNumberThread that posts that map and replaces the dialog with a progress dialog. The
 * thread's reply comes back through the dialog's handler.
 */
package com.nordevan.health.gpc_super_tracker.dialog;

import android.view.View;

import com.nordevan.health.gpc_super_tracker.R;
import com.nordevan.health.gpc_super_tracker.common.AppConfig;

class BindNumberClickListener implements View.OnClickListener {

    /**
     * The owning dialog. Both this listener and the worker thread read its params map, input
     * fields and handler.
     */
    final BindNumberDialog dialog;

    BindNumberClickListener(BindNumberDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // With no current device save does nothing; cancel still closes the dialog.
        if (AppConfig.currentDevice == null && v.getId() == R.id.bind_number_save)
            return;

        switch (v.getId()) {
            case R.id.bind_number_cancel:
                dialog.dismiss();
                break;
            case R.id.bind_number_save:
                // Cleared first so the map holds only this save's six entries.
                dialog.params.clear();
                dialog.params.put("Serialnumber", AppConfig.currentDevice.getSerialnumber());
                dialog.params.put("Key1SMSNo", dialog.key1Input.getText().toString());
                dialog.params.put("Key2SMSNo", dialog.key2Input.getText().toString());
                dialog.params.put("Key3SMSNo", dialog.key3Input.getText().toString());
                dialog.params.put("Listen", dialog.listenInput.getText().toString());
                dialog.params.put("KeySOSSMSNo", dialog.sosInput.getText().toString());
                // The thread reaches params through this listener, so the map must be filled
                // before start.
                Thread setBindNumThread = new SetBindNumberThread(this, "bindNum_set");
                if (setBindNumThread != null && !setBindNumThread.isAlive()) {
                    setBindNumThread.start();
                }
                // The reply is handled on the dialog's thread only after this click returns, so
                // progressDialog is already set when the handler dismisses it.
                dialog.showSavingProgress();
                break;
        }
    }

}
