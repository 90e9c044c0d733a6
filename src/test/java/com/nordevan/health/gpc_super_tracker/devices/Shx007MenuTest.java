/*
 * Drives the SHX007 menu and the screens it opens under Robolectric against a local StubServer,
 * checking what each button sends and what each screen shows. Before every test, openMenu calls
 * start(null), makes SHX007 the current device and opens a fresh menu. Tests then read results
 * back in two ways: sent(...) gives a recorded request, and config() gives the device's
 * SHX007Device_Config object as the server holds it. Some tests replace AppConfig.currentDevice or
 * edit that config and then open a second screen. The edit always comes before open(...) so that
 * the new screen's load sees it.
 */
package com.nordevan.health.gpc_super_tracker.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.nordevan.health.gpc_super_tracker.R;
import com.nordevan.health.gpc_super_tracker.StandIn;
import com.nordevan.health.gpc_super_tracker.activity.BaseDeviceDetailActivity;
import com.nordevan.health.gpc_super_tracker.activity.DeviceListActivity;
import com.nordevan.health.gpc_super_tracker.activity.GaodeMapActivity;
import com.nordevan.health.gpc_super_tracker.activity.LocationDeviceDetailActivity;
import com.nordevan.health.gpc_super_tracker.activity.SHX007DevicveDetailMenuActivity2;
import com.nordevan.health.gpc_super_tracker.activity.SHX007VoiceCommandActivity;
import com.nordevan.health.gpc_super_tracker.common.AppConfig;
import com.nordevan.health.gpc_super_tracker.dialog.BindNumberDialog;
import com.nordevan.health.gpc_super_tracker.dialog.IntervalDialog;
import com.nordevan.health.gpc_super_tracker.dialog.NumberDialog;
import com.nordevan.health.gpc_super_tracker.entity.MobileDevicAndLocation;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 3: the SHX007 menu, its commands, the detail and location screens and the voice screen. */
@RunWith(RobolectricTestRunner.class)
public class Shx007MenuTest extends DevicesTestSupport {
	/**
	 * A fresh menu is opened in openMenu before every test. Tests that need differently loaded
	 * state open another instance and leave this one alone.
	 */
	SHX007DevicveDetailMenuActivity2 menu;

	@Before
	public void openMenu() throws Exception {
		start(null);
		// The device is chosen before the menu is created, because the menu loads the device that
		// is current when it starts.
		select(SHX007);
		menu = open(SHX007DevicveDetailMenuActivity2.class, null);
	}

	/**
	 * togglesShowTheLoadedStateByTheirLook calls addProperty on this object and expects the next
	 * screen's load to see the change. The test therefore relies on getting the server's own
	 * object, not a copy.
	 */
	JsonObject config() {
		return server.device(SHX007).getAsJsonObject("SHX007Device_Config");
	}

