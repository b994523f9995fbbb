package com.evrotia.goscreenlock.theme.boxes.getjar.weather.search;

import com.evrotia.goscreenlock.theme.boxes.getjar.weather.model.TreeNode;

/** The outcome of one CitySearchTask, reported from its worker thread. */
public interface CitySearchListener {

    /** The cities found, with those of earlier pages when a next page was asked for. */
    void onResult(TreeNode result);

    /**
     * The server answered, but listed no cities.
     */
    void onNoResult();

    /**
     * No network; nothing was asked.
     */
    void onNetworkError();

    /**
     * The request failed or the answer could not be read.
     */
    void onServerError();
}
