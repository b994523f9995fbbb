/*
 * Screen that shows an offers web page under a header with the configured coin price, the user's
 * balance and a buy button. onCreate registers the activity with h, builds the page URL from the
 * intent extras, and shows either the header, web view and spinner or an error layout, depending
 * on the network. The public a and b callbacks only set text fields and pending flags, then post
 * updateTask to uiHandler. refreshViews reads those flags, acts on each one and clears it. A
 * successful purchase broadcasts a success intent and finishes the activity, and price reports are
 * built as "||"-separated strings and posted over HTTP.
 */
package com.tapjoy.sdk.android.publisher;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrotia.goscreenlock.theme.boxes.getjar.CryptoUtil;
import com.evrotia.goscreenlock.theme.boxes.getjar.GetjarConfig;
import com.evrotia.goscreenlock.theme.boxes.getjar.NetworkUtil;
import com.evrotia.goscreenlock.theme.boxes.getjar.OffersDialogHelper;
import com.evrotia.goscreenlock.theme.boxes.getjar.R;

import java.io.UnsupportedEncodingException;
import java.util.Locale;

import org.apache.http.HttpEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;

public class TJCOffersWebView extends Activity implements OnClickListener,
		ag, p, y, z {

	private WebView webView = null;
	private String url = null;
	Dialog dialog = null;
	private TextView coinsView;
	TextView userCoinView;
	private String clientPackage = ""; 
	private String urlParams = ""; 
	private String userId = ""; 
	final String logTag = "Offers";
	/**
	 * True when the intent carried DISPLAY_AD_URL, which is then loaded as given; otherwise the
	 * URL is built from URL_PARAMS and USER_ID.
	 */
	boolean isAdUrl = false; 
	private boolean hasResumed = false;
	String message = "";
	String pointsText = "";
	String currencyName;
	String errorMessage = "";
	/**
	 * The callback methods below set these flags, and refreshViews reads them; each flag is
	 * cleared only after its action has run.
	 */
	boolean displayPending = false;
	boolean earnedPending = false;
	boolean completionPending = false;
	boolean spendErrorPending = false;
	boolean layoutSwapPending = false;
	int pointTotal;
	
	OffersDialogHelper tapjoyHelper;

	ProgressBar progressBar;
	LinearLayout container;
	Button buyButton;
	View placeholderView;
	
	/**
	 * Bound to the looper of the thread that constructs the activity, so posted runnables run on
	 * that thread.
	 */
	final Handler uiHandler = new Handler();
	final Runnable updateTask = new d(this);

	// Builds the "||"-separated price report; unused fields are sent as -1.
	static String buildPriceReport(TJCOffersWebView view, int state, int earned, int failed,
			int price, int points, int total) {
		StringBuffer buffer = new StringBuffer();
		getLocaleTag(view);
		// The fields run product id, SIM country, package name, state, earned, failed, price,
		// points, three -1 slots, total, then two -1 slots with a trailing separator. For example,
		// product 7, country "us", state 1, earned 0, failed 0, price 50, points 0 and total 50
		// give "7||us||pkg||1||0||0||50||0||-1||-1||-1||50||-1||-1||".
		buffer.append(GetjarConfig.productId).append("||").append(getSimCountry(view)).append("||")
				.append(view.getPackageName()).append("||").append(state).append("||").append(earned).append("||").append(failed)
				.append("||").append(price).append("||").append(points).append("||-1||-1||-1||").append(total)
				.append("||-1||-1||");
		Log.i("dbg", buffer.toString());
		return buffer.toString();
	}

	// Applies the pending flags set by the callbacks to the views.
	static void refreshViews(TJCOffersWebView view) {
		// Replaces everything in container with placeholderView, then clears the flag so later
		// refreshes leave the layout alone.
		if (view.layoutSwapPending) {
			view.container.removeAllViews();
			view.container.addView(view.placeholderView);
			view.layoutSwapPending = false;
		}
		// If the layout had no usercoin view, displayPending stays set, because it is cleared only
		// inside this branch.
		if (view.userCoinView != null && view.displayPending) {
			view.userCoinView.setText(" " + view.pointsText + " ");
			view.displayPending = false;
		}
		// Set by b(String,int). This re-enables the buy button, notifies the helper, starts
		// spendCoinsAsync with 1, 0, 0 and the price on a new thread, broadcasts success and calls
		// finish(). finish() only schedules teardown, so clearing the flag afterwards still runs.
		if (view.completionPending) {
			view.buyButton.setEnabled(true);
			view.tapjoyHelper.onPurchased();
			view.spendCoinsAsync(1, 0, 0, GetjarConfig.price);
			Intent intent = new Intent("com.evrotia.goscreenlock.action.getJarResponse");
			intent.putExtra("state", "success");
			view.sendBroadcast(intent);
			view.finish();
			view.completionPending = false;
		}
		// Set by b(String): shows the not-enough-coins dialog and re-enables the button that
		// onClick disabled.
		if (view.spendErrorPending) {
			showErrorDialog(view, R.string.tapjoy_no_enough_coins);
			view.buyButton.setEnabled(true);
			view.spendErrorPending = false;
		}
		// Set by a(int). a(String,int) also clears earnedPending, so if it runs before this
		// refresh, this branch is skipped.
		if (view.earnedPending) {
			view.spendCoinsAsync(0, 1, 1, GetjarConfig.price);
			view.earnedPending = false;
		}
	}

	// Posts the report; the response body is not read.
	static void postPriceReport(String report) {
		// Blocks the calling thread until the server answers. Any exception, including a network
		// failure, is printed and swallowed, so the caller never learns the outcome.
		try {
			StringEntity entity = new StringEntity(report, "UTF-8");
			HttpPost post = new HttpPost("http://shop.example/store/webcontent/function/GetjarPrice.jsp");
			post.setEntity(entity);
			HttpEntity responseEntity = new DefaultHttpClient().execute(post).getEntity();
			if (responseEntity != null) {
				responseEntity.getContent();
			}
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * Runs three h.a() and h.a(listener) pairs, one for each listener type, before super.onCreate,
	 * so the URL and registrations exist before any layout is built.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		h.a();
		h.a((ag) this);
		h.a();
		h.a((p) this);
		h.a();
		h.a((y) this);
		tapjoyHelper = new OffersDialogHelper(this);
		

		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			if (extras.getString("DISPLAY_AD_URL") != null) {
				isAdUrl = true;
				url = extras.getString("DISPLAY_AD_URL");
			} else {
				isAdUrl = false;
				urlParams = extras.getString("URL_PARAMS");
				userId = extras.getString("USER_ID");

				// USER_ID is appended without URL encoding, so "a b" gives "&publisher_user_id=a
				// b" until the later replaceAll turns the space into %20.
				urlParams += "&publisher_user_id=" + userId;

				if (j.k()) {
					// Video offer ids are sent only when j.g() is not "wifi" and j.j() holds;
					// every other case, wifi included, asks for all videos.
					if (!j.g().equals("wifi") && j.j()) {

						urlParams += "&video_offer_ids="
								+ j.f();
					} else {

						urlParams += "&all_videos=true";
					}
					x.a(logTag,
							"getVideoIDs: ["
									+ j.f() + "]");
				}

				x.a(logTag, "urlParams: [" + urlParams + "]");

				url = "https://ws.tapjoyads.com/get_offers/webpage?" + urlParams;	
			}

		} else {
			x.b(logTag, "Tapjoy offers meta data initialization fail.");
		}
		
		// Only spaces are encoded, as %20; every other character in the parameters stays as it
		// was.
		url = url.replaceAll(" ", "%20");

		clientPackage = j.h();
		x.a(logTag, "clientPackage: [" + clientPackage + "]");

		super.onCreate(savedInstanceState);
		// The no-title feature must be requested before setContentView, which runs near the end of
		// this method.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		LinearLayout containerLayout = new LinearLayout(this);
		containerLayout.setOrientation(LinearLayout.VERTICAL);
		webView = new WebView(this);
		webView.setWebViewClient(new f(this, (byte) 0));
		webView.getSettings().setJavaScriptEnabled(true);

		progressBar = new ProgressBar(this, null,
				android.R.attr.progressBarStyleLarge);
		progressBar.setVisibility(ProgressBar.VISIBLE);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		progressBar.setLayoutParams(layoutParams);
		
		View viewTapjoy = View.inflate(this, R.layout.tapjoy, null);
		coinsView = (TextView)viewTapjoy.findViewById(R.id.coinsnum);
		coinsView.setText(String.valueOf(GetjarConfig.price));
		
		userCoinView = (TextView) viewTapjoy.findViewById(R.id.usercoin);
		
		buyButton = (Button) viewTapjoy.findViewById(R.id.buytheme);
		buyButton.setOnClickListener(this);
		
		View viewError = View.inflate(this, R.layout.tapjoy_error, null);
		// The network is checked only here. Without a network only the error layout is attached,
		// yet loadUrl below is still called on the unattached web view.
		if (NetworkUtil.isNetworkAvailable(this)) {
			containerLayout.addView(viewTapjoy, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			containerLayout.addView(webView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			
			// Appended after the web view, so in the vertical layout the spinner sits below it.
			containerLayout.addView(progressBar);
		} else {
			containerLayout.addView(viewError, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		}
		setContentView(containerLayout);

		webView.loadUrl(url);
		x.a(logTag, "Opening URL = [" + url + "]");
	}

	/**
	 * Re-registers with h as the y listener, forces portrait and reloads url on every resume, so
	 * returning to the screen restarts the page. j.a().b() runs only on resumes after the first,
	 * since hasResumed turns true at the end of the first call.
	 */
	@Override
	protected void onResume() {

		h.a();
		h.a((y) this);

		if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}

		super.onResume();
		if (url != null && webView != null) {
			webView.loadUrl(url);
		}

		if (hasResumed
				&& j.a() != null) {
			x.a(logTag, "call connect");
			j.a().b();
		}
		hasResumed = true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// clearCache(true) also removes the disk cache. webView is not reassigned afterwards, so
		// it must not be used after this.
		if (webView != null) {
			webView.clearCache(true);
			webView.destroyDrawingCache();
			webView.destroy();
		}
	}

	/**
	 * Every key, Back included, goes on to the default Activity handling.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			event.getRepeatCount();
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.buytheme:
			// Passes the price and this activity to h.a, then disables the button until
			// refreshViews re-enables it after completion or a spend error.
			if (NetworkUtil.isNetworkAvailable(this)) {
				h.a();
				h.a(GetjarConfig.price, this);
				buyButton.setEnabled(false);
			}else {
				showErrorDialog(this, R.string.tapjoy_no_net);
			}
			break;
		}
	}
	
	/**
	 * Not cancelable, so only the OK button, which has no listener, closes it.
	 */
	private static void showErrorDialog(Context context, int message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setIcon(android.R.drawable.ic_dialog_info);
		builder.setTitle(R.string.app_name);
		builder.setMessage(message);
		builder.setPositiveButton("OK", null);
		builder.setCancelable(false);
		builder.show();
	}
	/**
	 * Stores the balance and shows pointTotal as plain text on the next refresh. Both branches set
	 * pointsText the same way; the earned branch also clears earnedPending, which cancels a
	 * refresh action still pending from a(int).
	 */
	public final void a(String currencyName, int pointTotal) {
		Log.i("EASY_APP", "currencyName: " + currencyName);
		Log.i("EASY_APP", "pointTotal: " + pointTotal);
		this.currencyName = currencyName;
		this.pointTotal = pointTotal;
		this.displayPending = true;
		if(this.earnedPending) {
			StringBuilder builder = (new StringBuilder()).append("");
			this.pointsText = builder.append(pointTotal).toString();
			this.earnedPending = false;
		} else {
			StringBuilder builder = (new StringBuilder()).append("");
			this.pointsText = builder.append(pointTotal).toString();
		}
		this.uiHandler.post(this.updateTask);
	}

	/**
	 * Sets completionPending together with the balance text, so the next refresh runs the success
	 * path and finishes the activity.
	 */
	public final void b(String currencyName, int pointTotal) {
		Log.i("EASY_APP", "currencyName: " + currencyName);
		Log.i("EASY_APP", "pointTotal: " + pointTotal);
		this.completionPending = true;
		this.displayPending = true;
		StringBuilder builder = (new StringBuilder()).append("");
		this.pointsText = builder.append(pointTotal).toString();
		this.uiHandler.post(this.updateTask);
	}

	/**
	 * refreshViews never displays message, so this refresh only rewrites the balance view with the
	 * current pointsText.
	 */
	public final void a(String error) {
		Log.i("EASY_APP", "getTapPoints error: " + error);
		this.displayPending = true;
		this.message = "Unable to retrieve tap points from server.";
		this.uiHandler.post(this.updateTask);
	}

	public final void b(String error) {
		Log.i("EASY_APP", "spendTapPoints error: " + error);
		this.spendErrorPending = true;
		this.displayPending = true;
		StringBuilder builder = (new StringBuilder()).append("Spend Tap Points: ");
		this.message = builder.append(error).toString();
		this.uiHandler.post(this.updateTask);
	}

	/**
	 * Sets earnedPending, so the next refresh starts spendCoinsAsync with 0, 1, 1 and the price,
	 * unless a(String,int) clears the flag first.
	 */
	public final void a(int points) {
		this.earnedPending = true;
		this.displayPending = true;
		StringBuilder builder = (new StringBuilder()).append("You\'ve just earned ");
		StringBuilder result = builder.append(points).append(" Tap Points!");
		this.message = result.toString();
		this.uiHandler.post(this.updateTask);
	}

	public final void a() {
		Log.i("EASY_APP", "VIDEO READY");
		this.displayPending = true;
		this.message = "VIDEO READY!";
		this.uiHandler.post(this.updateTask);
	}

	/**
	 * Codes other than 1, 2 and 3 leave message unchanged but still trigger a refresh.
	 */
	public final void b(int errorCode) {
		Log.i("EASY_APP", "VIDEO ERROR: " + errorCode);
		switch(errorCode) {
		case 1:
			this.message = "VIDEO ERROR: No SD card or external media storage mounted on device";
			break;
		case 2:
			this.message = "VIDEO ERROR: Network error on init videos";
			break;
		case 3:
			this.message = "VIDEO ERROR: Error playing video";
		}

		this.displayPending = true;
		this.uiHandler.post(this.updateTask);
	}

	/**
	 * Only logs; no flag is set and nothing is posted.
	 */
	public final void b() {
		Log.i("EASY_APP", "VIDEO COMPLETE");
	}
	
	/**
	 * Each call starts its own unreferenced thread, so calls can overlap and none can be
	 * cancelled.
	 */
	final void spendCoinsAsync(int earned, int coins, int price, int bookID) {
		new Thread(new e(this, earned, coins, price, bookID)).start();
	}
	
	/**
	 * Falls back to the default locale's country when the SIM reports nothing or telephony throws;
	 * for example, no SIM and locale en_US give "us".
	 */
	private static String getSimCountry(Context ctx) {
		String countryCode = null;
		try {
			TelephonyManager tm = (TelephonyManager) ctx
					.getSystemService(Context.TELEPHONY_SERVICE);
			if (tm != null) {
				countryCode = tm.getSimCountryIso();
			}
		} catch (Throwable t) {
			countryCode = null;
		}
		if (countryCode == null || countryCode.equals("")) {
			countryCode = Locale.getDefault().getCountry().toLowerCase();
		}
		if (countryCode == null) {
			countryCode = "error";
		}
		return countryCode;
	}

	/**
	 * Lower-cases language and country as language_country: locale en_US with SIM country "GB"
	 * gives "en_gb". When telephony is missing or throws, the locale's own country is used
	 * instead, giving "en_us".
	 */
	private static String getLocaleTag(Context ctx) {
		String locale = null;
		try {
			TelephonyManager tm = (TelephonyManager) ctx
					.getSystemService(Context.TELEPHONY_SERVICE);

			if (tm != null) {
				String countryCode = tm.getSimCountryIso();
				if (countryCode == null || countryCode.equals("")) {
					countryCode = Locale.getDefault().getCountry().toLowerCase();
				}
				locale = String.format("%s_%s", Locale.getDefault()
						.getLanguage().toLowerCase(), countryCode
						.toLowerCase());
			}
		} catch (Throwable t) {
		}

		if (locale == null || locale.equals("")) {
			locale = String.format("%s_%s", Locale.getDefault().getLanguage()
					.toLowerCase(), Locale.getDefault().getCountry()
					.toLowerCase());
		}
		
		Log.d("dbg","language :" + locale);
		
		if (locale == null) {
			locale = "error";
		}
		return locale;
	}
	
	/**
	 * For a non-null input, passes it through CryptoUtil.crypt with a fixed key, then round-trips
	 * the result through UTF-8 bytes.
	 */
	static String applyCipher(String string) {
		byte[] data = null;
		if (null != string) {
			String keyString = CryptoUtil.crypt(string,
					"YOUR_16_CHAR_KEY");
			try {
				data = keyString.getBytes("UTF-8");
			} catch (UnsupportedEncodingException e1) {
				e1.printStackTrace();
			}
		}
		String returnVal = null;
		try {
			returnVal = new String(data, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return returnVal;
	}
}
