/*
 * Robolectric tests of the smaller screens on ShellTestSupport: the alarm list with its delete and
 * logout, user info loaded or passed in, the more-apps and manual pages, the web report and the
 * test screen. Screens are opened through the shared helpers. Results are read from views, started
 * intents, dialogs and toasts. PostingWebView stands in for WebView in the report test so the body
 * the report posts can be checked.
 */
package com.nordevan.health.gpc_super_tracker.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.nordevan.health.gpc_super_tracker.R;
import com.nordevan.health.gpc_super_tracker.StandIn;
import com.nordevan.health.gpc_super_tracker.activity.*;
import com.nordevan.health.gpc_super_tracker.common.AppConfig;
import com.nordevan.health.gpc_super_tracker.db.AlarmDatabase;
import com.nordevan.health.gpc_super_tracker.entity.User;
import com.nordevan.health.gpc_super_tracker.net.MobileServiceClient;

import org.apache.http.impl.cookie.BasicClientCookie;

/** Alarm list, user info, more apps and manuals, web report and the test screen. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest extends ShellTestSupport {

	/**
	 * Reads the text of one view inside a list row.
	 */
	private static String row(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void alarmListShowsStoredAlarmsAndALongPressDeletesOne() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		AlarmDatabase database = new AlarmDatabase(app);
		database.open();
		// The second alarm is the later one, and the list shows it first.
		database.insert(SHX007, "SHX007 Car", "2026-12-15 10:00:00", "SOS");
		database.insert(LAST_TYPE_20, "SHX201 Tracker", "2026-12-15 11:00:00", "Low battery");
		AlarmlistActivity alarms = open(AlarmlistActivity.class);
		ListView list = alarms.getListView();
		StandIn.waitFor(() -> list.getAdapter() != null);
		assertEquals(2, list.getAdapter().getCount());
		View newest = list.getAdapter().getView(0, null, list);
		assertEquals(LAST_TYPE_20, row(newest, R.id.txt_record_sn));
		assertEquals("SHX201 Tracker", row(newest, R.id.txt_record_name));
		assertEquals("2026-12-15 11:00:00", row(newest, R.id.txt_record_date));
		assertEquals("Low battery", row(newest, R.id.txt_record_context));

		// The menu item reports row 0 as its context, which makes it a long press on the newest
		// alarm.
		RoboMenuItem delete = new RoboMenuItem(app) {
			@Override
			public ContextMenu.ContextMenuInfo getMenuInfo() {
				return new AdapterView.AdapterContextMenuInfo(newest, 0, 0);
			}
		};
		// The item is titled with the delete_alert string, the menu entry this test selects.
		delete.setTitle(alarms.getString(R.string.delete_alert));
		alarms.onContextItemSelected(delete);
		Cursor rest = database.queryAll();
		// Only the SOS alarm is left, so deleting row 0 removed the newest alarm.
		assertEquals(1, rest.getCount());
		rest.moveToFirst();
		assertEquals("SOS", rest.getString(rest.getColumnIndex("context")));
		rest.close();
		database.close();
		// After the delete the alarm list starts the main screen.
		assertEquals(MainActivity.class, started(alarms));

		// The server is down: the loading dialog closes and the error shows.
		server.stop();
		open(AlarmlistActivity.class);
		waitToast(app.getString(R.string.internet_connection_error));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void alarmListAndWebReportLogOut() throws Exception {
		AlarmlistActivity alarms = open(AlarmlistActivity.class);
		// A confirmed logout from either screen starts the login screen and finishes the screen it
		// came from.
		alarms.btn_logout(null);
		answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals(LoginActivity.class, started(alarms));
		assertTrue(alarms.isFinishing());

		WebViewReportActivity report = open(WebViewReportActivity.class);
		report.btn_logout(null);
		answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals(LoginActivity.class, started(report));
		assertTrue(report.isFinishing());
	}

	@Test
	public void userInfoIsLoadedForTheUserOrTakenFromTheRow() {
		// User info loads in the background, so the test waits for the display name before reading
		// the other fields.
		UserInfoActivity info = open(UserInfoActivity.class);
		StandIn.waitFor(() -> "Demo Admin".equals(text(info, R.id.text_username)));
		assertEquals("demo", text(info, R.id.input_user_name));
		assertEquals("demo@example.com", text(info, R.id.text_email));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		// A user passed in the "user" extra is shown at once, with no server call to wait for.
		User bob = new Gson().fromJson(server.user("bob"), User.class);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserInfoActivity.class).putExtra("user", bob);
		UserInfoActivity row = open(UserInfoActivity.class, intent);
		assertEquals("Bob", text(row, R.id.text_username));
		// The phone "null" shows empty.
		assertEquals("", text(row, R.id.text_phone));

		// No such user: the dialog closes and the fields stay empty.
		AppConfig.userName = "nobody";
		// For an unknown user the loading dialog still closes and the fields stay empty.
		UserInfoActivity none = open(UserInfoActivity.class);
		StandIn.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		assertEquals("", text(none, R.id.text_username));
	}

	@Test
	public void moreAppsOpenTheirScreensAndEachManualItsPage() throws Exception {
		MoreAppActivity more = open(MoreAppActivity.class);
		// Buttons and expected screens are matched by index.
		int[] buttons = { R.id.more_app_poi, R.id.more_app_navigation, R.id.more_app_product_manual };
		Class<?>[] screens = { GaoDePOISearchActivity.class, GaoDeNavigationActivity.class, ProductManualsActivity.class };
		for (int i = 0; i < buttons.length; i++) {
			tap(more, buttons[i]);
			assertEquals(screens[i], started(more));
		}

		ProductManualsActivity manuals = open(ProductManualsActivity.class);
		int[] manualButtons = { R.id.manual_button_electrocardio, R.id.manual_button_android, R.id.manual_button_ios,
				R.id.manual_button_cloud };
		// Each manual opens index.html inside its own asset folder.
		String[] pages = { "product", "android_client", "ios_client", "platform" };
		for (int i = 0; i < pages.length; i++) {
			tap(manuals, manualButtons[i]);
			Intent intent = shadowOf(manuals).getNextStartedActivity();
			ProductIntroduceActivity page = open(ProductIntroduceActivity.class, intent);
			WebView web = (WebView) page.findViewById(R.id.product_webview);
			assertEquals("file:///android_asset/" + pages[i] + "/index.html", shadowOf(web).getLastLoadedUrl());
			// Opening the asset throws if that page is missing, so the loaded URL points at a file
			// that exists.
			page.getAssets().open(pages[i] + "/index.html").close();
		}
		// The pressure manual is not available and only shows this toast.
		tap(manuals, R.id.manual_button_pressure);
		assertEquals("该功能尚未实现，敬请期待", ShadowToast.getTextOfLatestToast());
	}

	/** Keeps what a WebView posts. */
	@Implements(WebView.class)
	public static class PostingWebView extends ShadowWebView {
		String posted;

		@Implementation
		protected void postUrl(String url, byte[] data) {
			posted = url + " " + new String(data);
		}
	}

	@Test
	@Config(shadows = PostingWebView.class)
	public void webReportLoadsTheUsersReportWithTheSession() throws Exception {
		// The password holds &, space, + and #, which the form encoding must turn into %26, %20,
		// %2B and %23.
		RuntimeEnvironment.getApplication().getSharedPreferences("LoginOpt", 0).edit().putString("LoginName", "demo")
				.putString("PassWord", "p&ss word+1#").commit();
		// The client's cookies, together with a SessionId, must reach CookieManager for the server
		// host.
		MobileServiceClient.cookieStore.addCookie(new BasicClientCookie("lang", "en"));
		WebViewReportActivity report = open(WebViewReportActivity.class);
		WebView web = (WebView) report.findViewById(R.id.webview);
		// The credentials go form-encoded in the body, not in the URL.
		assertEquals("http://" + AppConfig.serverHost + "/Server/mobileweb/report.aspx"
				+ " language=en-us&UserName=demo&Password=p%26ss%20word%2B1%23&Key=", ((PostingWebView) Shadow.extract(web)).posted);
		String cookies = CookieManager.getInstance().getCookie(AppConfig.serverHost);
		assertTrue(cookies.contains("SessionId=") && cookies.contains("lang=en"));

		// The loading dialog stays open until the page reports 100 percent progress.
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		// Only Back leaves the report.
		report.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
		assertFalse(report.isFinishing());
		report.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(report.isFinishing());
	}

	@Test
	public void testScreenLoadsItsPedometerReport() {
		open(TestActivity.class);
		// The test screen opens a "Please wait" dialog and closes it once its report has loaded.
		android.app.Dialog loading = ShadowDialog.getLatestDialog();
		assertEquals("Please wait", shadowOf(loading).getTitle());
		StandIn.waitFor(() -> !loading.isShowing());
	}
}
