/*
 * Dialog button listener whose click does nothing; it keeps the DateChooseClickListener passed in
 * but this class never reads it.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import android.content.DialogInterface;

class NoOpDialogListener implements android.content.DialogInterface.OnClickListener {
    final DateChooseClickListener host;

    NoOpDialogListener(final DateChooseClickListener listener) {
        this.host = listener;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        // nothing to do, the dialog closes by itself
    }
}