	@Test
	public void showsTheDeviceAndSendsItsCommands() throws Exception {
		assertEquals("SHX007 Car", ((TextView) menu.findViewById(R.id.title)).getText().toString());
		View right = menu.findViewById(R.id.shx007_panel_right);
		// The wait on the right panel becoming visible is how the test knows the device load has
		// finished. Every toggle assertion below depends on it.
		StandIn.waitFor(() -> right.getVisibility() == View.VISIBLE);
		assertEquals(View.VISIBLE, menu.findViewById(R.id.shx007_panel_left).getVisibility());
		ToggleButton gps = menu.findViewById(R.id.shx007_toggle_narrow);
		ToggleButton firewall = menu.findViewById(R.id.shx007_toggle_fang);
		// The on/off state is read from isSelected, not from checked. For this device's loaded
		// config, GPS starts selected and the firewall starts unselected.
		assertTrue(gps.isSelected());
		assertFalse(firewall.isSelected());

		// configChanged is static and would keep any earlier value. Clearing it here makes the
		// later assertion prove that this click set it.
		SHX007DevicveDetailMenuActivity2.configChanged = false;
		gps.performClick(); // unchecked at start: asks for GPS on
		waitToast(menu.getString(R.string.config_sucess));
		assertEquals("true", sent(SHX007, "SHX007SetGPSOpen").get("IsOpen").getAsString());
		assertTrue(gps.isSelected());
		assertTrue(SHX007DevicveDetailMenuActivity2.configChanged);
		// The previous success toast is cleared, so the next wait can only be met by the second
		// click's own toast.
		ShadowToast.reset();
		gps.performClick();
		waitToast(menu.getString(R.string.config_sucess));
		// The second click is checked through the GPSState the server stored, not through a
		// recorded request. It turns the toggle back off.
		assertFalse(config().get("GPSState").getAsBoolean());
		assertFalse(gps.isSelected());

		ShadowToast.reset();
		firewall.performClick();
		waitToast(menu.getString(R.string.config_sucess));
		// Fanghuoqiang is stored as the text true rather than a boolean, so it is compared as a
		// string.
		assertEquals("true", config().get("Fanghuoqiang").getAsString());
		assertTrue(firewall.isSelected());

		// Arm and disarm are checked through GF_Width on the device row: 1000 after SheFang, 0
		// after CheFang. Waiting on each value makes sure the first command has landed before the
		// second is sent.
		sends(menu, R.id.btn_shx_arm, SHX007, "SheFang");
		StandIn.waitFor(() -> server.device(SHX007).get("GF_Width").getAsInt() == 1000);
		sends(menu, R.id.btn_shx_disarm, SHX007, "CheFang");
		StandIn.waitFor(() -> server.device(SHX007).get("GF_Width").getAsInt() == 0);
		waitToast(menu.getString(R.string.config_sucess));
		sends(menu, R.id.btn_location_report, SHX007, "SHX007RequestOneSingleLocationReport");

		// These buttons only need to open the named dialog here. The values the dialogs send are
		// covered in SettingDialogsTest.
		opens(menu, R.id.btn_interval2, IntervalDialog.class);
		opens(menu, R.id.btn_bind_number, BindNumberDialog.class);
		opens(menu, R.id.btn_listen_number, NumberDialog.class);
		// All three map entries must lead to the same map activity.
		for (int id : new int[] { R.id.detailMap, R.id.deviceMap, R.id.labelMap }) {
			opens(menu, id, GaodeMapActivity.class);
		}
		opens(menu, R.id.detail, BaseDeviceDetailActivity.class);
		opens(menu, R.id.record, LocationDeviceDetailActivity.class);
		opens(menu, R.id.btn_voice_command, SHX007VoiceCommandActivity.class);
		// btn_toggleDevice is called directly with a null view, as the layout's onClick would call
		// it. It must start the device list and finish the menu.
		menu.btn_toggleDevice(null); // the switch button's onClick
		assertEquals(DeviceListActivity.class, started(menu));
		assertTrue(menu.isFinishing());

		// With the server stopped, each command must end in the config_fail toast. The toast is
		// reset between the two clicks so that each one is checked on its own.
		server.stop();
		menu.findViewById(R.id.btn_shx_arm).performClick();
		waitToast(menu.getString(R.string.config_fail));
		ShadowToast.reset();
		menu.findViewById(R.id.btn_location_report).performClick();
		waitToast(menu.getString(R.string.config_fail));
	}

	/** The colour of the toggle's background in its current state. */
	static int color(ToggleButton toggle) {
		// The cast assumes the current state's drawable is a GradientDrawable. Any other drawable
		// fails the test with ClassCastException.
		return ((GradientDrawable) toggle.getBackground().getCurrent()).getColor().getDefaultColor();
	}

