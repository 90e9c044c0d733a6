/*
 * Closes the parameter input dialog from its cancel button, without sending a request.
 */
package com.nordevan.health.gpc_super_tracker.dialog;

import android.view.View;

class ParamInputCloseListener implements View.OnClickListener {
    final ParamInputDialog dialog;

    ParamInputCloseListener(ParamInputDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
