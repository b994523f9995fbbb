/*
 * Loads every city once, then filters that list by level in show; shown stays index-aligned with
 * the labels, so a tapped position maps back to a city record.
 */
package com.evrotia.goscreenlock.theme.boxes.getjar.weather.util;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.evrotia.goscreenlock.theme.boxes.getjar.weather.model.DayForecast;
import com.evrotia.goscreenlock.theme.boxes.getjar.weather.search.CitySearcher;

import java.util.ArrayList;
import java.util.List;

/**
 * Browses the cities by country (mode 1), then state (mode 2), then city (mode 4); a tap on a
 * city saves it and returns a result, Back goes up a level.
 */
public class BrowseCityActivity extends Activity implements AdapterView.OnItemClickListener {

    /**
     * Labels of the current level, one per distinct value.
     */
    List cityList = new ArrayList();
    LayoutInflater inflater;
    int mode;
    boolean addingCity;
    private final List<DayForecast> all = new ArrayList<DayForecast>();
    /**
     * The first city found for each label, standing in for it when tapped.
     */
    private final List<DayForecast> shown = new ArrayList<DayForecast>();
    /**
     * The country picked at level 1, kept so the city level can also match it when two countries
     * share a state name.
     */
    private String country;
    private CityListAdapter adapter;
    private CityQueryHandler queryHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflater = getLayoutInflater();
        // An empty prefix matches every name, so all holds every row of the city data.
        CitySearcher.filterCities(this, "", all);
        ListView list = new ListView(this);
        adapter = new CityListAdapter(this);
        list.setAdapter(adapter);
        list.setOnItemClickListener(this);
        setContentView(list);
        queryHandler = new CityQueryHandler(this, getContentResolver());
        show(1, null);
    }

    /** Lists one level: the countries, a country's states, or a state's cities. */
    private void show(int level, String key) {
        mode = level;
        cityList.clear();
        shown.clear();
        for (DayForecast city : all) {
            // The label is the country at level 1, the state at level 2, and the city name
            // otherwise.
            String label = level == 1 ? city.getLow() : level == 2 ? city.getWeather() : city.getHigh();
            boolean in = level == 1 || (level == 2 ? city.getLow().equals(key)
                    : city.getWeather().equals(key) && city.getLow().equals(country));
            // Duplicate labels are skipped, so a country with many cities appears once at level 1.
            if (in && !cityList.contains(label)) {
                cityList.add(label);
                shown.add(city);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        DayForecast city = shown.get(position);
        if (mode == 1) {
            country = city.getLow();
            show(2, country);
        } else if (mode == 2) {
            show(4, city.getWeather());
        } else if (!addingCity) {
            addingCity = true;
            queryHandler.startInsert(1, city, MyProvider.myProviderUri, WeatherDatabase.cityValues(city));
        }
    }

    void onOperationFinished() {
        addingCity = false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && mode != 1) {
            // From the city level Back returns to the states of the stored country; from level 2
            // it returns to level 1, where the key is not used.
            show(mode == 4 ? 2 : 1, country);
            return true;
        }
        // At level 1 Back is handled by the default behaviour.
        return super.onKeyDown(keyCode, event);
    }
}
