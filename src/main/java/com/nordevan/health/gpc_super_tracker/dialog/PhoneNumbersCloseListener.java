/*
 * Closes the phone numbers dialog when its close icon is tapped, without saving the four numbers.
 */
package com.nordevan.health.gpc_super_tracker.dialog;

import android.view.View;

class PhoneNumbersCloseListener implements View.OnClickListener {
    final PhoneNumbersDialog dialog;

    PhoneNumbersCloseListener(PhoneNumbersDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
