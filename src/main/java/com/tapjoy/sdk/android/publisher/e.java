package com.tapjoy.sdk.android.publisher;

/** Sends the price report of a purchase or of earned points, off the UI thread. */
final class e implements Runnable {

    private final TJCOffersWebView view;
    private final int state;
    private final int earned;
    private final int failed;
    private final int price;

    e(TJCOffersWebView view, int state, int earned, int failed, int price) {
        this.view = view;
        this.state = state;
        this.earned = earned;
        this.failed = failed;
        this.price = price;
    }

    @Override
    public void run() {
        // pointTotal is read when run() executes, not when the task is built, and it fills both
        // total arguments.
        TJCOffersWebView.postPriceReport(TJCOffersWebView.buildPriceReport(view, state, earned, failed, price,
                view.pointTotal, view.pointTotal));
    }
}
