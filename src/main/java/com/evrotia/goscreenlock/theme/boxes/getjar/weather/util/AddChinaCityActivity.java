/*
 * Lets the user pick a city, saves it with WeatherDatabase.saveCityInfo and finishes. Popular
 * cities from a string array fill a grid; tapping one loads its sub-cities into the same grid, and
 * tapping a sub-city saves it. Typed text filters cities locally into a list. Tapping the list
 * header starts an online CitySearchTask whose results are browsed as a TreeNode with an up row
 * and a More row. The current-city title starts a stepped location through LocationProvider, and
 * retryLocate moves on to the next step. Handler, callback and listener classes built with this
 * activity reach its state through the static helpers and package-level fields.
 */
package com.evrotia.goscreenlock.theme.boxes.getjar.weather.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrotia.goscreenlock.theme.boxes.getjar.R;
import com.evrotia.goscreenlock.theme.boxes.getjar.util.PackageUtils;
import com.evrotia.goscreenlock.theme.boxes.getjar.weather.model.DayForecast;
import com.evrotia.goscreenlock.theme.boxes.getjar.weather.model.TreeNode;
import com.evrotia.goscreenlock.theme.boxes.getjar.weather.settings.WeatherPrefs;
import com.evrotia.goscreenlock.theme.boxes.getjar.weather.search.CitySearchListener;
import com.evrotia.goscreenlock.theme.boxes.getjar.weather.search.CitySearchTask;
import com.evrotia.goscreenlock.theme.boxes.getjar.weather.search.CitySearcher;
import com.evrotia.goscreenlock.theme.boxes.getjar.weather.location.LocationProvider;

import java.util.ArrayList;
import java.util.List;

public class AddChinaCityActivity extends Activity implements TextWatcher, View.OnClickListener, View.OnKeyListener, AdapterView.OnItemClickListener {

	private ImageButton searchDummy;

	/**
	 * True from the tap on the current-city title until clearLocating resets it.
	 */
	boolean locating;
	/**
	 * Filled in place by CitySearcher.filterCities, and this same instance is handed to
	 * showSearchResults.
	 */
	private List filteredCities;
	/**
	 * Sub-cities of the tapped popular city; comparing currentList with this list tells
	 * onItemClick that a tap is on the second level.
	 */
	private List selectedCities;
	private List popularCities;
	private GridView popularGrid;
	private CityGridAdapter popularAdapter;
	private ChinaCityListAdapter cityListAdapter;

	private EditText searchInput;
	ListView resultListView;
	private RelativeLayout searchResultPanel;
	ImageView curCityTarget;
	ProgressBar curCityProgress;

	LayoutInflater inflater;

	/**
	 * The list that grid positions index into, set by showPopularCities.
	 */
	List currentList;
	List searchResults;

	CitySearchTask searchTask = null;
	private BroadcastReceiver localeReceiver;
	private RelativeLayout popularPanel;
	private TextView popularLabel;

	LocationProvider locationProvider;

	private CitySearchListener searchCallback = new CitySearchCallback(this);
	ChinaCitySearchHandler handler;
	ChinaCityGpsHandler uiHandler;
	boolean searchPending = false;
	/**
	 * True while online results fill the list and false after showSearchResults; it decides how
	 * list taps and the back key behave.
	 */
	boolean searchMode = false;
	ArrayList resultList;
	/**
	 * Current node of the online results tree; its children are listed after an optional up row,
	 * with a More row at the end.
	 */
	TreeNode searchSource;
	private LinearLayout searchHeader;
	private TextView keywordView;
	ChinaCitySearchAdapter searchAdapter;
	boolean destroyed;
	private ChinaCityQueryHandler queryHandler;
	private TextView searchTipLabel;
	private TextView searchTip1;
	private TextView searchTip2;
	private TextView searchTip3;
	ProgressDialog progressDialog;
	View curCityTitle;
	View chinaAdView;

