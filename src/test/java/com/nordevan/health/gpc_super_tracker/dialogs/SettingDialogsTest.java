/*
 * Opens each device setting dialog from its menu screen, fills it, submits, and checks the toast,
 * whether the dialog closes, and what the StubServer recorded or stored. A save is checked through
 * sent(...) for request fields and through config() for values kept in the SHX007 config, which is
 * also what the dialogs prefill from. Failure cases change the setup first. An unknown serial
 * makes the server answer with a text that the dialog toasts unchanged. A stopped server gives no
 * answer, which must never be shown as success. Some dialogs close on their own after the toast,
 * so dismissal is waited for separately.
 */
package com.nordevan.health.gpc_super_tracker.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.Spinner;

import com.google.gson.JsonObject;
import com.nordevan.health.gpc_super_tracker.R;
import com.nordevan.health.gpc_super_tracker.StandIn;
import com.nordevan.health.gpc_super_tracker.activity.SHX006DevicveDetailMenuActivity1;
import com.nordevan.health.gpc_super_tracker.activity.SHX007DevicveDetailMenuActivity2;
import com.nordevan.health.gpc_super_tracker.activity.SHX008DevicveDetailMenuActivity1;
import com.nordevan.health.gpc_super_tracker.activity.SHX201DevicveDetailMenuActivity1;
import com.nordevan.health.gpc_super_tracker.activity.SHX606DevicveDetailMenuActivity;
import com.nordevan.health.gpc_super_tracker.common.AppConfig;
import com.nordevan.health.gpc_super_tracker.dialog.BindNumberDialog;
import com.nordevan.health.gpc_super_tracker.dialog.TextInputDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The device setting dialogs against the server stand-in: prefill, what is sent and kept, what is shown. */
@RunWith(RobolectricTestRunner.class)
public class SettingDialogsTest extends DialogTestSupport {

    private JsonObject config() {
        return server.device(SERIAL).getAsJsonObject("SHX007Device_Config");
    }

    /**
     * Throws NullPointerException when the command was never recorded or the key is absent, which
     * fails the test at that point.
     */
    private String sentValue(String method, String key) {
        return sent(method).get(key).getAsString();
    }

    /**
     * Used where a command has no success toast to wait for.
     */
    private void waitSent(String method) {
        StandIn.waitFor(() -> sent(method) != null);
    }

    private void waitDismissed(Dialog dialog) {
        StandIn.waitFor(() -> !dialog.isShowing());
    }

    @Test
    public void listenNumberIsPrefilledAndSaved() {
        Dialog dialog = openFrom(SHX007DevicveDetailMenuActivity2.class, R.id.btn_listen_number);
        // Prefill arrives after loading, so the test waits for the seeded ListenNum before typing.
        // Otherwise the typed number could be entered before the prefill lands.
        StandIn.waitFor(() -> "13900000001".equals(text(dialog, R.id.et_number)));
        type(dialog, R.id.et_number, "13800000002");
        click(dialog, R.id.btn_save_number);
        waitToast(R.string.setting_success);
        assertEquals("13800000002", config().get("ListenNum").getAsString());
        // The request carries the current device's serial next to the new number.
        assertEquals(SERIAL, sentValue("SHX007SetTelephoneNumberforWiretapping", "Serialnumber"));
    }

    @Test
    public void listenNumberShowsAnyOtherReplyAsItIs() {
        // With the unknown serial, the server's reply text is toasted unchanged. The SHX006 screen
        // opens the same listen-number dialog.
        select("{'Serialnumber':'unknown'}");
        click(openFrom(SHX006DevicveDetailMenuActivity1.class, R.id.btn_listen_number), R.id.btn_save_number);
        waitToast("Device not found");
    }

    @Test
    public void noReplyIsNotShownAsSuccess() {
        // With the server stopped, three dialogs are tried in turn. Two report a connection error
        // and the listen-number dialog reports setting_failed, so none of them shows success.
        server.stop();
        click(openFrom(SHX606DevicveDetailMenuActivity.class, R.id.btn_authorized_number), R.id.param_submit);
        waitToast(R.string.internet_connection_error);
        click(openFrom(SHX006DevicveDetailMenuActivity1.class, R.id.btn_listen_number), R.id.btn_save_number);
        waitToast(R.string.setting_failed);
        new TextInputDialog(activity, R.style.Theme_dialog, "SetWearerName").show();
        click(shown(), R.id.name_submit);
        waitToast(R.string.internet_connection_error);
    }

