/*
 * Groups weather items under a level, a name and a description. The constructor fixes those three
 * values, and the item list is created lazily on first access.
 */
package com.evrotia.goscreenlock.theme.boxes.getjar.weather.model;

import java.util.ArrayList;

public final class WeatherCategory {

    private int level;

    private String name;

    private String desc;

    private ArrayList items;

    public WeatherCategory(int level, String name, String desc) {
        this.level = level;
        this.name = name;
        this.desc = desc;
    }

    public final int getLevel() {
        return level;
    }

    public final String getName() {
        return name;
    }

    public final String getDesc() {
        return desc;
    }

    /**
     * Creates the raw list on the first call and returns the same instance afterwards, so items
     * added by callers stay in this category.
     */
    public final ArrayList getItems() {
        if (this.items == null) {
            this.items = new ArrayList();
        }
        return this.items;
    }
}
