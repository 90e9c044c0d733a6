/*
 * Opens the menu screens of several device types against the seeded stub server and checks each
 * button. A button must start the expected screen, open the expected dialog, or send the expected
 * command and show the matching toast. Each test selects a seed device by serial, opens its menu,
 * then runs commonButtons and the menu's own buttons through the base class helpers. Several tests
 * also stop the server and repeat a command, checking that the failure toast appears.
 */
package com.nordevan.health.gpc_super_tracker.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.ToggleButton;

import com.nordevan.health.gpc_super_tracker.R;
import com.nordevan.health.gpc_super_tracker.StandIn;
import com.nordevan.health.gpc_super_tracker.activity.BaseDeviceDetailActivity;
import com.nordevan.health.gpc_super_tracker.activity.BaseSHXDevicveDetailMenuActivity;
import com.nordevan.health.gpc_super_tracker.activity.DeviceDetailSendVoiceCommandActivity;
import com.nordevan.health.gpc_super_tracker.activity.GaodeMapActivity;
import com.nordevan.health.gpc_super_tracker.activity.LocationDeviceDetailActivity;
import com.nordevan.health.gpc_super_tracker.activity.SHX006DevicveDetailMenuActivity1;
import com.nordevan.health.gpc_super_tracker.activity.SHX008DevicveDetailMenuActivity1;
import com.nordevan.health.gpc_super_tracker.activity.SHX201DevicveDetailMenuActivity1;
import com.nordevan.health.gpc_super_tracker.activity.SHX606DevicveDetailMenuActivity;
import com.nordevan.health.gpc_super_tracker.common.AppConfig;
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

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 4: the SHX006, SHX008, SHX201 and SHX606 menus, the base menu and the SHX606 voice screen. */
@RunWith(RobolectricTestRunner.class)
public class OtherMenusTest extends DevicesTestSupport {
	/**
	 * Serials of seed devices, used with select and as the device key when reading commands back
	 * from the server.
	 */
	static final String SHX006 = "35080000000002";
	static final String SHX201 = "35080000000004";
	static final String SHX008 = "35080000000005";

	@Before
	public void startStandIn() throws Exception {
		// A null seed starts the server with its seed file; login follows, so every test runs
		// logged in as the demo user.
		start(null);
	}

	/** The map, detail and location buttons that every SHX menu has. */
	static void commonButtons(Activity menu) throws Exception {
		// All three map buttons open the same screen; each opens call takes its start off the
		// queue, so the next check sees only its own.
		for (int id : new int[] { R.id.detailMap, R.id.deviceMap, R.id.labelMap }) {
			opens(menu, id, GaodeMapActivity.class);
		}
		opens(menu, R.id.detail, BaseDeviceDetailActivity.class);
		opens(menu, R.id.record, LocationDeviceDetailActivity.class);
	}

	@Test
	public void shx006MenuOpensItsDialogsAndReportsLocation() throws Exception {
		select(SHX006);
		SHX006DevicveDetailMenuActivity1 menu = open(SHX006DevicveDetailMenuActivity1.class, null);
		commonButtons(menu);
		opens(menu, R.id.btn_interval, IntervalDialog.class);
		opens(menu, R.id.btn_center_number, CenterSettingDialog.class);
		opens(menu, R.id.btn_listen_number, NumberDialog.class);
		// sends returns once the server has recorded the command; the success toast is checked
		// separately because it can come later.
		sends(menu, R.id.btn_location_report, SHX006, "SHX007RequestOneSingleLocationReport");
		waitToast(menu.getString(R.string.config_sucess));
		// With the server gone, the same tap must now end in the failure toast.
		server.stop();
		menu.findViewById(R.id.btn_location_report).performClick();
		waitToast(menu.getString(R.string.config_fail));
	}

	@Test
	public void shx008MenuOpensItsDialogs() throws Exception {
		select(SHX008);
		SHX008DevicveDetailMenuActivity1 menu = open(SHX008DevicveDetailMenuActivity1.class, null);
		commonButtons(menu);
		opens(menu, R.id.btn_config_center, ConfigDialog.class);
		opens(menu, R.id.btn_bind_number, PhoneNumbersDialog.class);
		opens(menu, R.id.btn_phone_numbers, PhoneNumbersDialog.class);
		opens(menu, R.id.btn_electric_open, ElectricControlDialog.class);
		opens(menu, R.id.btn_electric_close, ElectricControlDialog.class);
	}

