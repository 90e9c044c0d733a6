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
import com.nordevan.health.gpc_super_tracker.common.AppConfig;
import com.nordevan.health.gpc_super_tracker.dialog.BindNumberDialog;
import com.nordevan.health.gpc_super_tracker.dialog.CenterSettingDialog;
import com.nordevan.health.gpc_super_tracker.dialog.ConfigDialog;
import com.nordevan.health.gpc_super_tracker.dialog.ElectricControlDialog;
import com.nordevan.health.gpc_super_tracker.dialog.IntervalDialog;
import com.nordevan.health.gpc_super_tracker.dialog.ModeSelectDialog;
import com.nordevan.health.gpc_super_tracker.dialog.MovementAlarmDialog;
import com.nordevan.health.gpc_super_tracker.dialog.NumberDialog;
import com.nordevan.health.gpc_super_tracker.dialog.OverSpeedDialog;
import com.nordevan.health.gpc_super_tracker.dialog.ParamInputDialog;
import com.nordevan.health.gpc_super_tracker.dialog.PhoneNumbersDialog;
import com.nordevan.health.gpc_super_tracker.dialog.RadarDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The device setting dialogs against the server stand-in: prefill, what is sent and kept, what is shown. */
@RunWith(RobolectricTestRunner.class)
public class SettingDialogsTest extends DialogTestSupport {

    private JsonObject config() {
        return server.device(SERIAL).getAsJsonObject("SHX007Device_Config");
    }

    private String sentValue(String method, String key) {
        return sent(method).get(key).getAsString();
    }

    private void waitSent(String method) {
        StandIn.waitFor(() -> sent(method) != null);
    }

    private void waitDismissed(Dialog dialog) {
        StandIn.waitFor(() -> !dialog.isShowing());
    }

    @Test
    public void listenNumberIsPrefilledAndSaved() {
        new NumberDialog(activity, R.style.Theme_dialog, "SHX007SetTelephoneNumberforWiretapping").show();
        Dialog dialog = shown();
        StandIn.waitFor(() -> "13900000001".equals(text(dialog, R.id.et_number)));
        type(dialog, R.id.et_number, "13800000002");
        click(dialog, R.id.btn_save_number);
        waitToast(R.string.setting_success);
        assertEquals("13800000002", config().get("ListenNum").getAsString());
        assertEquals(SERIAL, sentValue("SHX007SetTelephoneNumberforWiretapping", "Serialnumber"));
    }

    @Test
    public void listenNumberShowsAnyOtherReplyAsItIs() {
        select("{'Serialnumber':'unknown'}");
        new NumberDialog(activity, R.style.Theme_dialog, "TianQinSetListen").show();
        click(shown(), R.id.btn_save_number);
        waitToast("Device not found");
    }

    @Test
    public void intervalIsPrefilledAndSentAsContinuousTracking() {
        new IntervalDialog(activity, R.style.Theme_dialog, "SHX007SetTCITYEASYIntervalforContinuousTracking").show();
        Dialog dialog = shown();
        StandIn.waitFor(() -> "30".equals(text(dialog, R.id.et_interval)));
        type(dialog, R.id.et_interval, "120");
        click(dialog, R.id.btn_save_interval);
        waitToast(R.string.setting_failed);
        assertEquals("120", config().get("IntervalTime").getAsString());
        assertEquals("120", sentValue("SHX007SetTCITYEASYIntervalforContinuousTracking", "ConTimeSpan"));
    }

    @Test
    public void shx006IntervalSendsIntervalAndCount() {
        new IntervalDialog(activity, R.style.Theme_dialog, "TianqinSetinterval").show();
        Dialog dialog = shown();
        StandIn.waitFor(() -> "30".equals(text(dialog, R.id.et_interval)));
        type(dialog, R.id.et_interval, "45");
        click(dialog, R.id.btn_save_interval);
        waitSent("TianqinSetinterval");
        assertEquals("45", sentValue("TianqinSetinterval", "interval"));
        assertEquals("65535", sentValue("TianqinSetinterval", "count"));
        assertEquals(SERIAL, sentValue("TianqinSetinterval", "Serialnumber"));
    }

