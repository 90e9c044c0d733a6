/*
 * Checks the exercise counters and the camera heart screen under Robolectric by feeding them
 * hand-built sensor events. Each test adds a shadow sensor of the needed type before building the
 * screen so the screen can register for it. It then presses the start button, whose label turns
 * from 训练 to 暂停, sends values straight to the listener, and reads the count switcher and calorie
 * label. Pausing must both unregister the listener and stop counting, since send reaches the
 * listener even when it is unregistered. The pedometer test binds the real PedometerService to its
 * screen, and the heart test drives the shadow camera.
 */
package com.nordevan.health.gpc_super_tracker.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Looper;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.nordevan.health.gpc_super_tracker.R;
import com.nordevan.health.gpc_super_tracker.activity.HeartActivity;
import com.nordevan.health.gpc_super_tracker.activity.PedometerActivity;
import com.nordevan.health.gpc_super_tracker.activity.PullUpActivity;
import com.nordevan.health.gpc_super_tracker.activity.PushUpActivity;
import com.nordevan.health.gpc_super_tracker.activity.SitUpActivity;
import com.nordevan.health.gpc_super_tracker.pedometer.PedometerService;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

/** Sit-ups, push-ups and pull-ups counted from the sensors, the phone step counter and the camera heart rate. */
@RunWith(RobolectricTestRunner.class)
public class SensorScreensTest {

