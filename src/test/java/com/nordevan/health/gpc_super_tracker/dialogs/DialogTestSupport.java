/*
 * Shared base for the dialog tests. Before each test it starts the StubServer with one device
 * whose SHX007Device_Config is filled, makes that device's row the current device, and builds a
 * plain activity to host dialogs. After each test it stops the server and clears the static
 * AppConfig device and user name, so they do not carry into the next test. The helpers open a
 * dialog from a screen's button, type into and read dialog views, and read what the server
 * recorded for a command.
 */
package com.nordevan.health.gpc_super_tracker.dialogs;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.nordevan.health.gpc_super_tracker.StandIn;
import com.nordevan.health.gpc_super_tracker.common.AppConfig;
import com.nordevan.health.gpc_super_tracker.entity.MobileDevicAndLocation;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The stand-in with one device whose settings are filled, that device as the current one, and a host activity. */
public abstract class DialogTestSupport {
    static final String SERIAL = "35089900000001";
    /**
     * The literal uses single quotes; startStandIn and select swap them for double quotes before
     * parsing. The SHX007Device_Config values are what the setting dialogs prefill.
     */
    static final String SEED = "{'users':[{'LoginName':'demo','Password':'demo123'}],'devices':[{'Serialnumber':'" + SERIAL
            + "','DeviecName':'Test car','Owner':'demo','Lty':1,'AlarmStr':'SOS','Electricity':80,"
            + "'GpsTime':'2026-12-16 00:10:00','OffsetLat':39.914,'OffsetLng':116.411,'Speed':12.5,'OutTime':'2027-12-31','SHX007Device_Config':{'IntervalTime':'30','ListenNum':'13900000001',"
            + "'Key1CallNo':'13900000011','Key2CallNo':'13900000012','Key3CallNo':'13900000013','KeySOSCallNo':'13900000019'}}]}";

    StubServer server;
    Activity activity;

    @Before
    public void startStandIn() throws Exception {
        server = StandIn.start(SEED.replace('\'', '"'));
        // The current device is built from the server's own row, so its fields match what the
        // server answers about it.
        select(server.device(SERIAL).toString());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void stopStandIn() {
        server.stop();
        // These AppConfig fields are static, so they are reset here rather than left for the next
        // test.
        AppConfig.currentDevice = null;
        AppConfig.setUserName(null);
    }

    /** Sets AppConfig.currentDevice as the device list does, from a device row. */
    static void select(String rowJson) {
        AppConfig.currentDevice = new Gson().fromJson(rowJson.replace('\'', '"'), MobileDevicAndLocation.class);
    }

    /** What the stand-in kept of the last call of a command on the device. */
    JsonObject sent(String method) {
        // The server keeps the last request of each command under the device's Sent object, keyed
        // by method name. Before any command has been sent there is no Sent, and this returns
        // null.
        JsonObject sent = server.device(SERIAL).getAsJsonObject("Sent");
        return sent == null ? null : sent.getAsJsonObject(method);
    }

    /** Starts the screen as its intent does, taps the button (its android:onClick) and returns the dialog it opened. */
    Dialog openFrom(Class<? extends Activity> screen, int buttonId) {
        // This replaces the host activity, so later lookups through activity, such as
        // waitToast(int), go to this screen.
        activity = Robolectric.buildActivity(screen).setup().get();
        // performClick returns true only when a click listener ran, so a button without a handler
        // fails the assertion.
        assertTrue(activity.findViewById(buttonId).performClick());
        return shown();
    }

    static Dialog shown() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // If no dialog has been shown, getLatestDialog gives null and this line throws
        // NullPointerException instead of failing the assertion.
        assertTrue(dialog.isShowing());
        return dialog;
    }

    static void type(Dialog dialog, int id, String text) {
        ((TextView) dialog.findViewById(id)).setText(text);
    }

    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    static void click(Dialog dialog, int id) {
        View view = dialog.findViewById(id);
        assertTrue(view.performClick());
    }

    /** Waits until the given text is toasted. */
    void waitToast(int stringId) {
        waitToast(activity.getString(stringId));
    }

    static void waitToast(String text) {
        // Only the latest toast is compared, so a matching toast left from an earlier step
        // satisfies the wait at once. Tests that expect the same text twice reset ShadowToast in
        // between.
        StandIn.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }
}
