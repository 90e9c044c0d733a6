/*
 * Dismisses an InputDialog when its close icon is clicked, without calling the dialog's callback.
 */
package com.nordevan.health.gpc_super_tracker.dialog;

import android.view.View;

class InputDialogCloseListener implements View.OnClickListener {
    final InputDialog dialog;

    InputDialogCloseListener(InputDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
