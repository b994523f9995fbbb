/*
 * Lets the user pick a city for the weather screen in one of three ways: locating the current city
 * through LocationProvider, typing a name that CitySearchTask looks up, or opening the
 * popular-city or browse-city screens. Any chosen DayForecast goes to WeatherDatabase.saveCityInfo
 * and the activity finishes. The resultsShown flag switches the list between its two fixed entries
 * and the search results held in cityGroup. The destroyed flag keeps late callbacks from showing
 * dialogs after teardown. A locale-change receiver is registered in onPause and removed again in
 * onResume.
 */
package com.evrotia.goscreenlock.theme.boxes.getjar.weather.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.evrotia.goscreenlock.theme.boxes.getjar.R;
import com.evrotia.goscreenlock.theme.boxes.getjar.util.PackageUtils;
import com.evrotia.goscreenlock.theme.boxes.getjar.weather.model.DayForecast;
import com.evrotia.goscreenlock.theme.boxes.getjar.weather.model.TreeNode;
import com.evrotia.goscreenlock.theme.boxes.getjar.weather.location.LocationProvider;
import com.evrotia.goscreenlock.theme.boxes.getjar.weather.settings.WeatherPrefs;
import com.evrotia.goscreenlock.theme.boxes.getjar.weather.search.CitySearchListener;
import com.evrotia.goscreenlock.theme.boxes.getjar.weather.search.CitySearchTask;

import java.util.ArrayList;

