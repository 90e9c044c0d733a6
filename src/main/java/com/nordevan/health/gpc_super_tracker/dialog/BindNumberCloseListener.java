/*
 * Closes the bound-number dialog when its close icon is tapped, without sending a request.
 */
package com.nordevan.health.gpc_super_tracker.dialog;

import android.view.View;

class BindNumberCloseListener implements View.OnClickListener {
    final BindNumberDialog dialog;

    BindNumberCloseListener(BindNumberDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
