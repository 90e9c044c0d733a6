/*
 * Drives the heart-rate, ECG-detail, raw-ECG and surface-drawing screens under Robolectric against
 * the seeded server of HealthTestSupport, checking the curves they plot and the paging between
 * SHX009 records. Each test builds a screen and blocks on StandIn.waitFor until the chart's first
 * series has the expected length and first value. It then reads the labels and clicks prev/next,
 * where paging past either end must raise a toast instead of loading a new curve. Some tests first
 * edit the server's JSON records, adding a second watch or removing rows, before a screen loads
 * them. Screens with drawing timers are paused, stopped and destroyed, and the main looper is then
 * idled so no timer work reaches the next test.
 */
package com.nordevan.health.gpc_super_tracker.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.view.SurfaceHolder;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.nordevan.health.gpc_super_tracker.R;
import com.nordevan.health.gpc_super_tracker.StandIn;
import com.nordevan.health.gpc_super_tracker.activity.ActivityCardiogram;
import com.nordevan.health.gpc_super_tracker.activity.ActivityCardiogram1;
import com.nordevan.health.gpc_super_tracker.activity.ActivityCardiogramMoreInfo;
import com.nordevan.health.gpc_super_tracker.activity.ActivityCardiogramMoreInfo1;
import com.nordevan.health.gpc_super_tracker.activity.ActivityElectrocarDiogram;
import com.nordevan.health.gpc_super_tracker.activity.ActivitySurfaceViewDrawer;
import com.nordevan.health.gpc_super_tracker.activity.DeviceListActivity;
import com.nordevan.health.gpc_super_tracker.common.AppConfig;
import com.nordevan.health.gpc_super_tracker.view.XListView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import org.achartengine.GraphicalView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** The heart-rate, ECG and raw ECG curves of the SHX009 records, with their paging. */
@RunWith(RobolectricTestRunner.class)
public class ChartScreensTest extends HealthTestSupport {

    /** Waits until the chart's curve begins with the given value. */
    private static void waitCurve(GraphicalView chart, int points, double first) {
        StandIn.waitFor(() -> {
            double[] y = curve(chart);
            // Both the length and the first value must match: the previous record's curve also has
            // 25 points, so checking the length alone would pass before the new record or scroll
            // step is drawn.
            return y.length == points && y[0] == first;
        });
    }

    private static void waitToast(Activity activity, int id) {
        StandIn.waitFor(() -> activity.getString(id).equals(ShadowToast.getTextOfLatestToast()));
        // Clearing the recorded toasts means a later wait cannot be satisfied by this toast, so
        // each edge toast is proven to come from its own click.
        ShadowToast.reset();
    }

