/*
 * Tests the TJCOffersWebView purchase screen inside Robolectric, against the points classes of
 * this package. In those classes, h keeps a static balance that starts at 0 and that only
 * awardForTest raises. Each test opens the activity with URL-parameter and user-id extras, clicks
 * the buy button, and checks what follows. The checks cover the alert message, the purchase
 * broadcast, the "purchase" preferences and whether the activity finishes.
 */
package com.tapjoy.sdk.android.publisher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.evrotia.goscreenlock.theme.boxes.getjar.GetjarConfig;
import com.evrotia.goscreenlock.theme.boxes.getjar.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class TJCOffersWebViewTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    private TJCOffersWebView open() {
        Intent intent = new Intent(app, TJCOffersWebView.class).putExtra("URL_PARAMS", "app_id=boxes")
                .putExtra("USER_ID", "user1");
        TJCOffersWebView activity = Robolectric.buildActivity(TJCOffersWebView.class, intent).setup().get();
        // Runs anything the activity posted to the main looper, such as a balance update, before
        // the assertions look at the views.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private Intent purchaseBroadcast() {
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            // A purchase is reported by this action. Null means no purchase was made.
            if ("com.evrotia.goscreenlock.action.getJarResponse".equals(intent.getAction())) {
                return intent;
            }
        }
        return null;
    }

    private static String alertMessage() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void opensTheOffersPageWithThePriceAndThePoints() {
        TJCOffersWebView activity = open();
        // Under the content root sits one ViewGroup, and its child at index 1 is the WebView. In
        // the offline layout, index 0 holds the error text instead.
        WebView web = (WebView) ((android.view.ViewGroup) ((android.view.ViewGroup) activity.findViewById(android.R.id.content))
                .getChildAt(0)).getChildAt(1);
        // The expected URL joins the URL_PARAMS extra with the USER_ID extra passed as
        // publisher_user_id.
        assertEquals("https://ws.tapjoyads.com/get_offers/webpage?app_id=boxes&publisher_user_id=user1",
                shadowOf(web).getLastLoadedUrl());
        assertEquals(String.valueOf(GetjarConfig.price), ((TextView) activity.findViewById(R.id.coinsnum)).getText().toString());
        // Before any award the balance is 0, shown with a space on each side.
        assertEquals(" 0 ", ((TextView) activity.findViewById(R.id.usercoin)).getText().toString());
        // Page loads don't complete here, so the page-finished callback is called by hand. It must
        // hide the progress bar.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        assertEquals(View.GONE, activity.progressBar.getVisibility());
    }

    @Test
    public void buyingWithTooFewPointsSaysSoAndBuysNothing() {
        TJCOffersWebView activity = open();
        // With a balance of 0, any price above 0 fails the spend in h, so the alert is shown and
        // no purchase is recorded.
        activity.findViewById(R.id.buytheme).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.tapjoy_no_enough_coins), alertMessage());
        assertTrue(activity.findViewById(R.id.buytheme).isEnabled());
        assertNull(purchaseBroadcast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void buyingWithEnoughPointsRecordsThePurchaseAndCloses() {
        // After spending the price out of price + 20 points, 20 remain, which the label shows as "
        // 20 ".
        h.awardForTest(GetjarConfig.price + 20);
        TJCOffersWebView activity = open();
        activity.findViewById(R.id.buytheme).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("success", purchaseBroadcast().getStringExtra("state"));
        // A successful purchase sets the product id to true in the "purchase" preferences.
        assertTrue(app.getSharedPreferences("purchase", Context.MODE_PRIVATE).getBoolean(GetjarConfig.productId, false));
        assertEquals(" 20 ", ((TextView) activity.findViewById(R.id.usercoin)).getText().toString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutANetworkItShowsTheErrorViewAndBuySaysSo() {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        TJCOffersWebView online = open();
        // The network is removed only after this activity has opened. The buy click must therefore
        // check connectivity at click time.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        online.findViewById(R.id.buytheme).performClick();
        assertEquals(app.getString(R.string.tapjoy_no_net), alertMessage());

        TJCOffersWebView offline = open();
        // An activity opened with no network has no buy button, and shows the no-network text as
        // the first child instead.
        assertNull(offline.findViewById(R.id.buytheme));
        TextView error = (TextView) ((android.view.ViewGroup) ((android.view.ViewGroup) offline.findViewById(android.R.id.content))
                .getChildAt(0)).getChildAt(0);
        assertEquals(app.getString(R.string.tapjoy_no_net), error.getText().toString());
    }
}