    @Test
    public void intervalIsPrefilledAndSentAsContinuousTracking() {
        Dialog dialog = openFrom(SHX007DevicveDetailMenuActivity2.class, R.id.btn_interval2);
        StandIn.waitFor(() -> "30".equals(text(dialog, R.id.et_interval)));
        // The seeded 30 is replaced by 120. The value is both stored as IntervalTime and sent as
        // ConTimeSpan.
        type(dialog, R.id.et_interval, "120");
        click(dialog, R.id.btn_save_interval);
        waitToast(R.string.setting_success);
        assertEquals("120", config().get("IntervalTime").getAsString());
        assertEquals("120", sentValue("SHX007SetTCITYEASYIntervalforContinuousTracking", "ConTimeSpan"));
    }

    @Test
    public void shx006IntervalSendsIntervalAndCount() {
        Dialog dialog = openFrom(SHX006DevicveDetailMenuActivity1.class, R.id.btn_interval);
        StandIn.waitFor(() -> "30".equals(text(dialog, R.id.et_interval)));
        type(dialog, R.id.et_interval, "45");
        click(dialog, R.id.btn_save_interval);
        waitSent("TianqinSetinterval");
        assertEquals("45", sentValue("TianqinSetinterval", "interval"));
        // count goes out as 65535 even though only the interval was typed.
        assertEquals("65535", sentValue("TianqinSetinterval", "count"));
        assertEquals(SERIAL, sentValue("TianqinSetinterval", "Serialnumber"));
    }

    @Test
    public void bindNumbersArePrefilledAndSavedInOneBatch() {
        Dialog dialog = openFrom(SHX007DevicveDetailMenuActivity2.class, R.id.btn_bind_number);
        // The SOS field is the one waited on. Once it shows its seeded number, the key1 and listen
        // fields are read without waiting.
        StandIn.waitFor(() -> "13900000019".equals(text(dialog, R.id.sos_input)));
        assertEquals("13900000011", text(dialog, R.id.key1_input));
        assertEquals("13900000001", text(dialog, R.id.listen_input));
        type(dialog, R.id.key2_input, "13700000022");
        type(dialog, R.id.sos_input, "13700000099");
        click(dialog, R.id.bind_number_save);
        waitToast(R.string.add_success);
        assertEquals("13700000022", config().get("Key2CallNo").getAsString());
        assertEquals("13700000099", config().get("KeySOSCallNo").getAsString());
        // Key3 was never touched and still holds its seeded number after the batch save.
        assertEquals("13900000013", config().get("Key3CallNo").getAsString());
    }

    @Test
    public void bindNumbersReportFailures() {
        // A reply other than "True" is shown as it is; no reply is a connection error.
        select("{'Serialnumber':'unknown'}");
        new BindNumberDialog(activity, R.style.Theme_dialog).show();
        click(shown(), R.id.bind_number_save);
        waitToast("Device not found");
        // The server is stopped after the first case, so the same save becomes a connection error.
        server.stop();
        new BindNumberDialog(activity, R.style.Theme_dialog).show();
        click(shown(), R.id.bind_number_save);
        waitToast(R.string.internet_connection_error);
    }

    @Test
    public void bindAndPhoneNumbersNeedACurrentDevice() {
        Dialog bind = openFrom(SHX007DevicveDetailMenuActivity2.class, R.id.btn_bind_number);
        Dialog phones = openFrom(SHX008DevicveDetailMenuActivity1.class, R.id.btn_phone_numbers);
        // The current device is cleared after both dialogs are already open. The save handlers
        // must check it at click time: nothing is sent and both dialogs stay open.
        AppConfig.currentDevice = null;
        click(bind, R.id.bind_number_save);
        click(phones, R.id.phones_set_save);
        assertTrue(bind.isShowing());
        assertTrue(phones.isShowing());
        assertNull(sent("SHX007BatchSetSOSNum"));
        assertNull(sent("SHX008SetPhoneNumber"));
    }

