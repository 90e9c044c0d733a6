/*
 * Swaps the right-hand compound drawable of an edit field: startIcon while the text is empty,
 * endIcon once it has text. The drawable is reset only when the state actually flips.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

class ClearIconTextWatcher implements TextWatcher {
    /**
     * Records which icon is currently set. It starts true, so the first character typed switches
     * to endIcon, and clearing the text switches back exactly once.
     */
    private boolean startIconShown;
    final GaoDeNavigationActivity activity;

    ClearIconTextWatcher(GaoDeNavigationActivity activity) {
        this.activity = activity;
        startIconShown = true;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (TextUtils.isEmpty(s)) {
            if (!startIconShown) {
                ((EditText) s).setCompoundDrawablesWithIntrinsicBounds(
                        null, null, activity.startIcon, null);
                startIconShown = true;
            }
        } else {
            if (startIconShown) {
                ((EditText) s).setCompoundDrawablesWithIntrinsicBounds(
                        null, null, activity.endIcon, null);
                startIconShown = false;
            }
        }
    }
}
