package com.tapjoy.sdk.android.publisher;

/** Applies on the UI thread what the points callbacks left pending. */
final class d implements Runnable {

    private final TJCOffersWebView view;

    d(TJCOffersWebView view) {
        this.view = view;
    }

    @Override
    public void run() {
        // The view is passed in because refreshViews is static.
        TJCOffersWebView.refreshViews(view);
    }
}