	// Moves on to the next location step after a failed one, or reports failure after the last step
	static void retryLocate (AddChinaCityActivity activity, int precision, int primitive_flags, int error) {
		// For example, onClick starts locate(0, 1, 15); a step-1 failure with error 3 retries as
		// locate(1, 2, 15), while error 7 retries as locate(0, 2, 15), keeping the original
		// precision.
		switch (primitive_flags) {
			case 1:
				if (error != 6 && error != 7) {
					activity.locate(primitive_flags, 2, 15);
					break;
				}
				activity.locate(precision, 2, 15);
				break;
			case 2:
				if (error != 2 && error != 1) {
					activity.locate(primitive_flags, 3, 50);
					break;
				}
				activity.locate(precision, 3, 50);
				break;
			case 3:
				// After the third step there is no further step, so message 5 goes to the GPS
				// handler.
				activity.uiHandler.sendEmptyMessage(5);
				break;
			default:
				break;
		}
	}

	void cleanupProgressDialog () {
		// After onDestroy the dismiss is skipped.
		if (progressDialog != null && !destroyed) {
			progressDialog.dismiss();
		}
	}
	static void selectCity (AddChinaCityActivity activity, WeatherEntry entry) {
		activity.saveAndFinish(entry);
	}

	static void showMessageDialog (AddChinaCityActivity activity, String message) {
		// No dialog is built once the activity is destroyed.
		if (!activity.destroyed) {
			new DialogBuilder(activity).setMessage(message).setPositiveButton(R.string.button_ok, null).show();
		}
	}

	static void showTips (AddChinaCityActivity activity, boolean visible) {
		activity.setTipsVisible(visible);
	}

	/**
	 * These setters return the value they just assigned, so callers can use them inside an
	 * expression.
	 */
	static CitySearchTask clearSearchTask (AddChinaCityActivity activity) {
		activity.searchTask = null;
		return null;
	}

	static boolean clearSearchPending (AddChinaCityActivity activity) {
		activity.searchPending = false;
		return false;
	}

	static boolean enterSearchMode (AddChinaCityActivity activity) {
		activity.searchMode = true;
		return true;
	}

	/**
	 * Undoes the onClick change: the progress bar is hidden and the target icon and the title's
	 * clickability are restored.
	 */
	static void showLocateButton (AddChinaCityActivity activity) {
		activity.curCityProgress.setVisibility(View.GONE);
		activity.curCityTarget.setVisibility(View.VISIBLE);
		activity.curCityTitle.setClickable(true);
	}

	static boolean clearLocating (AddChinaCityActivity activity) {
		activity.locating = false;
		return false;
	}

	@Override
	public void onCreate (Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.weather_act_add_china_city_layout);

		inflater = getLayoutInflater();

		curCityTitle = findViewById(R.id.add_china_city_title_curcity);
		curCityTitle.setOnClickListener(this);

		curCityTarget = (ImageView) curCityTitle.findViewById(R.id.add_china_city_target);
		curCityProgress = (ProgressBar) curCityTitle.findViewById(R.id.add_china_city_curcity_progress);

        searchResultPanel = (RelativeLayout) findViewById(R.id.search_city_label);
        popularPanel = (RelativeLayout) findViewById(R.id.search_city_label);

		searchInput = (EditText) findViewById(R.id.add_china_city_search_input);

		searchInput.addTextChangedListener(this);
		searchInput.setOnKeyListener(this);

		searchSubmit = (ImageView) findViewById(R.id.add_china_city_search_submit);
		searchSubmit.setOnClickListener(this);

		searchDummy = (ImageButton) findViewById(R.id.add_china_city_search_dummy);
		
		resultListView = (ListView) findViewById(R.id.add_china_city_list);
		cityListAdapter = new ChinaCityListAdapter(this);
		resultListView.setOnItemClickListener(this);

		// The dummy button takes the initial focus away from the search field.
		searchDummy.requestFocus();

		popularGrid = (GridView) findViewById(R.id.add_china_city_grid);

		popularAdapter = new CityGridAdapter(this);

		popularGrid.setAdapter(popularAdapter);

		popularGrid.setOnItemClickListener(this);

		popularLabel = (TextView) findViewById(R.id.china_popular_city_label);

		popularLabel.setText(getResources().getString(R.string.addcity_popular_city_label));

		popularCities = new ArrayList();

		filteredCities = new ArrayList();

		selectedCities = new ArrayList();

		popularCities.clear();
		// loadHotCities fills the list only when it is empty, so the clear just before makes it
		// reload.
		loadHotCities();

		showPopularCities(popularCities);

		handler = new ChinaCitySearchHandler(this);
		locating = false;
		// The location provider is built with the language stored in the prefs.
		locationProvider = new LocationProvider(this, WeatherPrefs.getLanguage(this));
		uiHandler = new ChinaCityGpsHandler(this);
		queryHandler = new ChinaCityQueryHandler(this, getContentResolver());

