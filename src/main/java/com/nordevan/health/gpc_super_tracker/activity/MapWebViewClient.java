package com.nordevan.health.gpc_super_tracker.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class MapWebViewClient extends WebViewClient
{
  final WebGoogleMapActivity activity;

  MapWebViewClient(WebGoogleMapActivity paramWebGoogleMapActivity)
  {
    this.activity = paramWebGoogleMapActivity;
  }

  @Override
  public boolean shouldOverrideUrlLoading(WebView paramWebView, String paramString)
  {
    // Every link loads in this same WebView. Returning true tells WebView the app handled it.
    paramWebView.loadUrl(paramString);
    return true;
  }
}
