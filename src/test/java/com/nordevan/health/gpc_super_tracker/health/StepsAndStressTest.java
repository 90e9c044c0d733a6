/*
 * Robolectric tests for the stress screen, the device pedometer screen and the step report screen,
 * run against the stub server's seeded data for SERIAL. Each test builds its activity with setup()
 * and waits for the background loads to reach the views. It then pages with doGetNext and doBefore
 * and checks the values shown, the toasts and the JSON requests the stub recorded. Removing seed
 * entries from server.device(SERIAL) before an activity starts produces the empty cases. The
 * static AppConfig.currentDevice decides whether the pedometer starts polling at all.
 */
package com.nordevan.health.gpc_super_tracker.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.nordevan.health.gpc_super_tracker.R;
import com.nordevan.health.gpc_super_tracker.StandIn;
import com.nordevan.health.gpc_super_tracker.activity.ActivityPassometer;
import com.nordevan.health.gpc_super_tracker.activity.ActivityPassometerTwo;
import com.nordevan.health.gpc_super_tracker.activity.ActivityPressure;
import com.nordevan.health.gpc_super_tracker.common.AppConfig;
import com.nordevan.health.gpc_super_tracker.monitor.DecimalFormatter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The stress values of the SHX009 records, the device pedometer and its step reports. */
@RunWith(RobolectricTestRunner.class)
public class StepsAndStressTest extends HealthTestSupport {

    /**
     * The expected text is the receiver of equals, so a view whose text is still null keeps the
     * wait going instead of throwing.
     */
    private static void waitText(Activity activity, int id, String text) {
        StandIn.waitFor(() -> text.equals(text(activity, id)));
    }

    /**
     * ShadowToast keeps reporting the latest toast until it is reset, so the match is polled first
     * and then cleared.
     */
    private static void waitToast(String text) {
        StandIn.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        // Without this reset, a second waitToast for the same text would pass at once on the old
        // toast instead of waiting for a new one.
        ShadowToast.reset();
    }

    /**
     * Returns the body the stub recorded for the named request, or null before any request
     * arrived. The null check on "Sent" lets StandIn.waitFor poll this before the first send.
     */
    private JsonObject sent(String method) {
        JsonObject sent = server.device(SERIAL).getAsJsonObject("Sent");
        return sent == null ? null : sent.getAsJsonObject(method);
    }

    @Test
    public void stressShowsTheCurrentRecordAndPages() {
        ActivityPressure activity = Robolectric.buildActivity(ActivityPressure.class).setup().get();
        // The record arrives asynchronously, so the test waits for "76" before reading the other
        // fields.
        waitText(activity, R.id.pressure_titlebar_text, "76");
        assertEquals("16", text(activity, R.id.pressure_title_project_main));
        assertEquals("Stress index 3, lower is more relaxed", text(activity, R.id.pressure_title_collection_sel_4));
        // This captures the date as first shown, to compare after the round trip below.
        String date = text(activity, R.id.date_text_year);

        activity.doGetNext(null);
        waitText(activity, R.id.pressure_titlebar_text, "74"); // the older record, not the cached newest
        // doBefore pages back toward newer records. The second call, already at the newest, only
        // toasts toast_first_rec.
        activity.doBefore(null);
        waitText(activity, R.id.pressure_titlebar_text, "76");
        activity.doBefore(null);
        waitToast(activity.getString(R.string.toast_first_rec));
        assertEquals(false, date.equals(text(activity, R.id.date_text_year)));
    }

    @Test
    public void devicePedometerPollsTogglesAndResets() {
        // The controller is kept so the test can end the lifecycle itself once it has finished
        // checking.
        ActivityController<ActivityPassometer> controller = Robolectric.buildActivity(ActivityPassometer.class).setup();
        ActivityPassometer activity = controller.get();
        waitText(activity, R.id.face_pedometer_mainbody_num, "3520");
        assertEquals("2.4", text(activity, R.id.face_pedometer_kw_value));
        // The expected distance and time are built with DecimalFormatter.format(..., 5) rather
        // than literals, so they follow that formatter's output.
        assertEquals(DecimalFormatter.format("120.5", 5), text(activity, R.id.face_pedometer_distance_num));
        assertEquals(DecimalFormatter.format("2.46", 5), text(activity, R.id.face_pedometer_time_value));

        activity.findViewById(R.id.pedometer_toggle_button).performClick(); // checked: the device timer goes off
        waitToast("True");
        // The recorded request carries the serial, a Time of "10" and IsOpen "false", which the
        // checked toggle produces.
        assertEquals(SERIAL, sent("SHX009SetPedometerTime").get("Serialnumber").getAsString());
        assertEquals("10", sent("SHX009SetPedometerTime").get("Time").getAsString());
        assertEquals("false", sent("SHX009SetPedometerTime").get("IsOpen").getAsString());

        click(activity, R.id.face_pedometer_clear_button);
        // The reset request is sent in the background, so the test polls until it is recorded
        // before reading it.
        StandIn.waitFor(() -> sent("SHX009Resetdometer") != null);
        assertEquals(SERIAL, sent("SHX009Resetdometer").get("Serialnumber").getAsString());
        controller.pause().stop().destroy();
    }

