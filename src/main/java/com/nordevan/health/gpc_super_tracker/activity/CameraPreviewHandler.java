/*
 * Each incoming message re-arms a one-shot camera preview callback on the heart activity and then
 * invalidates its preview view so it redraws.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import android.os.Handler;
import android.os.Message;

class CameraPreviewHandler extends Handler {
    final HeartActivity activity;

    CameraPreviewHandler(final HeartActivity activity) {
        super();
        this.activity = activity;
    }

    public void handleMessage(final Message msg) {
        HeartActivity.camera.setOneShotPreviewCallback(this.activity);
        this.activity.previewView.invalidate();
    }
}
