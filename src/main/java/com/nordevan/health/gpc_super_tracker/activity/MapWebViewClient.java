/*
 * Keeps navigation inside the map WebView: each requested URL is loaded into the same view, and
 * returning true stops the default handling.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class MapWebViewClient extends WebViewClient
{
  final WebGoogleMapActivity activity;

  MapWebViewClient(WebGoogleMapActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public boolean shouldOverrideUrlLoading(WebView view, String url)
  {
    view.loadUrl(url);
    return true;
  }
}
