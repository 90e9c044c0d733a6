/*
 * Starts a new SubmitTextTask on every submit tap, since an AsyncTask instance runs at most once.
 */
package com.nordevan.health.gpc_super_tracker.dialog;

import android.view.View;

class TextInputSaveListener implements View.OnClickListener {
    final TextInputDialog dialog;

    TextInputSaveListener(TextInputDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        new SubmitTextTask(dialog).execute();
    }
}
