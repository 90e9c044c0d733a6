/*
 * Sends the typed voice command through a VoiceCommandTask when the send button is clicked.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import android.text.TextUtils;
import android.view.View;

import com.nordevan.health.gpc_super_tracker.R;

/** 发送按钮的事件监听器 */
class Shx007VoiceCommandClickListener implements View.OnClickListener {
    final SHX007VoiceCommandActivity activity;

    Shx007VoiceCommandClickListener(SHX007VoiceCommandActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        // Read at click time and not trimmed, so a command made only of spaces passes
        // TextUtils.isEmpty and is sent.
        String command = this.activity.commandInput.getText().toString();
        // Empty input is never sent. Only a non-empty command starts a VoiceCommandTask; otherwise
        // the user is asked to enter one.
        if (!TextUtils.isEmpty(command)) {
            // A new task for each click, since an AsyncTask instance can be executed only once.
            new VoiceCommandTask(this.activity).execute(new String[] {command});
            return;
        }
        this.activity.showToast(this.activity.getResources().getString(R.string.input_command_please));
    }
}
