package com.nordevan.health.gpc_super_tracker.web;

import android.webkit.WebChromeClient;

/**
 * The WebChromeClient that the app's web screens extend to follow a page's loading progress
 * through onProgressChanged.
 */
public class ProgressWebChromeClient extends WebChromeClient {
}
