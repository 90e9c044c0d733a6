/*
 * Maps result codes to toasts on the sending activity: code 0 shows the voice-command-sent
 * message, code 1 shows the send-failed message, and any other code is ignored. These are the same
 * texts SendVoiceCommandTask shows.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import android.os.Handler;
import android.os.Message;

import com.nordevan.health.gpc_super_tracker.R;

class VoiceCommandHandler extends Handler {
    final DeviceDetailSendVoiceCommandActivity activity;

    VoiceCommandHandler(DeviceDetailSendVoiceCommandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                activity.showToast(activity.getString(R.string.voice_command_send_succeed));
                break;
            case 1:
                activity.showToast(activity.getString(R.string.voice_command_send_failed));
                break;
            default:
                break;
        }
    }
}
