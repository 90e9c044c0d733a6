/*
 * Base class for the chart tests: before each test it starts the seeded server through
 * StandIn.start and makes a device carrying only SERIAL the current one. After each test it stops
 * the server and clears the shared AppConfig state. The static helpers read labels, chart curves
 * and private fields, and click views.
 */
package com.nordevan.health.gpc_super_tracker.health;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.nordevan.health.gpc_super_tracker.StandIn;
import com.nordevan.health.gpc_super_tracker.common.AppConfig;
import com.nordevan.health.gpc_super_tracker.entity.MobileDevicAndLocation;

import java.lang.reflect.Field;

import org.achartengine.GraphicalView;
import org.achartengine.model.XYSeries;
import org.junit.After;
import org.junit.Before;

import stubserver.StubServer;

/** The seeded stand-in with its SHX009 watch as the current device, and helpers to read the screens. */
public abstract class HealthTestSupport {
    static final String SERIAL = "35080000000006";

    StubServer server;

    @Before
    public void startStandIn() throws Exception {
        server = StandIn.start();
        // Gson fills only Serialnumber; every other field of the device keeps its default.
        AppConfig.currentDevice = new Gson().fromJson("{\"Serialnumber\":\"" + SERIAL + "\"}",
                MobileDevicAndLocation.class);
        // historyItems is cleared both before and after each test so records loaded in one test
        // never reach the next.
        AppConfig.historyItems = null;
    }

    @After
    public void stopStandIn() {
        server.stop();
        AppConfig.currentDevice = null;
        AppConfig.historyItems = null;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The chart view inside the given container. */
    static GraphicalView chart(Activity activity, int containerId) {
        ViewGroup container = (ViewGroup) activity.findViewById(containerId);
        // The chart must be the container's first child; any other first child fails the cast.
        return (GraphicalView) container.getChildAt(0);
    }

    /** The y values of the chart's first series. */
    static double[] curve(GraphicalView chart) {
        XYSeries series = chart.getDataset().getSeriesAt(0);
        // An empty series yields an empty array, which the tests use to check that nothing was
        // plotted.
        double[] y = new double[series.getItemCount()];
        for (int i = 0; i < y.length; i++) {
            y[i] = series.getY(i);
        }
        return y;
    }

    static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        // performClick returns false when no listener is set, which fails the test instead of
        // silently doing nothing.
        if (!view.performClick()) {
            throw new AssertionError("no click handler");
        }
    }

    /** A package-private field of the screen. */
    @SuppressWarnings("unchecked")
    static <T> T field(Object owner, String name) {
        try {
            // getDeclaredField sees only the runtime class's own fields, not inherited ones;
            // reflection failures are rethrown as AssertionError.
            Field f = owner.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return (T) f.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