		resultList = new ArrayList();
		searchAdapter = new ChinaCitySearchAdapter(this);

		searchHeader = (LinearLayout) inflater.inflate(R.layout.weather_add_china_city_list_header, null);
		searchHeader.setOnClickListener(this);
		keywordView = (TextView) searchHeader.findViewById(R.id.add_china_city_keyword);
		// The header takes list position 0, so every position in onItemClick is offset by one.
		resultListView.addHeaderView(searchHeader);
		resultListView.setAdapter(cityListAdapter);
		searchTipLabel = (TextView) findViewById(R.id.add_china_city_search_tip_label);
		searchTip1 = (TextView) findViewById(R.id.add_china_city_search_tip_1);
		searchTip2 = (TextView) findViewById(R.id.add_china_city_search_tip_2);
		searchTip3 = (TextView) findViewById(R.id.add_china_city_search_tip_3);
		chinaAdView = findViewById(R.id.weather_guanggao_china);
		chinaAdView.setOnClickListener(new AdClickListener(this));
	}

	private void showSearchResults (List results) {

		this.searchResults = results;

		if (popularLabel != null) {

			popularLabel.setText(getResources().getString(R.string.addcity_search_result_label));
		}

		// Swaps the search adapter back out and leaves search mode; currentList is left unchanged.
		resultListView.setAdapter(cityListAdapter);
		searchMode = false;
	}

	private void showPopularCities (List list) {

		this.currentList = list;

		if (popularLabel != null) {

			popularLabel.setText(getResources().getString(R.string.addcity_popular_city_label));
		}

		popularGrid.setAdapter(popularAdapter);
	}

	private void loadHotCities () {

		// This guard stops repeated calls from adding the same entries twice.
		if (popularCities.size() == 0) {
			String[] array = this.getResources()
					.getStringArray(R.array.hot_location);

			for (int i = 0; i < array.length; ++i) {
				// Each hot_location name becomes a DayForecast with only its second argument set
				// and all other arguments null.
				DayForecast city = new DayForecast (null, array[i],
					null,
					null,
					null,
					null);
				popularCities.add (city);
			}
		}
	}

	private void hideKeyboard () {

		InputMethodManager inputManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);

		inputManager.hideSoftInputFromWindow(this.searchInput.getWindowToken(), 0);

		// Focus returns to the dummy button so the search field does not reopen the keyboard.
		searchDummy.requestFocus();
	}

	private void saveAndFinish (WeatherEntry entry) {
		// Only entry.weather is saved here; the index field is not read.
		WeatherDatabase.saveCityInfo(this, entry.weather);

		// finish this Activity
		this.finish();
	}

	public void onClick (View v) {

		if (v.equals(curCityTitle)) {

			// The locate starts only while the target icon shows, and the title is made
			// unclickable so repeated taps cannot start a second run.
			if (curCityTarget.getVisibility() == View.VISIBLE) {

				curCityTitle.setClickable(false);

				curCityTarget.setVisibility(View.GONE);

				curCityProgress.setVisibility(View.VISIBLE);

				locating = true;

				// Starts step 1 with precision 0 and a timeout of 15; retryLocate handles steps 2
				// and 3.
				locate(0, 1, 15);
			}
		} else if (v.equals(searchSubmit)) {

			// Clearing the text also fires onTextChanged with an empty string, which hides the
			// list.
			searchInput.setText("");

			hideKeyboard();

			popularGrid.setVisibility(View.VISIBLE);

			resultListView.setVisibility(View.GONE);

			searchResultPanel.setVisibility(View.GONE);

			popularPanel.setVisibility(View.VISIBLE);

			showPopularCities(this.popularCities);

		} else if (v.equals(searchHeader)) {
			// Tapping the header starts an online search for the typed keyword; any running task
			// is cancelled first, so only one search is active.
			String keyword = searchInput.getText().toString();
			if (searchTask != null) {
				searchTask.cancelSearch();
			}
			this.searchTask = new CitySearchTask(this, searchCallback, keyword, WeatherPrefs.getLanguage(this));
			searchTask.execute();
			hideKeyboard();
			String searchTitle = getResources().getString(R.string.addcity_search_dialog_title);
			String msg = getResources().getString(R.string.addcity_serach_dialog_content);
			progressDialog = new ProgressDialog(this);
			progressDialog.setTitle(searchTitle);
			progressDialog.setMessage(msg);
			progressDialog.setOnDismissListener(null);
			progressDialog.setOnDismissListener(new CityDialogDismissListener (this));
			progressDialog.show();
			// Already in search mode, the shown results are cleared in place; otherwise the list
			// switches to the search adapter.
			if (this.searchMode) {
				resultList.clear();
				searchAdapter.notifyDataSetChanged();
			} else {
				resultListView.setAdapter(searchAdapter);
			}
			setTipsVisible(false);
		}
	}

	public void afterTextChanged (Editable s) {

	}

	public void beforeTextChanged (CharSequence s, int start, int count, int after) {

	}

	public void onTextChanged (CharSequence s, int start, int before, int count) {

		// showSearchResults below sets the search-result label, so the popular label is set again
		// after it.
		if (s.toString().length() == 0) {

			filteredCities.clear();

			resultListView.setVisibility(View.GONE);

			popularGrid.setVisibility(View.VISIBLE);

			searchResultPanel.setVisibility(View.GONE);

			popularPanel.setVisibility(View.VISIBLE);

			showSearchResults(filteredCities);

			if (popularLabel != null) {

				popularLabel.setText(getResources().getString(R.string.addcity_popular_city_label));
			}
		} else {

			searchResultPanel.setVisibility(View.VISIBLE);

			popularPanel.setVisibility(View.GONE);

			if (this.popularGrid.getVisibility() == View.VISIBLE) {

				this.popularGrid.setVisibility(View.GONE);
			}

			if (this.resultListView.getVisibility() == View.GONE) {

				this.resultListView.setVisibility(View.VISIBLE);
			}

			// filteredCities is refilled in place for the current text.
			CitySearcher.filterCities(this, s.toString(), filteredCities);

			showSearchResults(filteredCities);
			setTipsVisible(false);
			// The keyword is echoed into the header row the user taps to search online.
			keywordView.setText(s);
		}
	}

	public boolean onKey (View v, int keyCode, KeyEvent event) {

		if (v == this.searchInput) {

			// Enter only hides the keyboard and returns true, so the key goes no further.
			if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
				InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
				return true;
			}
		}
		return false;
	}

	public boolean onKeyDown (int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {

			// Back with the list shown: outside search mode it returns to the popular grid and
			// clears the input; in search mode it leaves the online results by filtering locally
			// again; both cases consume the key.
			if (resultListView.getVisibility() == View.VISIBLE) {
				setTipsVisible(false);
				if (!searchMode) {

					filteredCities.clear();

					resultListView.setVisibility(View.GONE);

					popularGrid.setVisibility(View.VISIBLE);

					searchResultPanel.setVisibility(View.GONE);

					popularPanel.setVisibility(View.VISIBLE);

					showPopularCities(this.popularCities);

					searchInput.setText("");

					return true;
				}

				CitySearcher.filterCities(this, this.searchInput.getText().toString(), filteredCities);

				showSearchResults(filteredCities);

				return true;
			} else {

				if (popularGrid.getVisibility() == View.VISIBLE) {

					// Back on the sub-city grid returns to the popular grid instead of closing the
					// activity.
					if (currentList.equals(selectedCities)) {

						showPopularCities(this.popularCities);

						return true;
					}
				}
			}
		}

		// Any other case falls through to the default back behaviour.
		return super.onKeyDown(keyCode, event);
	}

	public void onItemClick (AdapterView parent, View view, int position, long id) {

		if (parent instanceof GridView) {

			if (currentList != null && position >= 0 && position < currentList.size()) {

				DayForecast city = (DayForecast) currentList.get(position);

				// A tap in the popular list drills down; a tap in the sub-city list saves with
				// index 1.
				if (currentList.equals(popularCities)) {
					CitySearcher.loadSubCities(this, city.getHigh(), selectedCities);

					showPopularCities(this.selectedCities);
				} else if (currentList.equals(this.selectedCities)) {

					// save the selected city
					WeatherEntry entry = new WeatherEntry();
					entry.weather = city;
					entry.index = 1;
					saveAndFinish(entry);
				}
			}
		} else if (parent instanceof ListView) {

			// user select an item from search result;
			if (!searchMode) { // set return city
				if (searchResults != null) {
					// Position 0 is the header, so valid taps are 1 to size; for example, position
					// 3 picks searchResults.get(2).
					if (position > 0 && position <= searchResults.size()) {
						InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(searchInput.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
						DayForecast city = (DayForecast) searchResults.get(position - 1);
						WeatherEntry entry = new WeatherEntry();
						entry.weather = city;
						entry.index = 1;
						saveAndFinish(entry);
					}
				}
			} else { // city search result tree

				// Example with a parent node and 5 results: position 1 is the up row, positions 2
				// to 6 map to children 0 to 4, and position 7 gives normalizedPosition 5, which
				// equals the size, so it is More.
				if (searchSource == null) {
					return;
				}
				int normalizedPosition = position;
				// check if user clicks header
				if (position == 0) {
					return;
				} else {
					normalizedPosition--;
				}
				if (searchSource.getParent() != null) {
					// if user clicks up
					if (normalizedPosition == 0) {
						Message msg = new Message();
						msg.what = 2;
						msg.obj = searchSource.getParent();
						// Message 2 carries the parent node to the search handler.
						handler.sendMessage(msg);
						return;
					} else {
						normalizedPosition--;
					}
				}

				if (normalizedPosition == resultList.size()) {
					// user clicks More
					searchSource.nextPage();
					if (searchTask != null) {
						searchTask.cancelSearch();
					}
					// The new task searches the same node after nextPage has advanced it.
					this.searchTask = new CitySearchTask(this, this.searchCallback, this.searchSource);
					searchTask.execute();
					// The progress dialog is only reused if an earlier header search created one.
					if (progressDialog != null) {
						progressDialog.setTitle(getResources().getString(R.string.addcity_search_dialog_title));
						progressDialog.setMessage(getResources().getString(R.string.addcity_serach_dialog_content));
						progressDialog.show();
					}
				} else {

					// set the select city
					WeatherEntry entry = new WeatherEntry();
					entry.weather = this.searchSource.getChildren().get(normalizedPosition);
					// Index 2 marks a pick from the result tree; the other two paths use 1.
					entry.index = 2;
					saveAndFinish(entry);
				}
			}
		}
	}

	protected void onDestroy () {
		// Runs before destroyed is set, so the dismiss still happens.
		cleanupProgressDialog();
		destroyed = true;
		if (locationProvider != null) {
			// Stops the location provider and cancels any pending search as the activity goes
			// away.
			locationProvider.stop();
		}
		if (searchTask != null) {
			searchTask.cancelSearch();
		}
		if (localeReceiver != null) {
			unregisterReceiver(localeReceiver);
		}
		super.onDestroy();
	}

	protected void onResume () {
		super.onResume();
		// The locale receiver is registered in onPause and unregistered here, so it listens only
		// while the activity is paused.
		if (localeReceiver != null) {
			unregisterReceiver(localeReceiver);
		}
		// The ad view is hidden when the named weather widget package is installed.
		if (chinaAdView != null && PackageUtils.isInstalled(this, "com.gau.go.launcherex.gowidget.weatherwidget")) {
			chinaAdView.setVisibility(View.GONE);
		}
	}

	protected void onPause () {
		super.onPause();
		IntentFilter filter = new IntentFilter(Intent.ACTION_LOCALE_CHANGED);
		localeReceiver = new ChinaCityFinishReceiver(this);
		registerReceiver(localeReceiver, filter);
	}

	//locate
	final void locate (int precision,
			int primitive_flags, int timeout) {
		// Each call passes a new CityLocationCallback holding this precision and step, which
		// retryLocate needs to pick the next step.
		locationProvider.locate(precision, primitive_flags, timeout,
					new CityLocationCallback(this, precision, primitive_flags));
	}
	private ImageView searchSubmit;
	
	private void setTipsVisible(boolean visible) {
		if (visible) {
			searchTipLabel.setVisibility(View.VISIBLE);
			searchTip1.setVisibility(View.VISIBLE);
			searchTip2.setVisibility(View.VISIBLE);
			searchTip3.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE rather than GONE keeps the tips' space in the layout.
			searchTipLabel.setVisibility(View.INVISIBLE);
			searchTip1.setVisibility(View.INVISIBLE);
			searchTip2.setVisibility(View.INVISIBLE);
			searchTip3.setVisibility(View.INVISIBLE);
		}
	}
}
