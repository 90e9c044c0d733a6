/*
 * onCreate wires the views and the stride buttons, loads the saved stride, shows it and binds the
 * service; onDestroy unbinds it. The handler, the step callback and the connection are created
 * along with the activity and each holds a reference to it.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.nordevan.health.gpc_super_tracker.R;
import com.nordevan.health.gpc_super_tracker.baseactivity.BaseActivity;
import com.nordevan.health.gpc_super_tracker.monitor.AppManager;
import com.nordevan.health.gpc_super_tracker.pedometer.PedometerService;

/**
 * The phone's own step counter: binds PedometerService, which counts steps from the accelerometer,
 * and shows what it reports (through PedometerStepCallback and PedometerHandler). The +/- buttons
 * set the stride, distance, in stepLength steps; the service reads it back from the preferences.
 */
public class PedometerActivity extends BaseActivity {
    /**
     * The stride shown in strideView; it is loaded from the "distance" preference and written back
     * through saveDistance.
     */
    float distance;
    float stepLength = 0.1F;
    float distanceValue;
    float speedValue;
    int stepCount;
    int count;
    int total;

    TextView stepView;
    TextView countView;
    TextView distanceView;
    TextView speedView;
    TextView totalView;
    private TextView strideView;

    PedometerHandler handler = new PedometerHandler(this);
    PedometerStepCallback stepListener = new PedometerStepCallback(this);
    PedometerService pedometerService;
    private PedometerServiceConnection connection = new PedometerServiceConnection(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pedometer);
        stepView = (TextView) findViewById(R.id.pedometer_steps);
        countView = (TextView) findViewById(R.id.pedometer_pace);
        distanceView = (TextView) findViewById(R.id.pedometer_distance);
        speedView = (TextView) findViewById(R.id.pedometer_speed);
        totalView = (TextView) findViewById(R.id.pedometer_total);
        strideView = (TextView) findViewById(R.id.pedometer_stride);
        findViewById(R.id.pedometer_stride_up).setOnClickListener(new PedometerIncrementListener(this));
        findViewById(R.id.pedometer_stride_down).setOnClickListener(new PedometerDecrementListener(this));
        // Uses the same preference file and key that saveDistance writes; DEFAULT_STRIDE is shown
        // until a value has been saved.
        distance = getSharedPreferences(PedometerService.PREFS, MODE_PRIVATE).getFloat("distance",
                PedometerService.DEFAULT_STRIDE);
        updateDisplay();
        // BIND_AUTO_CREATE creates the service if it is not running; the binding lasts until
        // onDestroy.
        bindService(new Intent(this, PedometerService.class), connection, Context.BIND_AUTO_CREATE);
        AppManager.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        // Pairs with the bindService call in onCreate, so the activity does not keep its service
        // connection after it is destroyed.
        unbindService(connection);
        super.onDestroy();
    }

    /**
     * Refreshes only the stride text; the step, pace, distance, speed and total views are not
     * touched here.
     */
    void updateDisplay() {
        strideView.setText(String.valueOf(distance));
    }

    /**
     * commit writes synchronously before returning, so a later read of the preference sees the new
     * stride; it changes neither the distance field nor the display.
     */
    static void saveDistance(PedometerActivity activity, float distance) {
        activity.getSharedPreferences(PedometerService.PREFS, MODE_PRIVATE).edit().putFloat("distance", distance)
                .commit();
    }
}