    @Test
    public void bindNumbersArePrefilledAndSavedInOneBatch() {
        new BindNumberDialog(activity, R.style.Theme_dialog).show();
        Dialog dialog = shown();
        StandIn.waitFor(() -> "13900000019".equals(text(dialog, R.id.sos_input)));
        assertEquals("13900000011", text(dialog, R.id.key1_input));
        assertEquals("13900000001", text(dialog, R.id.listen_input));
        type(dialog, R.id.key2_input, "13700000022");
        type(dialog, R.id.sos_input, "13700000099");
        click(dialog, R.id.bind_number_save);
        waitToast(R.string.add_success);
        assertEquals("13700000022", config().get("Key2CallNo").getAsString());
        assertEquals("13700000099", config().get("KeySOSCallNo").getAsString());
        assertEquals("13900000013", config().get("Key3CallNo").getAsString());
    }

    @Test
    public void bindNumbersReportFailures() {
        // A reply other than "True" is shown as it is; no reply is a connection error.
        select("{'Serialnumber':'unknown'}");
        new BindNumberDialog(activity, R.style.Theme_dialog).show();
        click(shown(), R.id.bind_number_save);
        waitToast("Device not found");
        server.stop();
        new BindNumberDialog(activity, R.style.Theme_dialog).show();
        click(shown(), R.id.bind_number_save);
        waitToast(R.string.internet_connection_error);
    }

    @Test
    public void bindNumbersNeedACurrentDevice() {
        new BindNumberDialog(activity, R.style.Theme_dialog).show();
        Dialog dialog = shown();
        AppConfig.currentDevice = null;
        click(dialog, R.id.bind_number_save);
        click(dialog, R.id.bind_number_cancel);
        assertTrue(dialog.isShowing());
        assertNull(sent("SHX007BatchSetSOSNum"));
    }

    @Test
    public void shx008PhoneNumbersAreSaved() {
        new PhoneNumbersDialog(activity, R.style.Theme_dialog).show();
        Dialog dialog = shown();
        type(dialog, R.id.tel1_input, "13600000001");
        type(dialog, R.id.tel4_input, "13600000004");
        click(dialog, R.id.phones_set_save);
        waitToast(R.string.add_success);
        assertFalse(dialog.isShowing());
        assertEquals("13600000001", sentValue("SHX008SetPhoneNumber", "Tel1"));
        assertEquals("13600000004", sentValue("SHX008SetPhoneNumber", "Tel4"));
        assertEquals("A", sentValue("SHX008SetPhoneNumber", "Opt"));
        assertEquals("", sentValue("SHX008SetPhoneNumber", "Password"));
    }

    @Test
    public void shx008PhoneNumbersStayOpenWithoutReply() {
        new PhoneNumbersDialog(activity, R.style.Theme_dialog).show();
        Dialog dialog = shown();
        server.stop();
        click(dialog, R.id.phones_set_save);
        waitToast(R.string.internet_connection_error);
        assertTrue(dialog.isShowing());
    }

    @Test
    public void shx006AlarmCentreNumberIsSentWithTheSerial() {
        new CenterSettingDialog(activity, R.style.Theme_dialog, "TianQinSetCenterNo").show();
        Dialog dialog = shown();
        assertEquals(activity.getString(R.string.alarm_center_num_setting), text(dialog, R.id.txt_title));
        type(dialog, R.id.edt_phoneNumber, "13500000001");
        click(dialog, R.id.btn_confirm);
        waitDismissed(dialog);
        assertEquals(SERIAL, sentValue("TianQinSetCenterNo", "Serialnumber"));
        assertEquals("13500000001", sentValue("TianQinSetCenterNo", "PhoneNum"));
    }

    @Test
    public void shx008CentreNumberIsSent() {
        new ConfigDialog(activity, R.style.Theme_dialog, "SHX008SetCenter").show();
        Dialog dialog = shown();
        type(dialog, R.id.et_reset_passwd, "13500000008");
        click(dialog, R.id.btn_save);
        waitDismissed(dialog);
        assertEquals("13500000008", sentValue("SHX008SetCenter", "CenterNum"));
        assertEquals(SERIAL, sentValue("SHX008SetCenter", "Serialnumber"));
    }

