/*
 * Starts a fresh SubmitParamTask for each submit tap, since an AsyncTask instance can execute only
 * once.
 */
package com.nordevan.health.gpc_super_tracker.dialog;

import android.view.View;

class ParamInputSaveListener implements View.OnClickListener {
    final ParamInputDialog dialog;

    ParamInputSaveListener(ParamInputDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        new SubmitParamTask(dialog).execute();
    }
}
