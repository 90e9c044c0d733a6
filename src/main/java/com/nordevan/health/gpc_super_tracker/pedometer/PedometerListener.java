package com.nordevan.health.gpc_super_tracker.pedometer;

/**
 * Receives the phone step counter's figures from PedometerService after every counted step.
 */
public interface PedometerListener {
    /** Steps counted since the service was started. */
    void onStepCount(int count);

    /** Pace: steps per minute since the start. */
    void onCount(int count);

    /** Distance walked since the start, in metres. */
    void onDistance(float metres);

    /** Mean speed since the start, in metres per second. */
    void onSpeed(float metresPerSecond);

    /** All steps counted on this phone, kept across runs. */
    void onTotal(float total);
}
