/*
 * Keeps link navigation inside the product page's WebView. Every requested URL is loaded into the
 * same view, and returning true tells the WebView the load was handled here.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class ProductWebViewClient extends WebViewClient {


    final ProductIntroduceActivity activity;
    ProductWebViewClient(ProductIntroduceActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url)
    {
        view.loadUrl(url);
        return true;
    }
}