    private static SensorManager sensors() {
        return (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
    }

    /**
     * The sensor is added before the screen is built so the screen can register for it on start.
     */
    private static Sensor sensor(int type) {
        Sensor sensor = ShadowSensor.newInstance(type);
        shadowOf(sensors()).addSensor(sensor);
        return sensor;
    }

    private static void send(SensorEventListener listener, Sensor sensor, float... values) {
        // onSensorChanged is called directly, bypassing SensorManager, so events reach the
        // listener whether or not it is registered.
        listener.onSensorChanged(SensorEventBuilder.newBuilder().setSensor(sensor).setValues(values).build());
    }

    /** Whether the count switcher holds the text (Robolectric's ViewAnimator shadow keeps its own index, so either child). */
    private static boolean shows(Activity activity, int switcherId, String count) {
        TextSwitcher s = (TextSwitcher) activity.findViewById(switcherId);
        return count.equals(((TextView) s.getChildAt(0)).getText().toString())
                || count.equals(((TextView) s.getChildAt(1)).getText().toString());
    }

    /** Starts counting with the one start button. */
    private static void start(Activity activity) {
        // The label must read 训练 before and 暂停 after, so the next click on the same button pauses.
        assertEquals("训练", HealthTestSupport.text(activity, R.id.btn_start));
        HealthTestSupport.click(activity, R.id.btn_start);
        assertEquals("暂停", HealthTestSupport.text(activity, R.id.btn_start));
    }

    @Test
    public void sitUpsCountFromTheOrientationSensorUntilPaused() {
        Sensor orientation = sensor(Sensor.TYPE_ORIENTATION);
        SitUpActivity activity = Robolectric.buildActivity(SitUpActivity.class).setup().get();
        start(activity);
        assertTrue(shadowOf(sensors()).hasListener(activity, orientation));
        send(activity, orientation, 0, 60, 0); // lying back arms
        send(activity, orientation, 0, 40, 0); // sitting up counts
        send(activity, orientation, 0, 45, 0); // not armed again
        assertTrue(shows(activity, R.id.switcher_count, "1"));
        // One sit-up gives 0.54, the same per-count calorie figure used by the other counters.
        assertEquals("0.54", HealthTestSupport.text(activity, R.id.text_calorie_count_number));
        HealthTestSupport.click(activity, R.id.btn_start);
        assertFalse(shadowOf(sensors()).hasListener(activity, orientation));
        // Sent directly after the pause, this arm-and-sit pair would count if the screen still
        // accepted events; the unchanged 0.54 shows it does not.
        send(activity, orientation, 0, 60, 0);
        send(activity, orientation, 0, 40, 0);
        assertEquals("0.54", HealthTestSupport.text(activity, R.id.text_calorie_count_number));
    }

    @Test
    public void pushUpsCountProximityTouchesUntilPaused() {
        Sensor proximity = sensor(Sensor.TYPE_PROXIMITY);
        ActivityController<PushUpActivity> controller = Robolectric.buildActivity(PushUpActivity.class).setup();
        PushUpActivity activity = controller.get();
        start(activity);
        // Each near reading of 0 counts once, with the 5 between them as the far reading: two
        // counts, and 2 × 0.54 = 1.08.
        send(activity, proximity, 0);
        send(activity, proximity, 5);
        send(activity, proximity, 0);
        assertTrue(shows(activity, R.id.mTextSwitcherCount, "2"));
        assertEquals("1.08", HealthTestSupport.text(activity, R.id.TV_total));
        HealthTestSupport.click(activity, R.id.btn_start);
        assertFalse(shadowOf(sensors()).hasListener(activity, proximity));
        send(activity, proximity, 0);
        assertEquals("1.08", HealthTestSupport.text(activity, R.id.TV_total));
        start(activity);
        // Destroying the screen while it is counting must still unregister the proximity listener.
        controller.pause().stop().destroy(); // left while training
        assertFalse(shadowOf(sensors()).hasListener(activity, proximity));
    }

    @Test
    public void pullUpsCountAccelerationPeaks() {
        Sensor accelerometer = sensor(Sensor.TYPE_ACCELEROMETER);
        PullUpActivity activity = Robolectric.buildActivity(PullUpActivity.class).setup().get();
        start(activity);
        send(activity, accelerometer, 0, 9, 0); // below 9.7 arms
        // The magnitude is √(3² + 12² + 4²) = √169 = 13, after the magnitude 9 of the reading
        // before it.
        send(activity, accelerometer, 3, 12, 4); // 13 counts
        send(activity, accelerometer, 3, 12, 4); // same peak
        assertTrue(shows(activity, R.id.step, "1"));
        assertEquals("0.54", HealthTestSupport.text(activity, R.id.distance));
        HealthTestSupport.click(activity, R.id.btn_start);
        assertFalse(shadowOf(sensors()).hasListener(activity, accelerometer));
    }

    @Test
    public void phoneStepCounterReportsStepsDistanceSpeedAndTotal() {
        Sensor accelerometer = sensor(Sensor.TYPE_ACCELEROMETER);
        PedometerService service = Robolectric.setupService(PedometerService.class);
        // Binding to PedometerService hands the screen this same instance's binder, so events sent
        // to service show up on the screen.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), PedometerService.class), service.onBind(null));
        PedometerActivity activity = Robolectric.buildActivity(PedometerActivity.class).setup().get();
        // Idling delivers the service connection before the listener check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(sensors()).hasListener(service, accelerometer));
        assertEquals("0.7", HealthTestSupport.text(activity, R.id.pedometer_stride));
        // One press raises the stride by 0.1, from 0.7 to 0.8.
        HealthTestSupport.click(activity, R.id.pedometer_stride_up); // stride 0.8 m
        assertEquals("0.8", HealthTestSupport.text(activity, R.id.pedometer_stride));

        // Eight seconds pass before any step, which gives the time base for pace and speed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        for (int i = 0; i < 2; i++) {
            // Each pair arms with magnitude 9 and then peaks with magnitude 13, counting one step,
            // so two steps in all.
            send(service, accelerometer, 0, 9, 0);
            send(service, accelerometer, 3, 12, 4);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2", HealthTestSupport.text(activity, R.id.pedometer_steps));
        // Pace per minute: 2 × 60 / 8 = 15.
        assertEquals("15", HealthTestSupport.text(activity, R.id.pedometer_pace)); // 2 steps in 8 s
        // Distance is 2 steps × 0.8 m = 1.6, shown with three decimals; speed is 1.6 / 8 s = 0.2,
        // with slack for timing.
        assertEquals("1.600", HealthTestSupport.text(activity, R.id.pedometer_distance));
        assertEquals(0.2, Double.parseDouble(HealthTestSupport.text(activity, R.id.pedometer_speed)), 0.011);
        assertEquals("2", HealthTestSupport.text(activity, R.id.pedometer_total));
    }

    @Test
    public void torchOnStartsPreviewAndBeatTorchOffStopsThem() throws Exception {
        HeartActivity activity = Robolectric.buildActivity(HeartActivity.class).setup().get();
        // The camera is read from the screen's own field, so the shadow checks apply to the very
        // object the screen uses.
        Camera camera = HealthTestSupport.field(activity, "camera");
        HealthTestSupport.click(activity, R.id.heart_torch_on);
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.getParameters().getFlashMode());
        assertTrue(shadowOf(camera).isPreviewing());
        assertNotNull(shadowOf(camera).getPreviewDisplay());
        assertNotNull(HealthTestSupport.field(activity, "heartbeatTimer"));
        byte[] frame = new byte[16];
        shadowOf(camera).invokePreviewCallback(frame);
        // assertSame shows that the preview callback keeps the frame array itself, not a copy.
        assertSame(frame, HealthTestSupport.field(activity, "frame"));

        // Turning the torch off must also end the beat timer, leaving the field null.
        HealthTestSupport.click(activity, R.id.heart_torch_off);
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, camera.getParameters().getFlashMode());
        assertNull(HealthTestSupport.field(activity, "heartbeatTimer"));
    }
}
