/*
 * Shows the server's report page inside a WebView. onCreate copies the session cookies held by
 * MobileServiceClient into the WebView. It then posts the saved login name and password, the UI
 * language and AppConfig.serverPath as form data to report.aspx, under a loading dialog. Back
 * walks the WebView history before closing, and logout asks for confirmation.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.nordevan.health.gpc_super_tracker.R;
import com.nordevan.health.gpc_super_tracker.baseactivity.BaseActivity;
import com.nordevan.health.gpc_super_tracker.common.AppConfig;
import com.nordevan.health.gpc_super_tracker.monitor.AppManager;
import com.nordevan.health.gpc_super_tracker.net.MobileServiceClient;

import org.apache.http.cookie.Cookie;

/***
 * 内嵌式报告查看界面
 * 
 */
public class WebViewReportActivity extends BaseActivity {

	private WebView webView;
	private String url;
	ProgressDialog progressDialog;
	/**
	 * Read from AppConfig when the activity is created; both the cookie domain and the report URL
	 * use it.
	 */
	private String serverHost = AppConfig.serverHost;

	/*** 同步cookie */
	private void syncCookies() {

		// createInstance has to run before CookieSyncManager.getInstance().sync() at the end,
		// which writes the copied cookies through.
		CookieSyncManager.createInstance(this);
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.setAcceptCookie(true);
		if (MobileServiceClient.cookieStore != null) {
			cookieManager.removeSessionCookie();
			String cookieStr = "";
			for (int i = 0; i < MobileServiceClient.cookieStore.getCookies()
					.size(); i++) {
				Cookie cookie = MobileServiceClient.cookieStore.getCookies().get(i);
				// Each cookie is set on its own as name=value;domain= followed by serverHost, for
				// example sid=abc;domain= plus the host; the string is rebuilt for each cookie,
				// not accumulated.
				cookieStr = cookie.getName() + "=" + cookie.getValue() + ";";
				cookieStr += "domain=" + serverHost;
				cookieManager.setCookie(serverHost, cookieStr);
			}
			CookieSyncManager.getInstance().sync();
		}

	}

	/**
	 * 注销
	 * 
	 */
	protected void showLogoutDialog() {

		AlertDialog.Builder builder = new AlertDialog.Builder(WebViewReportActivity.this);
		builder.setMessage(R.string.general_logout_content);
		builder.setTitle(R.string.general_logout_title);
		builder.setPositiveButton(R.string.general_logout_dialog_right,
				new ReportLogoutClickListener(this));

		builder.setNegativeButton(R.string.general_logout_dialog_left,
				new DismissClickListener(this));

		builder.create().show();
	}

	public void btn_logout(View v) {
		showLogoutDialog();
	}

	@Override
	public void btn_return(View v) {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.webview_report_main);
		TextView textView = (TextView) findViewById(R.id.main_title_textview);
		textView.setText(getString(R.string.general_report));
		String language = getResources().getConfiguration().locale
				.getLanguage();
		// Any language other than English maps to zh-cn, so a French locale also posts zh-cn.
		language = language.equals("en") ? "en-us" : "zh-cn";
		
		AppManager.getInstance().addActivity(this);

		SharedPreferences sp = getSharedPreferences("LoginOpt",
				MODE_PRIVATE);
		Boolean isSavePwd = sp.getBoolean("islogin_cb_savepwd", true);
		Boolean isAutoLogin = sp.getBoolean("islogin_cb_AutoLogin", false);
		// Credentials come from the LoginOpt preferences; empty strings are posted if none were
		// saved.
		String username = sp.getString("LoginName", "");
		String password = sp.getString("PassWord", "");
		
		url = "http://" + serverHost+"/Server/mobileweb/report.aspx";
		// Uri.encode escapes the user name and password, so characters such as & or = stay inside
		// their own fields.
		String postData = "language=" + language+"&UserName="+Uri.encode(username)+"&Password="+Uri.encode(password)+"&Key="+AppConfig.serverPath;

		webView = (WebView) findViewById(R.id.webview);
		WebSettings webSettings = webView.getSettings();
		// 设置WebView属性,运行执行js脚本
		webSettings.setJavaScriptEnabled(true);

		webView.requestFocus();
		// 设置Web视图
		webView.setWebViewClient(new WebViewClient());
		
		webView.setWebChromeClient(new ReportWebChromeClient(this));

		// sync cookie from apache http
		syncCookies();

		// Cookies are synced before postUrl below so the report request carries the app's session;
		// the dialog is cancellable, so the user can dismiss it while the page loads.
		progressDialog = ProgressDialog.show(WebViewReportActivity.this,
				"tip", "loading...");
		progressDialog.setCancelable(true);

		webView.postUrl(url, postData.getBytes());

	}

	// 设置回退
	// 覆盖Activity类的onKeyDown(int keyCoder,KeyEvent event)方法
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first steps through the WebView history and closes the screen only when there is no
		// earlier page; other keys return false.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack(); // goBack()表示返回WebView的上一页面
			return true;
		}
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();// 结束退出程序
		}
		return false;
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

}
