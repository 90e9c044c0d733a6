/*
 * Dismisses a NumberDialog from its cancel button without submitting the entered number.
 */
package com.nordevan.health.gpc_super_tracker.dialog;

import android.view.View;

class NumberDialogCancelListener implements View.OnClickListener {
    final NumberDialog dialog;

    NumberDialogCancelListener(NumberDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
