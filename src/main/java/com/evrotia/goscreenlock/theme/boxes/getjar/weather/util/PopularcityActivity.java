/*
 * Lists the popular cities, and on a tap shows a progress dialog and starts an asynchronous insert
 * of that city into the provider. onCreate fills cityList, builds the list view around it and
 * registers for locale changes; onDestroy removes that registration, so the two must stay paired.
 */
package com.evrotia.goscreenlock.theme.boxes.getjar.weather.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.evrotia.goscreenlock.theme.boxes.getjar.weather.model.DayForecast;
import com.evrotia.goscreenlock.theme.boxes.getjar.weather.search.CitySearcher;

import java.util.ArrayList;
import java.util.List;

/** The popular cities of the world picker; a tap saves the city and returns a result. */
public class PopularcityActivity extends Activity implements AdapterView.OnItemClickListener {

    /**
     * Raw list of DayForecast entries; a list position is used directly as an index into it, so
     * the adapter must show the entries in this same order.
     */
    List cityList = new ArrayList();
    LayoutInflater inflater;
    boolean dismissOnExists;
    private ProgressDialog progressDialog;
    private CityInsertHandler insertHandler;
    private LanguageChangeReceiver languageReceiver;

    /**
     * progressDialog stays null until the first tap, so a call before any tap does nothing.
     */
    static void dismissProgress(PopularcityActivity activity) {
        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflater = getLayoutInflater();
        CitySearcher.loadSubCities(this, "popular", cityList);
        ListView list = new ListView(this);
        list.setAdapter(new PopularCityListAdapter(this));
        list.setOnItemClickListener(this);
        setContentView(list);
        insertHandler = new CityInsertHandler(this, getContentResolver());
        languageReceiver = new LanguageChangeReceiver(this);
        registerReceiver(languageReceiver, new IntentFilter(Intent.ACTION_LOCALE_CHANGED));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        DayForecast city = (DayForecast) cityList.get(position);
        // The dialog is kept in the field so that dismissProgress can close it later.
        progressDialog = ProgressDialog.show(this, null, city.getHumidity());
        insertHandler.startInsert(1, city, MyProvider.myProviderUri, WeatherDatabase.cityValues(city));
    }

    @Override
    protected void onDestroy() {
        // Unregistering a receiver that is not registered throws, so this relies on onCreate
        // having registered it.
        unregisterReceiver(languageReceiver);
        super.onDestroy();
    }
}