    @Test
    public void stepReportsOfADayAWeekAndAMonth() {
        ActivityPassometerTwo activity = Robolectric.buildActivity(ActivityPassometerTwo.class).setup().get();
        waitText(activity, R.id.tv_count, "820"); // the newest report of the last 24 h
        assertEquals("32.8", text(activity, R.id.face_pedometer_distance_num));
        assertEquals("0.57", text(activity, R.id.face_pedometer_kw_value));
        assertEquals(DecimalFormatter.format("32.8", 5), text(activity, R.id.face_pedometer_step_value));
        // These reports are already loaded, so paging updates tv_count at once, with no wait: 820,
        // then 1400.
        activity.doGetNext(null);
        assertEquals("1400", text(activity, R.id.tv_count));
        // Paging past the oldest report only toasts toast_last_rec, and 1400 stays shown.
        activity.doGetNext(null);
        waitToast(activity.getString(R.string.toast_last_rec));
        assertEquals("1400", text(activity, R.id.tv_count));

        // Switching to the 720-hour range reloads and starts again at the newest report, 820. Four
        // steps older then reach 6100.
        click(activity, R.id.button720hourChart);
        waitText(activity, R.id.tv_count, "820");
        for (int i = 0; i < 4; i++) {
            activity.doGetNext(null);
        }
        assertEquals("6100", text(activity, R.id.tv_count)); // 400 h ago, within the month
        // The 168-hour range restarts at 820 too. Four steps reach 7400, and one doBefore goes
        // back to 5200.
        click(activity, R.id.button168hourChart);
        waitText(activity, R.id.tv_count, "820");
        for (int i = 0; i < 4; i++) {
            activity.doGetNext(null);
        }
        assertEquals("7400", text(activity, R.id.tv_count)); // the week's last report
        activity.doBefore(null);
        assertEquals("5200", text(activity, R.id.tv_count));
    }

    @Test
    public void withoutRecordsPagingStepsAndStressOnlyToasts() {
        // Removing both seed entries leaves the step and stress screens with no records to load.
        server.device(SERIAL).remove("PedometerReports");
        server.device(SERIAL).remove("SHX009");
        ActivityPassometerTwo steps = Robolectric.buildActivity(ActivityPassometerTwo.class).setup().get();
        // Waiting for the progress dialog to close ensures the empty load has finished before
        // paging. Otherwise a toast could come from the load.
        StandIn.waitFor(() -> !steps.progressDialog.isShowing());
        steps.doGetNext(null);
        waitToast(steps.getString(R.string.toast_last_rec));
        steps.doBefore(null);
        waitToast(steps.getString(R.string.toast_first_rec));
        ActivityPressure stress = Robolectric.buildActivity(ActivityPressure.class).setup().get();
        StandIn.waitFor(() -> !stress.progressDialog.isShowing());
        // Unlike the step screen's first/last toasts, the stress screen answers toast_no_rec in
        // both directions.
        stress.doGetNext(null);
        waitToast(stress.getString(R.string.toast_no_rec));
        stress.doBefore(null);
        waitToast(stress.getString(R.string.toast_no_rec));
    }

    @Test
    public void devicePedometerWithoutACurrentDeviceNeverPolls() {
        AppConfig.currentDevice = null;
        ActivityController<ActivityPassometer> controller = Robolectric.buildActivity(ActivityPassometer.class).setup();
        // The pause/resume cycle checks that resuming also leaves stepTimer unset when there is no
        // current device.
        controller.pause().resume();
        assertNull(field(controller.get(), "stepTimer"));
        // Idling the main looper runs any posted work first, so the empty step count shows that
        // nothing was loaded.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", text(controller.get(), R.id.face_pedometer_mainbody_num));
    }
}
