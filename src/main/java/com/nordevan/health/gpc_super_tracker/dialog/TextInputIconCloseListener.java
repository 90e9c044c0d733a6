/*
 * Dismisses the text input dialog when its close icon is tapped; nothing is sent.
 */
package com.nordevan.health.gpc_super_tracker.dialog;

import android.view.View;

class TextInputIconCloseListener implements View.OnClickListener {
    final TextInputDialog dialog;

    TextInputIconCloseListener(TextInputDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
