/*
 * Handles both InputDialog buttons. Confirm passes the entered text to the callback only when a
 * callback exists and the text is non-empty, and every click, confirm or cancel, then dismisses
 * the dialog.
 */
package com.nordevan.health.gpc_super_tracker.dialog;

import android.text.TextUtils;
import android.view.View;

import com.nordevan.health.gpc_super_tracker.R;

class InputDialogClickListener implements View.OnClickListener {
    final InputDialog dialog;

    InputDialogClickListener(InputDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm:
                final String value = dialog.inputField.getText().toString();
                if (dialog.callback != null && !TextUtils.isEmpty(value)) {
                    dialog.callback.onResult(value);
                }
                break;
        }
        dialog.dismiss();
    }
}