    @Test
    public void shx008PhoneNumbersAreSaved() {
        Dialog dialog = openFrom(SHX008DevicveDetailMenuActivity1.class, R.id.btn_phone_numbers);
        type(dialog, R.id.tel1_input, "13600000001");
        type(dialog, R.id.tel4_input, "13600000004");
        click(dialog, R.id.phones_set_save);
        waitToast(R.string.add_success);
        assertFalse(dialog.isShowing());
        assertEquals("13600000001", sentValue("SHX008SetPhoneNumber", "Tel1"));
        assertEquals("13600000004", sentValue("SHX008SetPhoneNumber", "Tel4"));
        // Opt A and an empty Password go out even though the test never types them.
        assertEquals("A", sentValue("SHX008SetPhoneNumber", "Opt"));
        assertEquals("", sentValue("SHX008SetPhoneNumber", "Password"));
    }

    @Test
    public void shx008PhoneNumbersStayOpenWithoutReply() {
        // On the SHX008 screen btn_bind_number opens the dialog that has phones_set_save.
        Dialog dialog = openFrom(SHX008DevicveDetailMenuActivity1.class, R.id.btn_bind_number);
        // The server is stopped only after the dialog opens, so only the save fails. A connection
        // error must leave the dialog open.
        server.stop();
        click(dialog, R.id.phones_set_save);
        waitToast(R.string.internet_connection_error);
        assertTrue(dialog.isShowing());
    }

    @Test
    public void shx006AlarmCentreNumberIsSentWithTheSerial() {
        Dialog dialog = openFrom(SHX006DevicveDetailMenuActivity1.class, R.id.btn_center_number);
        // The same parameter dialog is reused, and its title shows the alarm centre purpose.
        assertEquals(activity.getString(R.string.alarm_center_num_setting), text(dialog, R.id.txt_title));
        type(dialog, R.id.edt_phoneNumber, "13500000001");
        click(dialog, R.id.btn_confirm);
        waitToast(R.string.setting_success);
        waitDismissed(dialog);
        assertEquals(SERIAL, sentValue("TianQinSetCenterNo", "Serialnumber"));
        assertEquals("13500000001", sentValue("TianQinSetCenterNo", "PhoneNum"));
    }

    @Test
    public void shx008CentreNumberIsSent() {
        Dialog dialog = openFrom(SHX008DevicveDetailMenuActivity1.class, R.id.btn_config_center);
        // The centre number is typed into et_reset_passwd, which is this dialog's input.
        type(dialog, R.id.et_reset_passwd, "13500000008");
        click(dialog, R.id.btn_save);
        waitToast(R.string.config_sucess);
        waitDismissed(dialog);
        assertEquals("13500000008", sentValue("SHX008SetCenter", "CenterNum"));
        assertEquals(SERIAL, sentValue("SHX008SetCenter", "Serialnumber"));
    }

    @Test
    public void shx008OilAndElectricityCutAndRestore() {
        // One dialog serves both cutting and restoring, told apart by its title. The restore is
        // confirmed with no password typed, so only the arrival of the request is checked.
        Dialog dialog = openFrom(SHX008DevicveDetailMenuActivity1.class, R.id.btn_electric_close);
        assertEquals(activity.getString(R.string.electric_off), text(dialog, R.id.txt_title));
        type(dialog, R.id.edt_password, "123456");
        click(dialog, R.id.btn_password_confirm);
        waitToast(R.string.config_sucess);
        waitDismissed(dialog);
        assertEquals("123456", sentValue("SHX008ElectricClose", "Password"));
        assertTrue(activity.findViewById(R.id.btn_electric_open).performClick());
        dialog = shown();
        assertEquals(activity.getString(R.string.electric_on), text(dialog, R.id.txt_title));
        click(dialog, R.id.btn_password_confirm);
        waitSent("SHX008ElectricOpen");
    }