	@Test
	public void shx201MenuShowsGpsWithoutSendingItAndTogglesIt() throws Exception {
		select(SHX201);
		// Both values are static and outlive a test, so they are reset first, making the outcome
		// depend on this test alone.
		AppConfig.gpsOpen = false;
		SHX201DevicveDetailMenuActivity1.configChanged = false;
		SHX201DevicveDetailMenuActivity1 menu = open(SHX201DevicveDetailMenuActivity1.class, null);
		ToggleButton gps = menu.findViewById(R.id.shx007_toggle_narrow);
		StandIn.waitFor(gps::isChecked); // GPSState of the stand-in
		// Showing the server's GPS state must not send a set-GPS command back.
		assertNull(sent(SHX201, "SHX007SetGPSOpen"));
		// The tap turns the checked toggle off, so the command sent carries IsOpen false.
		gps.performClick();
		waitToast(menu.getString(R.string.config_sucess));
		assertEquals("false", sent(SHX201, "SHX007SetGPSOpen").get("IsOpen").getAsString());
		assertTrue(SHX201DevicveDetailMenuActivity1.configChanged);

		commonButtons(menu);
		opens(menu, R.id.btn_interval, IntervalDialog.class);
		opens(menu, R.id.btn_vibrate_value, ParamInputDialog.class);
		opens(menu, R.id.btn_over_speed, OverSpeedDialog.class);
		opens(menu, R.id.btn_movement_alarm, MovementAlarmDialog.class);
		opens(menu, R.id.btn_authorized_number, ParamInputDialog.class);
		opens(menu, R.id.btn_listen_number2, NumberDialog.class);
		sends(menu, R.id.btn_location_report2, SHX201, "SHX007RequestOneSingleLocationReport");
	}

	/** Taps the button, confirms the dialog it opens and waits for the command and its reply. */
	void confirms(Activity menu, int id, String method) {
		menu.findViewById(id).performClick();
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		// Clearing earlier toasts means only a True toast shown after this confirm passes the
		// wait.
		ShadowToast.reset();
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The serial is fixed to SHX007, so confirms only works on a menu opened for that device.
		StandIn.waitFor(() -> sent(SHX007, method) != null);
		waitToast("True");
	}

	@Test
	public void shx606MenuConfirmsCommandsAndOpensItsDialogs() throws Exception {
		// The SHX606 menu is opened for the SHX007 serial, so the commands it sends are read back
		// under that device.
		select(SHX007);
		SHX606DevicveDetailMenuActivity menu = open(SHX606DevicveDetailMenuActivity.class, null);
		confirms(menu, R.id.balance_btn, "SHX606SendBalance");
		confirms(menu, R.id.btn_road_condition, "SHX606SendLuKuang");
		confirms(menu, R.id.btn_update_data, "SHX606UpdateData");
		menu.findViewById(R.id.btn_not_developed).performClick();
		waitToast(menu.getString(R.string.shx606_feedback));

		commonButtons(menu);
		opens(menu, R.id.btn_voice_command, DeviceDetailSendVoiceCommandActivity.class);
		// On this menu the interval button opens ModeSelectDialog, not the IntervalDialog of the
		// SHX006 and SHX201 menus.
		opens(menu, R.id.btn_interval, ModeSelectDialog.class);
		opens(menu, R.id.btn_over_speed2, OverSpeedDialog.class);
		opens(menu, R.id.btn_over_speed3, OverSpeedDialog.class);
		opens(menu, R.id.btn_authorized_number, ParamInputDialog.class);
		opens(menu, R.id.btn_movement_alarm, MovementAlarmDialog.class);
		opens(menu, R.id.btn_listen_number2, NumberDialog.class);
		opens(menu, R.id.btn_radar, RadarDialog.class);
		sends(menu, R.id.btn_location_report2, SHX007, "SHX007RequestOneSingleLocationReport");
	}

	@Test
	public void baseMenuOpensDetailLocationAndMap() throws Exception {
		select(SHX006);
		BaseSHXDevicveDetailMenuActivity menu = open(BaseSHXDevicveDetailMenuActivity.class, null);
		opens(menu, R.id.record, LocationDeviceDetailActivity.class);
		opens(menu, R.id.detail, BaseDeviceDetailActivity.class);
		// The measure button and both fence buttons lead to the map screen.
		for (int id : new int[] { R.id.measure, R.id.fence, R.id.electronicFenceBottom }) {
			opens(menu, id, GaodeMapActivity.class);
		}
	}

	@Test
	public void shx606VoiceScreenSendsAndReportsFailure() {
		select(SHX007);
		DeviceDetailSendVoiceCommandActivity voice = open(DeviceDetailSendVoiceCommandActivity.class, null);
		((EditText) voice.findViewById(R.id.command_input_text)).setText("call me");
		// The send succeeds while the server runs, and the command text is then read back as
		// CommandText from what the server kept.
		voice.findViewById(R.id.sendCommandButton).performClick();
		waitToast(voice.getString(R.string.voice_command_send_succeed));
		assertEquals("call me", sent(SHX007, "SHX007SendSoundCommand").get("CommandText").getAsString());
		// With the server stopped, the same text is sent again and must end in the failed toast.
		server.stop();
		voice.findViewById(R.id.sendCommandButton).performClick();
		waitToast(voice.getString(R.string.voice_command_send_failed));
	}
}
