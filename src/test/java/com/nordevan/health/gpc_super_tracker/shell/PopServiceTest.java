/*
 * Checks PopService against a seeded StubServer: each create polls the user's devices, stores each
 * new alarm once in AlarmDatabase and shows one notification that opens AlarmlistActivity. The
 * test starts three services in turn to show that a deleted alarm is not stored again and a
 * changed alarm is. serviceRunning is set while a service exists and cleared once all are
 * destroyed.
 */
package com.nordevan.health.gpc_super_tracker.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.database.Cursor;

import com.nordevan.health.gpc_super_tracker.StandIn;
import com.nordevan.health.gpc_super_tracker.activity.AlarmlistActivity;
import com.nordevan.health.gpc_super_tracker.common.AppConfig;
import com.nordevan.health.gpc_super_tracker.db.AlarmDatabase;
import com.nordevan.health.gpc_super_tracker.service.PopService;

import stubserver.StubServer;

/**
 * The pop service stores each device's alarm once, with a notification, while it keeps
 * serviceRunning; a deleted alarm stays deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class PopServiceTest {

	/** demo's two devices: one with an alarm, one without. */
	static final String SEED = "{\"users\":[{\"LoginName\":\"demo\",\"Password\":\"demo123\"}],\"devices\":["
			+ "{\"Serialnumber\":\"S1\",\"DeviecName\":\"Car\",\"DeviceTypeID\":20,\"Owner\":\"demo\","
			+ "\"AlarmStr\":\"SOS\",\"GpsTime\":\"2026-12-15 10:00:00\"},"
			+ "{\"Serialnumber\":\"S2\",\"DeviecName\":\"Watch\",\"DeviceTypeID\":16,\"Owner\":\"demo\",\"AlarmStr\":\"\"}]}";

	private StubServer server;

	@After
	public void tearDown() {
		server.stop();
	}

	/**
	 * The cursor is closed in finally so it is released even when the count fails.
	 */
	private static int count(AlarmDatabase database) {
		Cursor cursor = database.queryAll();
		try {
			return cursor.getCount();
		} finally {
			cursor.close();
		}
	}

	@Test
	public void storesEachAlarmOnceWithANotification() throws Exception {
		// The seed gives only S1 a non-empty AlarmStr, so exactly one row and one notification are
		// expected.
		server = StandIn.start(SEED);
		StandIn.login();
		Context app = RuntimeEnvironment.getApplication();
		final AlarmDatabase database = new AlarmDatabase(app);
		database.open();

		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// create() alone sets serviceRunning and starts polling; no start command is sent.
		ServiceController<PopService> first = Robolectric.buildService(PopService.class).create();
		assertTrue(AppConfig.serviceRunning);
		StandIn.waitFor(() -> shadowOf(manager).size() == 1);
		assertEquals(1, count(database));

		Cursor cursor = database.queryAll();
		cursor.moveToFirst();
		// The stored columns come from the device's Serialnumber, DeviecName, GpsTime and
		// AlarmStr.
		assertEquals("S1", cursor.getString(cursor.getColumnIndex("serial_number")));
		assertEquals("Car", cursor.getString(cursor.getColumnIndex("title")));
		assertEquals("2026-12-15 10:00:00", cursor.getString(cursor.getColumnIndex("receive_date")));
		assertEquals("SOS", cursor.getString(cursor.getColumnIndex("context")));
		int id = cursor.getInt(cursor.getColumnIndex("_id"));
		cursor.close();
		Notification shown = shadowOf(manager).getAllNotifications().get(0);
		// Tapping the notification opens the alarm list.
		assertEquals(AlarmlistActivity.class.getName(),
				shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());

		// Deleted, then a second start polls the same alarm again: it stays deleted, with no notification.
		database.delete(id);
		// Notifications are cleared so that a size of 0 below shows the second start posted none.
		manager.cancelAll();
		ServiceController<PopService> second = Robolectric.buildService(PopService.class).create();
		// Nothing happens to wait for here, so a fixed 1 s pause gives the second poll time to
		// run.
		Thread.sleep(1000);
		assertEquals(0, count(database));
		assertEquals(0, shadowOf(manager).size());

		// A new alarm of that device is stored and notified.
		server.device("S1").addProperty("AlarmStr", "Low battery");
		ServiceController<PopService> third = Robolectric.buildService(PopService.class).create();
		StandIn.waitFor(() -> shadowOf(manager).size() == 1);
		assertEquals(1, count(database));

		// serviceRunning turns false only after all three services are destroyed.
		first.destroy();
		second.destroy();
		third.destroy();
		assertFalse(AppConfig.serviceRunning);
		database.close();
	}
}