    @Test
    public void overSpeedAlarmSendsTheSpeedOrZeroWhenDisabled() {
        Dialog dialog = openFrom(SHX201DevicveDetailMenuActivity1.class, R.id.btn_over_speed);
        ((Spinner) dialog.findViewById(R.id.spn_speed)).setSelection(2);
        click(dialog, R.id.btn_speed_confirm);
        waitToast(R.string.config_sucess);
        waitDismissed(dialog);
        assertEquals("80", sentValue("SHX007ConfigOverSpeedAlarm", "Speed"));
        // On the SHX606 screen the same dialog, confirmed with nothing chosen, sends a Speed of 0.
        activity = Robolectric.buildActivity(SHX606DevicveDetailMenuActivity.class).setup().get();
        assertTrue(activity.findViewById(R.id.btn_over_speed3).performClick());
        dialog = shown();
        click(dialog, R.id.btn_speed_confirm);
        // The earlier 80 is still recorded under the same command, so the test waits until it
        // turns to 0.
        StandIn.waitFor(() -> "0".equals(sentValue("SHX007ConfigOverSpeedAlarm", "Speed")));
    }

    @Test
    public void movementAlarmSendsTheLengthInMetres() {
        Dialog dialog = openFrom(SHX201DevicveDetailMenuActivity1.class, R.id.btn_movement_alarm);
        ((Spinner) dialog.findViewById(R.id.spn_length)).setSelection(2);
        click(dialog, R.id.btn_length_confirm);
        waitToast(R.string.config_sucess);
        waitDismissed(dialog);
        assertEquals("300", sentValue("SHX007SetMovementAler", "Length"));
    }

    @Test
    public void authorisedNumberIsSentForSmsAndCalls() {
        Dialog dialog = openFrom(SHX606DevicveDetailMenuActivity.class, R.id.btn_authorized_number);
        type(dialog, R.id.param_input, "13400000001");
        click(dialog, R.id.param_submit);
        waitToast(R.string.add_success);
        assertFalse(dialog.isShowing());
        // ButtonNum goes out as 1, and the one typed number fills both the SMS and the call field.
        assertEquals("1", sentValue("SHX007SetAuthorizedPhoneNumber", "ButtonNum"));
        assertEquals("13400000001", sentValue("SHX007SetAuthorizedPhoneNumber", "phonenumberforreceivingSMS"));
        assertEquals("13400000001", sentValue("SHX007SetAuthorizedPhoneNumber", "phonenumberforreceivingcall"));
    }

    @Test
    public void vibrationValueIsPostedAsItsCodeDoes() {
        Dialog dialog = openFrom(SHX201DevicveDetailMenuActivity1.class, R.id.btn_vibrate_value);
        // Only the toast and the dismissal are checked here; no request field is asserted.
        type(dialog, R.id.param_input, "5");
        click(dialog, R.id.param_submit);
        waitToast(R.string.add_success);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void shx606UploadTimeOrContinuousTracking() {
        Dialog dialog = openFrom(SHX606DevicveDetailMenuActivity.class, R.id.btn_interval);
        // The first submit uses the dialog's default option and goes to SHX606SetUploadTime as
        // time. The second picks option2, and its value ends up stored as IntervalTime instead.
        type(dialog, R.id.mode_input, "600");
        click(dialog, R.id.mode_submit);
        waitToast(R.string.setting_success);
        waitDismissed(dialog);
        assertEquals("600", sentValue("SHX606SetUploadTime", "time"));
        assertTrue(activity.findViewById(R.id.btn_interval).performClick());
        dialog = shown();
        click(dialog, R.id.option2);
        type(dialog, R.id.mode_input, "20");
        click(dialog, R.id.mode_submit);
        waitDismissed(dialog);
        assertEquals("20", config().get("IntervalTime").getAsString());
    }

    @Test
    public void shx606RadarOnAndOff() {
        Dialog dialog = openFrom(SHX606DevicveDetailMenuActivity.class, R.id.btn_radar);
        click(dialog, R.id.btn_radar_on);
        // The radar dialog toasts the server's reply as it is. Here the reply is True, and Isopen
        // goes out as the text true.
        waitToast("True");
        assertFalse(dialog.isShowing());
        assertEquals("true", sentValue("SHX606Rada", "Isopen"));
        assertTrue(activity.findViewById(R.id.btn_radar).performClick());
        click(shown(), R.id.btn_radar_off);
        // The test waits for false to replace the true recorded by the earlier click.
        StandIn.waitFor(() -> "false".equals(sentValue("SHX606Rada", "Isopen")));
    }
}
