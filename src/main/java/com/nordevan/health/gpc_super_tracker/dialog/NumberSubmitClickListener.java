/*
 * Runs a fresh NumberSubmitTask on each save click, since one AsyncTask instance can execute only
 * once.
 */
package com.nordevan.health.gpc_super_tracker.dialog;

import android.view.View;

class NumberSubmitClickListener implements View.OnClickListener {
    final NumberDialog dialog;

    NumberSubmitClickListener(NumberDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        new NumberSubmitTask(dialog).execute();
    }
}
