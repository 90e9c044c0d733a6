/*
 * Keeps the two option buttons of the mode dialog mutually exclusive and records the tapped
 * button's id in selectedId.
 */
package com.nordevan.health.gpc_super_tracker.dialog;

import android.view.View;

import com.nordevan.health.gpc_super_tracker.R;

class ModeSelectClickListener implements View.OnClickListener {
    final ModeSelectDialog dialog;

    ModeSelectClickListener(ModeSelectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        // Both buttons are reset to their normal drawables first, so only the one tapped below
        // keeps a selected look; tapping option2 after option1 clears option1's highlight.
        dialog.option1Button.setBackgroundResource(R.drawable.option1_selector);
        dialog.option2Button.setBackgroundResource(R.drawable.option2_selector);
        dialog.selectedId = v.getId();
        switch (v.getId()) {
            case R.id.option1:
                dialog.option1Button.setBackgroundResource(R.drawable.option_selected);
                break;
            case R.id.option2:
                dialog.option2Button.setBackgroundResource(R.drawable.option2_selected);
                break;
        }
    }
}
