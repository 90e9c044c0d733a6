/*
 * Shows a bundled HTML page from the app's assets in a WebView, choosing the page from the
 * caller's integer "type" extra.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import android.os.Bundle;
import android.webkit.WebView;

import com.nordevan.health.gpc_super_tracker.R;
import com.nordevan.health.gpc_super_tracker.baseactivity.BaseActivity;
import com.nordevan.health.gpc_super_tracker.monitor.AppManager;

public class ProductIntroduceActivity extends BaseActivity{
	
	WebView webView; 
	private String pageUrl = "file:///android_asset/product/index.html";
	private int pageType = 0;

	private void initWebView(){
		
		this.webView = (WebView)this.findViewById(R.id.product_webview);

		// JavaScript is turned on before the page loads, so the scripts in the bundled page run.
		this.webView.getSettings().setJavaScriptEnabled(true);
		this.webView.loadUrl(this.pageUrl);
		this.webView.setWebViewClient(new ProductWebViewClient(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_product_introduce);
		AppManager.getInstance().addActivity(this);
		if(this.getIntent() != null) {
			// A missing extra reads as 0. Types 1, 2 and 3 choose the Android client, iOS client
			// and platform pages; 0 and any other number keep the product/index.html default, so
			// type 5 shows the product page.
			this.pageType = this.getIntent().getIntExtra("type", 0);
			switch(this.pageType) {
			case 2:
				this.pageUrl = "file:///android_asset/ios_client/index.html";
				break;
			case 1:
				this.pageUrl = "file:///android_asset/android_client/index.html";
				break;
			case 3:
				this.pageUrl = "file:///android_asset/platform/index.html";
				break;				
			}
		}
		this.initWebView();		
	}
		
}
