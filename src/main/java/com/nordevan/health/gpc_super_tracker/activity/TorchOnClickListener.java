/*
 * Switches the shared camera's flash to torch mode, starts the preview with the heart activity as
 * per-frame callback and attaches the activity's surface holder as the display. It then starts the
 * heartbeat.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import android.hardware.Camera;
import android.view.View;

import java.io.IOException;

class TorchOnClickListener implements View.OnClickListener {
    final HeartActivity activity;

    TorchOnClickListener(final HeartActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        Camera.Parameters parameters = HeartActivity.camera.getParameters();
        parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
        HeartActivity.camera.setParameters(parameters);
        HeartActivity.camera.startPreview();
        HeartActivity.camera.setPreviewCallback(this.activity);
        // A failure to attach the surface is only printed, and the heartbeat still starts.
        try {
            HeartActivity.camera
                    .setPreviewDisplay(this.activity.surfaceHolder);
        } catch (IOException e) {
            e.printStackTrace();
        }
        this.activity.startHeartbeat();
    }
}
