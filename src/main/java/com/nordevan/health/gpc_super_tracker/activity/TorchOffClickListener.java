/*
 * Turns the flash off on the shared static camera and then stops the heart activity's heartbeat.
 * The parameters are read, changed and written back, because the flash mode only takes effect
 * through setParameters.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import android.hardware.Camera;
import android.view.View;

class TorchOffClickListener implements View.OnClickListener {
    final HeartActivity activity;

    TorchOffClickListener(final HeartActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        Camera.Parameters parameters = HeartActivity.camera.getParameters();
        parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
        HeartActivity.camera.setParameters(parameters);
        this.activity.stopHeartbeat();
    }
}