    /** Stops a screen's drawing timer and lets its waiting draw task finish. */
    private static void stop(Object activity, String method) throws Exception {
        // getDeclaredMethod looks only at the screen's own class, so the method must be declared
        // there rather than inherited; it may be private, hence setAccessible.
        Method m = activity.getClass().getDeclaredMethod(method);
        m.setAccessible(true);
        m.invoke(activity);
        // Idling runs what the stop posted to the main thread, so the waiting draw task is
        // finished before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void heartRateCurveScrollsAndPagesThroughTheHistory() throws Exception {
        // setup() takes the screen through create, start, resume and visible, so loading begins at
        // once.
        ActivityController<ActivityCardiogram1> controller = Robolectric.buildActivity(ActivityCardiogram1.class).setup();
        ActivityCardiogram1 activity = controller.get();
        GraphicalView chart = chart(activity, R.id.chart_container);
        waitCurve(chart, 25, 72); // the newest record's HeartRate row
        assertEquals("76", text(activity, R.id.txt_title));
        assertEquals("16", text(activity, R.id.txt_result));
        assertEquals("806", text(activity, R.id.txt_month_result));
        waitCurve(chart, 25, 79); // one point further

        // Next moves to the older record; a second next has nowhere to go and only toasts, leaving
        // the older curve in place.
        click(activity, R.id.btn_next);
        waitCurve(chart, 25, 70); // the older record, loaded by its file name
        assertEquals("74", text(activity, R.id.txt_title));
        click(activity, R.id.btn_next);
        waitToast(activity, R.string.already_lastpage);
        click(activity, R.id.btn_prev);
        waitCurve(chart, 25, 72);
        assertEquals("76", text(activity, R.id.txt_title));
        // Back on the newest record, prev is at the first-page edge.
        click(activity, R.id.btn_prev);
        waitToast(activity, R.string.already_firstpage);

        // Passing null as the clicked View is accepted, and the details screen is started as the
        // next activity.
        activity.do_more_info_click(null);
        assertEquals(ActivityCardiogramMoreInfo1.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The screen is torn down and the looper idled so its timers end before @After stops the
        // server.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pickingAnotherWatchInTheDeviceListShowsItsRecords() throws Exception {
        // The seed's other type-16 watch gets one record of its own, with other heart rates.
        JsonObject record = server.device(SERIAL).getAsJsonArray("SHX009").get(0).getAsJsonObject().deepCopy();
        // deepCopy leaves SERIAL's own record untouched; only the copy gets this file name and the
        // shifted values below.
        record.addProperty("FileName", "35080000000002_1.dat");
        for (JsonElement row : record.getAsJsonArray("Rows")) {
            String key = row.getAsJsonObject().get("Key").getAsString();
            // Only these two rows drop by 10, so the second watch's curve starts at 62 instead of
            // 72 and its title shows 66 instead of 76.
            if (key.equals("HeartRate") || key.equals("AverageHeartRate")) {
                JsonArray values = row.getAsJsonObject().getAsJsonArray("ListValue");
                for (int i = 0; i < values.size(); i++) {
                    values.set(i, new JsonPrimitive(values.get(i).getAsDouble() - 10));
                }
            }
        }
        JsonArray records = new JsonArray();
        records.add(record);
        // JsonObject.add stores the one-record array under the second serial's SHX009 key.
        server.device("35080000000002").add("SHX009", records);

        // The first watch's screen loads and closes first, so the later screen must show the new
        // watch's records rather than what was just loaded for SERIAL.
        ActivityController<ActivityCardiogram1> first = Robolectric.buildActivity(ActivityCardiogram1.class).setup();
        waitCurve(chart(first.get(), R.id.chart_container), 25, 72);
        first.pause().stop().destroy();

        StandIn.login();
        DeviceListActivity devices = Robolectric.buildActivity(DeviceListActivity.class).setup().get();
        XListView list = devices.findViewById(R.id.activityList_ListView);
        // Clicking before the adapter exists would find no row to pick.
        StandIn.waitFor(() -> list.getAdapter() != null);
        list.performItemClick(null, 2, 0); // the second row, after the header
        // Picking the row must switch AppConfig.currentDevice, which decides whose records the
        // next chart screen loads.
        assertEquals("35080000000002", AppConfig.currentDevice.getSerialnumber());

        ActivityController<ActivityCardiogram1> second = Robolectric.buildActivity(ActivityCardiogram1.class).setup();
        waitCurve(chart(second.get(), R.id.chart_container), 25, 62);
        assertEquals("66", text(second.get(), R.id.txt_title));
        second.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void ecgDetailsShowTheRecordsMetricsAndCurve() throws Exception {
        ActivityController<ActivityCardiogramMoreInfo1> more = Robolectric.buildActivity(ActivityCardiogramMoreInfo1.class).setup();
        ActivityCardiogramMoreInfo1 activity = more.get();
        GraphicalView chart = chart(activity, R.id.chart_container);
        waitCurve(chart, 25, 72);
        assertEquals("76", text(activity, R.id.txt_more_result)); // heart rate
        assertEquals("16", text(activity, R.id.txt_cardiogram_unit)); // respiration
        assertEquals("806", text(activity, R.id.txt_more_info)); // RR interval
        assertEquals("3%", text(activity, R.id.txt_title)); // relaxation
        assertEquals("疲劳", text(activity, R.id.txt_cardiogram_value)); // heart age 35
        // The drawing timer scrolls the curve on its own, as on the heart-rate screen.
        waitCurve(chart, 25, 79);

        click(activity, R.id.btn_more_next);
        waitCurve(chart, 25, 70);
        assertEquals("74", text(activity, R.id.txt_more_result));
        click(activity, R.id.btn_more_next);
        waitToast(activity, R.string.already_lastpage);
        click(activity, R.id.btn_more_prev);
        waitCurve(chart, 25, 72);
        click(activity, R.id.btn_more_prev);
        waitToast(activity, R.string.already_firstpage);
        more.pause().stop().destroy(); // the drawing timer ends with the screen
        // The timer field is read directly; null shows that destroying the screen released it.
        assertNull(field(activity, "timer"));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void rawEcgIsPaddedToAThousandSamplesAndScrolled() throws Exception {
        ActivityController<ActivityElectrocarDiogram> controller = Robolectric.buildActivity(ActivityElectrocarDiogram.class)
                .setup();
        ActivityElectrocarDiogram activity = controller.get();
        GraphicalView chart = chart(activity, R.id.cardiogram_layout_mainbody);
        waitCurve(chart, 1000, 0.0); // the 40 Raw samples, repeated
        waitCurve(chart, 1000, -0.04); // 50 samples moved to the end: sample 10 leads
        // The date label is kept so that paging can be shown to reach a record with another date.
        String date = text(activity, R.id.date_text_year);

        // blood_pressure_end pages to the older record and blood_pressure_start back; each press
        // beyond an edge only toasts.
        click(activity, R.id.blood_pressure_end);
        waitCurve(chart, 1000, 0.0);
        assertNotEquals(date, text(activity, R.id.date_text_year));
        click(activity, R.id.blood_pressure_end);
        waitToast(activity, R.string.toast_last_rec);
        click(activity, R.id.blood_pressure_start);
        waitCurve(chart, 1000, 0.0);
        click(activity, R.id.blood_pressure_start);
        waitToast(activity, R.string.toast_first_rec);
        controller.recreate(); // as on rotation: the shown chart must be the one drawn into
        // The old chart belongs to the destroyed activity, so the chart is looked up again in the
        // recreated one.
        waitCurve(chart(controller.get(), R.id.cardiogram_layout_mainbody), 1000, 0.0);
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void recordsWithoutHeartRateOrRawRowsLoadOnceAndAreFetchedAgainLater() throws Exception {
        // records is the server's live array, so stripping its rows changes what the screens load;
        // full keeps an untouched copy for later.
        JsonArray records = server.device(SERIAL).getAsJsonArray("SHX009");
        JsonArray full = records.deepCopy();
        for (JsonElement record : records) {
            // Gson's asList view is backed by the array, so removeIf drops the rows from the
            // records themselves; matches needs the whole key to match, so AverageHeartRate stays.
            record.getAsJsonObject().getAsJsonArray("Rows").asList()
                    .removeIf(row -> row.getAsJsonObject().get("Key").getAsString().matches("HeartRate|Raw"));
        }
        ActivityCardiogramMoreInfo1 more = Robolectric.buildActivity(ActivityCardiogramMoreInfo1.class).setup().get();
        // With no curve rows there is no curve to wait for, so the test waits for the progress
        // dialog to close instead.
        StandIn.waitFor(() -> !more.progressDialog.isShowing());
        assertEquals("76", text(more, R.id.txt_more_result));
        click(more, R.id.btn_more_next);
        StandIn.waitFor(() -> !more.progressDialog.isShowing());
        assertEquals("74", text(more, R.id.txt_more_result));
        // The metric labels still fill (76, then 74), but the chart plots nothing.
        assertEquals(0, curve(chart(more, R.id.chart_container)).length);
        // This screen was built without keeping its controller, so its timer is stopped through
        // its own stopTimer method.
        stop(more, "stopTimer");
        // The raw-ECG screen loads the same stripped records, so paging to the older one also
        // plots nothing.
        ActivityController<ActivityElectrocarDiogram> ecg = Robolectric.buildActivity(ActivityElectrocarDiogram.class).setup();
        StandIn.waitFor(() -> !ecg.get().progressDialog.isShowing());
        click(ecg.get(), R.id.blood_pressure_end);
        StandIn.waitFor(() -> !ecg.get().progressDialog.isShowing());
        assertEquals(0, curve(chart(ecg.get(), R.id.cardiogram_layout_mainbody)).length);
        ecg.pause().stop().destroy();

        // The watch sends the heart rate later: the cached rows without it are fetched again.
        server.device(SERIAL).add("SHX009", full);
        // A fresh screen plots 72 again only if it asks the server again for the records whose
        // rows lacked HeartRate, instead of reusing the copies it cached.
        ActivityController<ActivityCardiogram1> cardiogram = Robolectric.buildActivity(ActivityCardiogram1.class).setup();
        waitCurve(chart(cardiogram.get(), R.id.chart_container), 25, 72);
        cardiogram.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void olderHeartRateChartAndItsMoreInfoScreen() {
        ActivityCardiogram activity = Robolectric.buildActivity(ActivityCardiogram.class).setup().get();
        StandIn.waitFor(() -> curve(chart(activity, R.id.chart_container)).length == 25);
        // A delta of 0 demands exactly 72.
        assertEquals(72, curve(chart(activity, R.id.chart_container))[0], 0);
        assertEquals("76", text(activity, R.id.txt_max_rate));
        assertEquals("16", text(activity, R.id.txt_min_rate));
        assertEquals("810", text(activity, R.id.txt_avg_rate));

        activity.do_more_info_click(null);
        // The started Intent is reused to build the details screen, so that screen receives
        // whatever the heart-rate screen put into it.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityCardiogramMoreInfo.class.getName(), next.getComponent().getClassName());
        ActivityCardiogramMoreInfo more = Robolectric.buildActivity(ActivityCardiogramMoreInfo.class, next).setup().get();
        StandIn.waitFor(() -> curve(chart(more, R.id.chart_container)).length == 25);
        assertEquals(72, curve(chart(more, R.id.chart_container))[0], 0);
        assertEquals("76", text(more, R.id.txt_title));
        assertEquals("16", text(more, R.id.txt_cardiogram_value));
        assertEquals("810", text(more, R.id.txt_cardiogram_unit));
    }

    @Test
    public void surfaceDrawerDrawsTheRawSamplesAndStartsOver() throws Exception {
        List<Runnable> background = new ArrayList<>();
        // AsyncTask work is queued in background rather than run, so the drawer's task cannot
        // start before the holder below is swapped in.
        ShadowPausedAsyncTask.overrideExecutor(background::add);
        ActivitySurfaceViewDrawer activity = Robolectric.buildActivity(ActivitySurfaceViewDrawer.class).setup().get();
        // Robolectric's SurfaceView gives no canvas: hand the drawer a holder with one.
        List<float[]> lines = new ArrayList<>();
        int[] cleared = new int[1];
        // A real 400 by 400 bitmap backs the canvas; only drawLine is overridden, keeping the end
        // point of each line.
        Canvas canvas = new Canvas(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawLine(float startX, float startY, float stopX, float stopY, Paint paint) {
                lines.add(new float[] { stopX, stopY });
            }
        };
        Field holder = ActivitySurfaceViewDrawer.class.getDeclaredField("surfaceHolder");
        holder.setAccessible(true);
        // The proxy answers lockCanvas with the recording canvas and returns null for every other
        // SurfaceHolder call.
        holder.set(activity, Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { SurfaceHolder.class },
                (proxy, method, args) -> {
                    if (method.getName().equals("lockCanvas")) {
                        // A lock with no rectangle covers the whole surface, which the test counts
                        // as the clear after the last sample.
                        if (args == null || args[0] == null) {
                            cleared[0]++;
                        }
                        return canvas;
                    }
                    return null;
                }));
        // Running the queued tasks only now starts drawing into the recording canvas.
        background.forEach(Runnable::run);
        StandIn.waitFor(() -> cleared[0] > 0); // all 40 samples drawn, then cleared
        Timer timer = field(activity, "drawTimer");
        // The timer is cancelled before the checks so drawing does not keep adding to the list
        // being read.
        timer.cancel();
        // 40 samples joined pairwise give 39 lines; more may follow once drawing starts over.
        assertTrue(lines.size() >= 39);
        assertEquals(1, lines.get(0)[0], 0); // one pixel a sample
        assertEquals(0.07f, lines.get(0)[1], 0);
        assertEquals(0.08f, lines.get(38)[1], 0);
    }

    @Test
    public void withoutACurrentDeviceNothingLoadsAndPagingStops() {
        // Set after @Before has installed SERIAL, so the screens find no device to load.
        AppConfig.currentDevice = null;
        ActivityCardiogram1 cardiogram = Robolectric.buildActivity(ActivityCardiogram1.class).setup().get();
        click(cardiogram, R.id.btn_next);
        waitToast(cardiogram, R.string.already_lastpage);
        ActivityElectrocarDiogram ecg = Robolectric.buildActivity(ActivityElectrocarDiogram.class).setup().get();
        click(ecg, R.id.blood_pressure_end);
        waitToast(ecg, R.string.toast_last_rec);
        assertEquals(0, curve(chart(ecg, R.id.cardiogram_layout_mainbody)).length);
    }
}
