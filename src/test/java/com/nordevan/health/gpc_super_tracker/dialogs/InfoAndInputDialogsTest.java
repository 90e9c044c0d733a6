/*
 * Checks three dialogs: the device info pop-up opened from the map's info window, the user search,
 * and the wearer-name input. The info dialog is read against the seeded current device and then
 * against a replacement row with a different Lty. The search test swaps in an unseeded server with
 * three users under the login and filters them twice. The wearer-name dialog posts the typed name
 * and is checked through the request the server recorded.
 */
package com.nordevan.health.gpc_super_tracker.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.nordevan.health.gpc_super_tracker.R;
import com.nordevan.health.gpc_super_tracker.StandIn;
import com.nordevan.health.gpc_super_tracker.activity.GaodeMapActivity;
import com.nordevan.health.gpc_super_tracker.activity.UserListActivity;
import com.nordevan.health.gpc_super_tracker.dialog.DeviceInfoDialog;
import com.nordevan.health.gpc_super_tracker.dialog.TextInputDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The device info pop-up, the search input and the wearer-name input. */
@RunWith(RobolectricTestRunner.class)
public class InfoAndInputDialogsTest extends DialogTestSupport {

    @Test
    public void deviceInfoOpensFromTheMapInfoWindow() {
        // The controller is kept so the map activity can be taken through pause, stop and destroy
        // at the end.
        ActivityController<GaodeMapActivity> screen = Robolectric.buildActivity(GaodeMapActivity.class).setup();
        GaodeMapActivity map = screen.get();
        // The info window is built with a null argument, and its icon_stop opens the device info
        // dialog.
        assertTrue(map.getInfoWindow(null).findViewById(R.id.icon_stop).performClick());
        Dialog dialog = shown();
        // Every field comes from the seeded device. Lty 1 reads as GPS positioning, and
        // Electricity 80 gets a percent suffix.
        assertEquals("GPS positioning", text(dialog, R.id.tv_position_mode));
        assertEquals("Test car", text(dialog, R.id.tv_device_name));
        assertEquals("SOS", text(dialog, R.id.tv_alarm));
        assertEquals("80%", text(dialog, R.id.tv_electricity));
        assertEquals("2026-12-16 00:10:00", text(dialog, R.id.tv_gps_time));
        assertEquals("39.914", text(dialog, R.id.tv_latitude));
        assertEquals("116.411", text(dialog, R.id.tv_longitude));
        assertEquals("12.5", text(dialog, R.id.tv_speed));
        assertEquals("2027-12-31", text(dialog, R.id.tv_out_time));
        // Lty 2 switches the mode text to LBS positioning. This time the dialog is built directly
        // on the map instead of through the info window.
        select("{'Serialnumber':'" + SERIAL + "','Lty':2,'OffsetLat':39.9,'OffsetLng':116.4}");
        new DeviceInfoDialog(map, R.style.MyDialog).show();
        assertEquals("LBS positioning", text(shown(), R.id.tv_position_mode));
        screen.pause().stop().destroy();
        StandIn.finishTasks();
    }

    private static int rows(ListView list) {
        // Counts data rows only, because the list's adapter is a HeaderViewListAdapter whose own
        // count would include header and footer views. The cast fails if the list has none.
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
    }

    @Test
    public void userSearchFiltersByNameAndDropsEmptyInput() throws Exception {
        // The seeded server is replaced by an unseeded one, whose list for the logged-in account
        // holds three users.
        server.stop();
        server = StandIn.start();
        StandIn.login();
        activity = Robolectric.buildActivity(UserListActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.user_list_view);
        // The adapter is checked first because rows(list) would throw NullPointerException before
        // an adapter is set.
        StandIn.waitFor(() -> list.getAdapter() != null && rows(list) == 3);
        assertTrue(activity.findViewById(R.id.btn_return).performClick());
        Dialog dialog = shown();
        type(dialog, R.id.et_input, "Al");
        click(dialog, R.id.btn_confirm);
        assertFalse(dialog.isShowing());
        // The text Al matches exactly one of the three users.
        assertEquals(1, rows(list));
        // Empty input is dropped: an empty search would match every user again.
        assertTrue(activity.findViewById(R.id.btn_return).performClick());
        dialog = shown();
        click(dialog, R.id.btn_confirm);
        assertFalse(dialog.isShowing());
        assertEquals(1, rows(list));
    }

    @Test
    public void wearerNameIsSentAsValue() {
        // TextInputDialog takes the command name SetWearerName, which also selects the
        // wearer_name_tips title. The typed name is sent under value.
        new TextInputDialog(activity, R.style.Theme_dialog, "SetWearerName").show();
        Dialog dialog = shown();
        assertEquals(activity.getString(R.string.wearer_name_tips), text(dialog, R.id.title_text));
        type(dialog, R.id.name_input, "Grandpa");
        click(dialog, R.id.name_submit);
        waitToast(R.string.add_success);
        assertEquals("Grandpa", sent("SetWearerName").get("value").getAsString());
    }
}