public class AddCityActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener,
		TextView.OnEditorActionListener {

	private ImageView searchButton;
	private EditText searchInput;
	
	private TextView emptyLabel;
	private ImageView lineDivider;
	private TextView searchTipLabel;
	private TextView searchTip1;
	private TextView searchTip2;
	private TextView searchTip3;
	private TextView searchTips;
	/**
	 * Counts IME_NULL enter events in the search box; its parity decides whether an enter starts a
	 * search.
	 */
	private int searchEnterCount = 0;
	private BroadcastReceiver localeReceiver;
	private AddCityQueryHandler cityQuery;

	View adView;
	
	View curCityView;
	ImageView curCityArrow;
	ListView cityList;
	/**
	 * Holds the two fixed labels while no results are shown; onItemClick also uses its size to
	 * find the next-page row among search results.
	 */
	ArrayList topEntries;
	/**
	 * Stays null until a result group is assigned, and while it is null onItemClick ignores taps
	 * on the results list.
	 */
	TreeNode cityGroup;
	
	CitySearchAdapter listAdapter;
	private PopupWindow popup;
	ProgressDialog progressDialog;
	LayoutInflater inflater;
	/**
	 * False shows the two fixed entries (popular, browse); true shows search results; Back resets
	 * it to false.
	 */
	boolean resultsShown;
	/**
	 * Set in onDestroy so that dialog helpers and search paths stop touching windows that no
	 * longer exist.
	 */
	boolean destroyed = false;
	LocationProvider locationHelper;
	
	boolean locating;
	CitySearchTask searchTask = null;
	private CitySearchListener searchListener = new AddCitySearchCallback(this);
	boolean searchRunning = false;
	
	CityGpsHandler uiHandler;
	AddCityHandler resultHandler = new AddCityHandler(this);
	ProgressBar curCityProgress;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		inflater = getLayoutInflater();
		
		setContentView(R.layout.weather_act_add_city_layout);
		
		curCityView = findViewById(R.id.add_city_title_curcity);
		curCityView.setOnClickListener(this);
		curCityArrow = (ImageView) curCityView.findViewById(R.id.add_city_target);
		curCityProgress = (ProgressBar) curCityView.findViewById(R.id.add_city_curcity_progress);
		
		searchInput = (EditText) findViewById(R.id.add_city_search_input);
		searchInput.setOnEditorActionListener(this);
		
		searchButton = (ImageView) findViewById(R.id.add_city_search_submit);
		searchButton.setOnClickListener(this);
		
		emptyLabel = (TextView) findViewById(R.id.add_city_empty_label);
		lineDivider = (ImageView) findViewById(R.id.add_city_line_devide);
		searchTipLabel = (TextView) findViewById(R.id.add_city_search_tip_label);
		searchTip1 = (TextView) findViewById(R.id.add_city_search_tip_1);
		searchTip2 = (TextView) findViewById(R.id.add_city_search_tip_2);
		searchTip3 = (TextView) findViewById(R.id.add_city_search_tip_3);
		searchTips = (TextView) findViewById(R.id.add_city_search_tips);
		searchTips.setOnClickListener(this);
		
		cityGroup = null;
	    // The list starts on two entries; onItemClick maps position 0 to the popular screen and
	    // position 1 to the browse screen.
	    topEntries = new ArrayList();
	    String[] labels = new String[]{ getString(R.string.pop_location), getString(R.string.browse_by_loction) };
	    for (int n=0; n<labels.length; n++){
	    	topEntries.add(labels[n]);
	    }
		cityList = (ListView) findViewById(R.id.add_city_list);
		listAdapter = new CitySearchAdapter(this);
		cityList.setAdapter(listAdapter);
		cityList.setOnItemClickListener(this);
		resultsShown = false;
		
		locationHelper = new LocationProvider(this, WeatherPrefs.getInstance(this));
		locating = false;
		uiHandler = new CityGpsHandler(this);
		
		cityQuery = new AddCityQueryHandler( this, getContentResolver());
		
		adView = findViewById(R.id.weather_guanggao);
		adView.setOnClickListener(new AdClickListener(this));
		
	}
	/**
	 * Saves the chosen city and closes the screen, so a chosen city always ends the activity.
	 */
	void returnCity(DayForecast city) {
		WeatherDatabase.saveCityInfo(this, city);
		finish();
	}

	// Falls back to the next location method after a failed attempt
	void tryNextLocation(int source, int locType, int errorCode) {
		// Each failed attempt moves to the next locType with a longer timeout: 1 leads to 2 with
		// 15, 2 leads to 3 with 50, and a failure at 3 sends message 5 to uiHandler. For example,
		// source 0, locType 1 and errorCode 3 call locateCity(1, 2, 15), while errorCode 6 keeps
		// source 0.
		switch (locType) {
			case 1:
				if (errorCode != 6 && errorCode != 7) {
					locateCity(locType, 2, 15);
					break;
				}
				locateCity(source, 2, 15);
				break;
			case 2:
				// Error codes 1 and 2 keep the old source; any other code passes 2 as the new
				// source.
				if (errorCode != 2 && errorCode != 1) {
					locateCity(locType, 3, 50);
					break;
				}
				locateCity(source, 3, 50);
				break;
			case 3:
				uiHandler.sendEmptyMessage(5);
				break;
			default:
				break;
		}
	}

	void showErrorDialog(String message) {
		// A dialog needs a live window, so nothing is shown once the activity is destroyed.
		if (!destroyed) {
			new DialogBuilder(this).setMessage(message).setPositiveButton(R.string.button_ok, null).show();
		}
	}

	/** Back from a search: the list now shows the search results. */
	void showSearch() {
		resultsShown = true;
		listAdapter.notifyDataSetChanged();
	}

	void cleanupProgressDialog() {
		// Checks destroyed, so onDestroy must call it before it sets that flag.
		if (progressDialog != null && !destroyed) {
			progressDialog.dismiss();
		}
	}

	/**
	 * Undoes the locating state set by onClick, so the current-city row can be tapped again.
	 */
	void resetCurCityView() {
		curCityProgress.setVisibility(View.GONE);
		curCityArrow.setVisibility(View.VISIBLE);
		curCityView.setClickable(true);
	}

	@Override
	public void onClick(View v) {
		if ( v.equals(curCityView)){
			// The arrow is hidden while a lookup runs, so a second tap cannot start another chain;
			// the first try is source 0, locType 1, 15.
			if (curCityArrow.getVisibility() == View.VISIBLE){
				curCityView.setClickable(false);
				curCityArrow.setVisibility(View.GONE);
				curCityProgress.setVisibility(View.VISIBLE);
				locating = true;
				locateCity(0, 1, 15);
			}
			
		}else if (v.equals(searchButton)){
			String searchKey = searchInput.getText().toString();
			// getText().toString() does not return null, so only an empty box reaches the toast in
			// practice.
			if (searchKey == null || searchKey.length() == 0){
				Toast.makeText(this,R.string.addcity_search_input_default, Toast.LENGTH_SHORT).show();
			}else{
				
				startSearch(searchKey);
				hideKeyboard();
			    		
			    progressDialog = createProgressDialog(this,getResources().getString(R.string.addcity_search_dialog_title),getResources().getString(R.string.addcity_serach_dialog_content));
			    // Dismissing this dialog is reported to AddCityDialogDismissListener, as on the Enter
			    // path.
			    progressDialog.setOnDismissListener(new AddCityDialogDismissListener(this));
			    if (!destroyed) {
			    	progressDialog.show();
			    }
			    
				// Clearing topEntries while old results are showing changes the next-page row
				// index until the new results arrive.
				if (resultsShown) {
					topEntries.clear();
					listAdapter.notifyDataSetChanged();
				}
				
				setSearchTipsVisible(false);
			}
			
		}else if (v.equals(searchTips)){
			// A fresh tip view is inflated for each tap and shown in a plain OK-only alert.
			View v1 = inflater.inflate(R.layout.weather_add_city_tip_layout, null);
			AlertDialog dialog = new AlertDialog.Builder(this).setIcon(R.drawable.icon)
	        .setTitle(R.string.search_tip_title).setView(v1)
	        .setPositiveButton(R.string.button_ok, null).create();   
	        dialog.show();  
		}
		
	}
	
	@Override
	public void onItemClick(AdapterView parent, View v, int position, long id) {
		// Both sub-screens start with request code 0; onActivityResult finishes this screen when
		// one returns data.
		if (!resultsShown) {
			if (position == 0){
				Intent intent = new Intent();
				intent.setClass(this, PopularcityActivity.class);
				startActivityForResult(intent,0);
			}else if (position == 1){
				Intent intent = new Intent();
				intent.setClass(this, BrowseCityActivity.class);
				startActivityForResult(intent,0);
			}
		}else{
			if (cityGroup != null){	
				// When the group has a parent, row 0 becomes an up entry that sends the parent to
				// resultHandler as message 2, and later rows shift down by one.
				if (cityGroup != null && cityGroup.getParent() != null) {
				  if (position == 0) {
				    Message msg = new Message();
				    msg.what = 2;
				    msg.obj = cityGroup.getParent();
				    resultHandler.sendMessage(msg);
				    return;
				  }
				  position--;
				}
				// With a parent and two top entries, tapping row 3 gives position 2, which equals
				// the size, so the next page is fetched; other rows pick a child.
				if (position == topEntries.size()) {
				  cityGroup.nextPage();

					// The earlier task is asked to cancel before its reference is replaced by the
					// paging task.
					if ( searchTask != null ){
						searchTask.cancelSearch();
					}
					
				  searchTask = new CitySearchTask( this, searchListener, cityGroup );
				  searchTask.execute();
				  // The existing dialog is reused with its title and message reset, rather than
				  // building a new one with a dismiss listener.
				  if (progressDialog != null) {
				    progressDialog.setTitle(getResources().getString(R.string.addcity_search_dialog_title));
				    progressDialog.setMessage(getResources().getString(R.string.addcity_serach_dialog_content));
				    progressDialog.show();
				  }
				} else {
				  // This cast assumes every row other than the header and next-page rows maps to a
				  // DayForecast in cityGroup.getChildren().
				  DayForecast item = cityGroup.getChildren().get(position);
				  returnCity(item);
				}
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		 if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Tips are hidden on every Back press, even one that then leaves the screen.
			setSearchTipsVisible(false);
			// While results are shown, Back returns the list to the two fixed entries and consumes
			// the event; otherwise the default handling runs.
			if (resultsShown) {
				cityGroup = null;
				topEntries = new ArrayList();
			    String[] labels = new String[]{ getString(R.string.pop_location), getString(R.string.browse_by_loction) };
			    for (int n=0; n<labels.length; n++){
			    	topEntries.add(labels[n]);
			    }
				resultsShown = false;
				listAdapter.notifyDataSetChanged();
				result = true;
			}
		 }
		 
		 if (!result){
			 return super.onKeyDown(keyCode, event);
		 }
		 return true;
	}
	
	void hideKeyboard()
    {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the search box's window token, so it only works once that view is attached.
        imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
    }
	
	void setSearchTipsVisible(boolean visible){
		if (visible){
			emptyLabel.setVisibility(View.VISIBLE);
			lineDivider.setVisibility(View.VISIBLE);
			searchTipLabel.setVisibility(View.VISIBLE);
			searchTip1.setVisibility(View.VISIBLE);
			searchTip2.setVisibility(View.VISIBLE);
			searchTip3.setVisibility(View.VISIBLE);
		}else{
			// INVISIBLE keeps the space these views take up, so the layout does not jump;
			// searchTips itself is not toggled.
			emptyLabel.setVisibility(View.INVISIBLE);
			lineDivider.setVisibility(View.INVISIBLE);
			searchTipLabel.setVisibility(View.INVISIBLE);
			searchTip1.setVisibility(View.INVISIBLE);
			searchTip2.setVisibility(View.INVISIBLE);
			searchTip3.setVisibility(View.INVISIBLE);
		}
	}
	
	private void startSearch( String cityKey ){
	
	    // Only the newest task is kept in searchTask, and the one it replaces is asked to cancel
	    // first.
	    if (searchTask != null) {
	      searchTask.cancelSearch();
	    }

	    searchTask = new CitySearchTask( this, searchListener, cityKey, WeatherPrefs.getInstance( this ) );
	    searchTask.execute();

	}
	
	@Override
	protected void onDestroy() {
		// Has to come before destroyed is set, or cleanupProgressDialog would skip the dismiss.
		cleanupProgressDialog();
		// Set before the teardown, so callbacks arriving during it skip their dialogs.
		destroyed = true;
		if (popup != null) {
			popup.dismiss();
			popup = null;
		}
		if (locationHelper != null) {
			locationHelper.stop();
		}
		if (searchTask != null) {
			searchTask.cancelSearch();
		}
		if (null != localeReceiver) {
			unregisterReceiver(localeReceiver);
			localeReceiver = null;
		}
		
		super.onDestroy();
	}
	
	private static ProgressDialog createProgressDialog(
            Context context,
            String title,
            String message)
    {
        ProgressDialog dialog = new ProgressDialog( context );
        dialog.setTitle( title );
        dialog.setMessage( message );
        // Callers attach their own dismiss listener afterwards; the dialog is not shown here.
        dialog.setOnDismissListener( null );

        return dialog;
    }

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Any non-null result from either sub-screen ends this screen as well.
		if ( data != null ){
			finish();
		}
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		boolean result = false;
		
		if ((actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_DONE)
				&& v.equals(searchInput))
		{
			// IME_ACTION_DONE leaves the counter as it is, so it searches only while the count is
			// odd.
			if ( actionId == EditorInfo.IME_NULL ){
				searchEnterCount++;
				// Integer.MAX_VALUE is odd, so resetting to 0 turns that event into an even,
				// non-searching one and avoids overflow.
				if ( searchEnterCount == Integer.MAX_VALUE ){
					searchEnterCount = 0;
				}
			}
			
			// only every other counted enter event starts a search
			if ( searchEnterCount%2 !=0 ){
				String searchKey = searchInput.getText().toString();
				if (searchKey == null || searchKey.length() == 0){
					Toast.makeText(this,R.string.addcity_search_input_default, Toast.LENGTH_SHORT).show();
				}else{
					// Unlike the button path, the dialog is shown here before startSearch runs.
					progressDialog = createProgressDialog(this,getResources().getString(R.string.addcity_search_dialog_title),getResources().getString(R.string.addcity_serach_dialog_content));
					progressDialog.setOnDismissListener(new AddCityDialogDismissListener(this));
				    if (!destroyed) {
				    	progressDialog.show();
				    }
					setSearchTipsVisible(false);
					hideKeyboard();
					startSearch( searchKey );
				}
			}
			// Every handled enter or done action on the search box is consumed, even one that does
			// not start a search.
			result = true;
		}else{
			result = false;
		}
		return result;
	}
	
	private void locateCity(int source, int locType, int timeout) {
    // The callback gets source and locType so that a failure can be passed on to tryNextLocation
    // with the same values.
    locationHelper.locate(
        source, locType, timeout,
        new AddCityLocationCallback(this, source, locType));
  }
	@Override
	protected void onResume() {
		super.onResume();
		
		// Drops the receiver registered in onPause, so it is only registered while the screen is
		// paused.
		if (localeReceiver != null) {
			unregisterReceiver(localeReceiver);
		}
		// Hides the banner view when the package named in the literal is installed.
		if ( adView != null && PackageUtils.isInstalled(this, "com.gau.go.launcherex.gowidget.weatherwidget") ){
			adView.setVisibility(View.GONE);
		}
	}
	@Override
	protected void onPause() {
		super.onPause();
		IntentFilter localeFilter = new IntentFilter(Intent.ACTION_LOCALE_CHANGED);
		// A new CityFinishReceiver is made on each pause and listens for locale changes until the
		// next resume.
		localeReceiver = new CityFinishReceiver(this);
		registerReceiver(localeReceiver, localeFilter);
	}

}
