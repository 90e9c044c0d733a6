/*
 * Counts steps from accelerometer readings once a bound client calls start. After each step it
 * saves an all-time total and pushes derived figures to the single registered listener. The binder
 * returns this instance for setListener and start, and onDestroy stops the sensor.
 */
package com.nordevan.health.gpc_super_tracker.pedometer;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.IBinder;
import android.os.SystemClock;

/**
 * Bound service that counts steps from the accelerometer, with the thresholds of the pull-up
 * screen: a magnitude below 9.7 arms, a peak above 12.7 with y above -5 counts one step. After
 * each step it reports steps, pace, distance (steps times the stride saved by PedometerActivity
 * under "distance"), speed and the all-time total to its listener.
 */
public class PedometerService extends Service implements SensorEventListener {
    public static final String PREFS = "pedometer";
    public static final float DEFAULT_STRIDE = 0.7F;

    private final PedometerBinder binder = new PedometerBinder(this);
    private PedometerListener listener;
    private SensorManager sensorManager;
    private boolean armed;
    private int steps;
    private long startTime;

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public void setListener(PedometerListener listener) {
        this.listener = listener;
    }

    /** Starts a new count and listens to the accelerometer. */
    public void start() {
        // The run figures are reset, so calling start again begins a new count; the saved total is
        // never reset here.
        steps = 0;
        armed = false;
        startTime = SystemClock.elapsedRealtime();
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_GAME);
    }

    @Override
    public void onDestroy() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
        super.onDestroy();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0], y = event.values[1], z = event.values[2];
        double magnitude = Math.sqrt(x * x + y * y + z * z);
        // Hysteresis: readings between 9.7 and 12.7 change nothing, so a phone at rest near
        // gravity's 9.8 never counts. Magnitudes 9.5 (arms), 11 (no change), 13 with y = 2 (one
        // step, disarms), then 13.5 count nothing until a reading falls below 9.7 again.
        if (magnitude < 9.7) {
            armed = true;
        } else if (magnitude > 12.7 && armed && y > -5) {
            armed = false;
            onStep();
        }
    }

    private void onStep() {
        steps++;
        SharedPreferences prefs = getSharedPreferences(PREFS, MODE_PRIVATE);
        // The total is saved before the listener check, so steps add to it even with no listener;
        // commit writes synchronously.
        int total = prefs.getInt("total", 0) + 1;
        prefs.edit().putInt("total", total).commit();
        if (listener == null) {
            return;
        }
        float distance = steps * prefs.getFloat("distance", DEFAULT_STRIDE);
        // The elapsed time is floored at 1 ms, so the divisions never divide by zero. For example,
        // 30 steps after 20000 ms with stride 0.7 give 21 m, pace round(1800 / 20) = 90 and speed
        // 1.05 m/s.
        float seconds = Math.max(1, SystemClock.elapsedRealtime() - startTime) / 1000F;
        listener.onStepCount(steps);
        listener.onCount(Math.round(steps * 60 / seconds));
        listener.onDistance(distance);
        listener.onSpeed(distance / seconds);
        listener.onTotal(total);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
