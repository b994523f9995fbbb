package com.tapjoy.sdk.android.publisher;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Keeps the offers' links in the screen's web view and hides the progress bar once a page is in. */
final class f extends WebViewClient {

    private final TJCOffersWebView view;

    private f(TJCOffersWebView view) {
        this.view = view;
    }

    f(TJCOffersWebView view, byte marker) {
        this(view);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // Loading in the same web view and returning true keeps every link in this screen instead
        // of another app.
        webView.loadUrl(url);
        return true;
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        // progressBar must already exist when the first page finishes.
        view.progressBar.setVisibility(View.GONE);
    }
}