    @Test
    public void configDialogCancelAndCloseDismiss() {
        new ConfigDialog(activity, R.style.Theme_dialog, "SHX008SetCenter").show();
        Dialog dialog = shown();
        click(dialog, R.id.btn_cancel);
        assertFalse(dialog.isShowing());
        dialog.show();
        click(dialog, R.id.iv_close);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void shx008OilAndElectricityCutAndRestore() {
        new ElectricControlDialog(activity, R.style.Theme_dialog, "SHX008ElectricClose").show();
        Dialog dialog = shown();
        assertEquals(activity.getString(R.string.electric_off), text(dialog, R.id.txt_title));
        type(dialog, R.id.edt_password, "123456");
        click(dialog, R.id.btn_password_confirm);
        waitDismissed(dialog);
        assertEquals("123456", sentValue("SHX008ElectricClose", "Password"));
        new ElectricControlDialog(activity, R.style.Theme_dialog, "SHX008ElectricOpen").show();
        dialog = shown();
        assertEquals(activity.getString(R.string.electric_on), text(dialog, R.id.txt_title));
        click(dialog, R.id.btn_password_confirm);
        waitSent("SHX008ElectricOpen");
    }

    @Test
    public void overSpeedAlarmSendsTheSpeedOrZeroWhenDisabled() {
        new OverSpeedDialog(activity, R.style.Theme_dialog).show();
        Dialog dialog = shown();
        ((Spinner) dialog.findViewById(R.id.spn_speed)).setSelection(2);
        click(dialog, R.id.btn_speed_confirm);
        waitDismissed(dialog);
        assertEquals("80", sentValue("SHX007ConfigOverSpeedAlarm", "Speed"));
        new OverSpeedDialog(activity, R.style.Theme_dialog).show();
        dialog = shown();
        click(dialog, R.id.btn_speed_confirm);
        StandIn.waitFor(() -> "0".equals(sentValue("SHX007ConfigOverSpeedAlarm", "Speed")));
    }

    @Test
    public void movementAlarmSendsTheLengthInMetres() {
        new MovementAlarmDialog(activity, R.style.Theme_dialog).show();
        Dialog dialog = shown();
        ((Spinner) dialog.findViewById(R.id.spn_length)).setSelection(2);
        click(dialog, R.id.btn_length_confirm);
        waitDismissed(dialog);
        assertEquals("300", sentValue("SHX007SetMovementAler", "Length"));
    }

    @Test
    public void authorisedNumberIsSentForSmsAndCalls() {
        new ParamInputDialog(activity, R.style.Theme_dialog, "SHX007SetAuthorizedPhoneNumber").show();
        Dialog dialog = shown();
        type(dialog, R.id.param_input, "13400000001");
        click(dialog, R.id.param_submit);
        waitToast(R.string.add_success);
        assertFalse(dialog.isShowing());
        assertEquals("1", sentValue("SHX007SetAuthorizedPhoneNumber", "ButtonNum"));
        assertEquals("13400000001", sentValue("SHX007SetAuthorizedPhoneNumber", "phonenumberforreceivingSMS"));
        assertEquals("13400000001", sentValue("SHX007SetAuthorizedPhoneNumber", "phonenumberforreceivingcall"));
    }

    @Test
    public void vibrationValueIsPostedAsItsCodeDoes() {
        new ParamInputDialog(activity, R.style.Theme_dialog, "SHX007SetVibrateValue").show();
        Dialog dialog = shown();
        type(dialog, R.id.param_input, "5");
        click(dialog, R.id.param_submit);
        waitToast(R.string.add_success);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void shx606UploadTimeOrContinuousTracking() {
        new ModeSelectDialog(activity, R.style.Theme_dialog).show();
        Dialog dialog = shown();
        type(dialog, R.id.mode_input, "600");
        click(dialog, R.id.mode_submit);
        waitDismissed(dialog);
        assertEquals("600", sentValue("SHX606SetUploadTime", "time"));
        new ModeSelectDialog(activity, R.style.Theme_dialog).show();
        dialog = shown();
        click(dialog, R.id.option2);
        type(dialog, R.id.mode_input, "20");
        click(dialog, R.id.mode_submit);
        waitDismissed(dialog);
        assertEquals("20", config().get("IntervalTime").getAsString());
    }

    @Test
    public void shx606RadarOnAndOff() {
        new RadarDialog(activity, R.style.Theme_dialog).show();
        Dialog dialog = shown();
        click(dialog, R.id.btn_radar_on);
        waitToast("True");
        assertFalse(dialog.isShowing());
        assertEquals("true", sentValue("SHX606Rada", "Isopen"));
        new RadarDialog(activity, R.style.Theme_dialog).show();
        click(shown(), R.id.btn_radar_off);
        StandIn.waitFor(() -> "false".equals(sentValue("SHX606Rada", "Isopen")));
    }
}
