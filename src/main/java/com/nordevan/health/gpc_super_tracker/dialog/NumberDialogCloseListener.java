/*
 * Dismisses a NumberDialog when its close icon is clicked, submitting nothing.
 */
package com.nordevan.health.gpc_super_tracker.dialog;

import android.view.View;

class NumberDialogCloseListener implements View.OnClickListener {
    final NumberDialog dialog;

    NumberDialogCloseListener(NumberDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
