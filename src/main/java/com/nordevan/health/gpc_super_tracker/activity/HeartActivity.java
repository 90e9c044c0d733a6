/*
 * Camera.open runs in onCreate and the camera is released in onDestroy. Between those two calls
 * the activity keeps the latest preview buffer in frame for the handler and timer task to use.
 * startHeartbeat always cancels any earlier timer first, so at most one beat timer runs.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceView;
import android.view.SurfaceHolder;
import android.view.View;

import com.nordevan.health.gpc_super_tracker.R;
import com.nordevan.health.gpc_super_tracker.baseactivity.BaseActivity;
import com.nordevan.health.gpc_super_tracker.monitor.AppManager;

import java.util.Timer;

/**
 * Camera heart rate: the torch lights the finger on the lens; torch on starts the preview and a
 * one-second beat timer (HeartbeatTask) that asks CameraPreviewHandler for one more preview frame
 * and redraws the preview; torch off turns the light off and stops the timer.
 */
public class HeartActivity extends BaseActivity implements Camera.PreviewCallback {
    /**
     * Static, so all instances share it; onDestroy releases it and sets it to null.
     */
    static Camera camera;
    /**
     * Created during construction, so it is bound to the looper of the thread that builds the
     * activity.
     */
    CameraPreviewHandler handler = new CameraPreviewHandler(this);
    View previewView;
    SurfaceHolder surfaceHolder;
    /** The last preview frame received. */
    byte[] frame;
    private Timer heartbeatTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_heart);
        previewView = findViewById(R.id.heart_preview);
        surfaceHolder = ((SurfaceView) previewView).getHolder();
        findViewById(R.id.heart_torch_on).setOnClickListener(new TorchOnClickListener(this));
        findViewById(R.id.heart_torch_off).setOnClickListener(new TorchOffClickListener(this));
        camera = Camera.open();
        AppManager.getInstance().addActivity(this);
    }

    void startHeartbeat() {
        // Stopping first keeps repeated torch-on clicks from stacking timers; a delay of 0 fires
        // the first beat at once, and later beats follow every 1000 ms.
        stopHeartbeat();
        heartbeatTimer = new Timer();
        heartbeatTimer.schedule(new HeartbeatTask(this), 0L, 1000L);
    }

    void stopHeartbeat() {
        if (heartbeatTimer != null) {
            heartbeatTimer.cancel();
            heartbeatTimer = null;
        }
        // Also drops queued what 1 messages, so no beat that was already posted is handled after
        // the stop.
        handler.removeMessages(1);
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera cam) {
        // Keeps only a reference to the buffer, and each callback replaces the previous one.
        frame = data;
    }

    @Override
    protected void onDestroy() {
        // The timer stops before the camera is released, and the preview callback is cleared
        // before stopPreview, so no frame arrives during teardown.
        stopHeartbeat();
        camera.setPreviewCallback(null);
        camera.stopPreview();
        camera.release();
        camera = null;
        super.onDestroy();
    }
}
