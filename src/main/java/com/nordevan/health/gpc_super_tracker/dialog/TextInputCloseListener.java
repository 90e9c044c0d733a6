/*
 * Closes the text input dialog from its cancel button; the typed text is not submitted.
 */
package com.nordevan.health.gpc_super_tracker.dialog;

import android.view.View;

class TextInputCloseListener implements View.OnClickListener {
    final TextInputDialog dialog;

    TextInputCloseListener(TextInputDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
