/*
 * Holds process-wide static state that screens and threads read and write directly. Nothing here
 * saves it, so the values last only as long as the process; the push choice is the exception,
 * since it lives in shared preferences.
 */
package com.nordevan.health.gpc_super_tracker.common;

import java.util.List;

import android.content.Context;
import android.content.Intent;

import com.nordevan.health.gpc_super_tracker.entity.MobileDevicAndLocation;
import com.nordevan.health.gpc_super_tracker.entity.SHX009DataItemHistory;
import com.nordevan.health.gpc_super_tracker.service.PopService;

/** The app-wide state: the logged-in user, the current device and the server it talks to. */
public class AppConfig {
	/** host[:port] of the server, with no scheme; the system property "serverHost" sets it. */
	public static String serverHost = System.getProperty("serverHost", "127.0.0.1:8080");
	/** Sent as the Key of the web report. */
	public static String serverPath = "";
	public static String sessionKey = "";

	public static String userName;
	public static String password;
	/**
	 * Null means no device is selected; the SHX007 command threads and the SHX006 detail loader
	 * then send nothing.
	 */
	public static MobileDevicAndLocation currentDevice;
	public static List<SHX009DataItemHistory> historyItems;
	public static boolean gpsOpen;
	public static boolean serviceRunning;
	public static int pageIndex;

	public static String getUserName() {
		return userName;
	}

	public static void setUserName(String name) {
		userName = name;
	}

	public static void setPageIndex(int index) {
		pageIndex = index;
	}

	/**
	 * Starts the alarm push service while the saved push choice (prefs "push_msg", key "push",
	 * on when nothing is saved) is on; starting it again while it runs does no harm.
	 */
	public static void startPopService(Context context) {
		if (context.getSharedPreferences("push_msg", Context.MODE_PRIVATE).getBoolean("push", true)) {
			context.startService(new Intent(context, PopService.class));
		}
	}

	public static void stopPopService(Context context) {
		// Stops the service whatever the saved push choice is.
		context.stopService(new Intent(context, PopService.class));
	}
}