	@Test
	public void togglesShowTheLoadedStateByTheirLook() {
		// The config is edited before the second menu opens. Its load then reads GPS off and the
		// firewall on, the reverse of what the first test sees.
		config().addProperty("GPSState", false);
		config().addProperty("Fanghuoqiang", "true");
		SHX007DevicveDetailMenuActivity2 other = open(SHX007DevicveDetailMenuActivity2.class, null);
		View right = other.findViewById(R.id.shx007_panel_right);
		StandIn.waitFor(() -> right.getVisibility() == View.VISIBLE);
		ToggleButton gps = other.findViewById(R.id.shx007_toggle_narrow);
		ToggleButton firewall = other.findViewById(R.id.shx007_toggle_fang);
		assertTrue(firewall.isSelected());
		assertFalse(gps.isSelected());
		// Different colours show that the selected state changes the toggle's look, not only its
		// flag. The firewall's text must also not read as off.
		assertNotEquals(color(gps), color(firewall));
		assertFalse(firewall.getText().toString().contains("off"));
	}

	@Test
	public void unknownDeviceLeavesBothTogglesOff() {
		// A serial that is absent from the server's data must leave both toggles unselected once
		// the load completes.
		AppConfig.currentDevice = new Gson().fromJson("{\"Serialnumber\":\"unknown\"}", MobileDevicAndLocation.class);
		SHX007DevicveDetailMenuActivity2 other = open(SHX007DevicveDetailMenuActivity2.class, null);
		ToggleButton firewall = other.findViewById(R.id.shx007_toggle_fang);
		StandIn.waitFor(() -> !firewall.isSelected()); // set up as selected, cleared by the load
		assertFalse(((ToggleButton) other.findViewById(R.id.shx007_toggle_narrow)).isSelected());
	}

	@Test
	public void detailAndLocationScreensShowTheLoadedDevice() {
		BaseDeviceDetailActivity detail = open(BaseDeviceDetailActivity.class, null);
		TextView outDate = detail.findViewById(R.id.outDate);
		// The detail screen fills its fields after loading, so the test waits for outDate to have
		// text before it compares any field.
		StandIn.waitFor(() -> outDate.length() > 0);
		assertEquals("2027-12-31 00:00:00", outDate.getText().toString());
		assertEquals(SHX007, ((TextView) detail.findViewById(R.id.serialNumber)).getText().toString());
		assertEquals("80", ((TextView) detail.findViewById(R.id.electricity)).getText().toString());

		LocationDeviceDetailActivity location = open(LocationDeviceDetailActivity.class, null);
		TextView speed = location.findViewById(R.id.txtSpeed);
		StandIn.waitFor(() -> speed.length() > 0);
		// The speed text carries one decimal and a km/h suffix.
		assertEquals("0.0km/h", speed.getText().toString());
		assertEquals("39.914", ((TextView) location.findViewById(R.id.txtLatitude)).getText().toString());
	}

	@Test
	public void detailScreensToastWhenTheDeviceIsUnknown() {
		// The two detail screens use different failure toasts: one comes from a string resource,
		// the other is a literal text. Each is checked after opening with the unknown serial.
		AppConfig.currentDevice = new Gson().fromJson("{\"Serialnumber\":\"unknown\"}", MobileDevicAndLocation.class);
		open(BaseDeviceDetailActivity.class, null);
		// menu is used here only as a Context for the resource lookup.
		waitToast(menu.getString(R.string.error_load_device_detail));
		open(LocationDeviceDetailActivity.class, null);
		waitToast("获取设备信息失败");
	}

	@Test
	public void voiceCommandIsSentAndEmptyInputRefused() {
		SHX007VoiceCommandActivity voice = open(SHX007VoiceCommandActivity.class, null);
		View send = voice.findViewById(R.id.shx007_voicecommand_send);
		// An empty input must be refused before any request goes out: the prompt toast appears and
		// no SHX007SendSoundCommand is recorded.
		send.performClick();
		waitToast(voice.getString(R.string.input_command_please));
		assertEquals(null, sent(SHX007, "SHX007SendSoundCommand"));
		((EditText) voice.findViewById(R.id.shx007_voicecommand_input)).setText("come home");
		send.performClick();
		// The success toast is a literal text. The typed command goes out unchanged as
		// CommandText.
		waitToast("Command sent");
		assertEquals("come home", sent(SHX007, "SHX007SendSoundCommand").get("CommandText").getAsString());
	}
}
