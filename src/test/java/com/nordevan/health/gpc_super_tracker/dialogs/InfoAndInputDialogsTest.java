package com.nordevan.health.gpc_super_tracker.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;

import com.nordevan.health.gpc_super_tracker.R;
import com.nordevan.health.gpc_super_tracker.dialog.DeviceInfoDialog;
import com.nordevan.health.gpc_super_tracker.dialog.InputDialog;
import com.nordevan.health.gpc_super_tracker.dialog.TextInputDialog;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The device info pop-up, the search input and the wearer-name input. */
@RunWith(RobolectricTestRunner.class)
public class InfoAndInputDialogsTest extends DialogTestSupport {

    @Test
    public void deviceInfoShowsTheCurrentDevice() {
        select("{'Serialnumber':'" + SERIAL + "','DeviecName':'Test car','Lty':1,'AlarmStr':'SOS','Electricity':80,"
                + "'GpsTime':'2026-12-16 00:10:00','OffsetLat':39.914,'OffsetLng':116.411,'Speed':12.5,'OutTime':'2027-12-31'}");
        new DeviceInfoDialog(activity, R.style.MyDialog).show();
        Dialog dialog = shown();
        assertEquals("GPS positioning", text(dialog, R.id.tv_position_mode));
        assertEquals("Test car", text(dialog, R.id.tv_device_name));
        assertEquals("SOS", text(dialog, R.id.tv_alarm));
        assertEquals("80%", text(dialog, R.id.tv_electricity));
        assertEquals("2026-12-16 00:10:00", text(dialog, R.id.tv_gps_time));
        assertEquals("39.914", text(dialog, R.id.tv_latitude));
        assertEquals("116.411", text(dialog, R.id.tv_longitude));
        assertEquals("12.5", text(dialog, R.id.tv_speed));
        assertEquals("2027-12-31", text(dialog, R.id.tv_out_time));
        select("{'Serialnumber':'" + SERIAL + "','Lty':2}");
        new DeviceInfoDialog(activity, R.style.MyDialog).show();
        assertEquals("LBS positioning", text(shown(), R.id.tv_position_mode));
    }

    @Test
    public void inputHandsOnTextAndDropsEmptyInput() {
        List<String> results = new ArrayList<String>();
        new InputDialog(activity, R.style.MyDialog, results::add).show();
        Dialog dialog = shown();
        click(dialog, R.id.btn_confirm);
        assertFalse(dialog.isShowing());
        new InputDialog(activity, R.style.MyDialog, results::add).show();
        dialog = shown();
        type(dialog, R.id.et_input, "Ali");
        click(dialog, R.id.btn_confirm);
        assertFalse(dialog.isShowing());
        assertEquals("[Ali]", results.toString());
    }

    @Test
    public void wearerNameIsSentAsValue() {
        new TextInputDialog(activity, R.style.Theme_dialog, "SetWearerName").show();
        Dialog dialog = shown();
        assertEquals(activity.getString(R.string.wearer_name_tips), text(dialog, R.id.title_text));
        type(dialog, R.id.name_input, "Grandpa");
        click(dialog, R.id.name_submit);
        waitToast(R.string.add_success);
        assertEquals("Grandpa", sent("SetWearerName").get("value").getAsString());
    }
}
