/*
 * Collects location metadata (city, province, country, timezone, coordinates, zip code and update
 * time) as raw strings set one field at a time. Nothing is parsed or validated.
 */
package com.evrotia.goscreenlock.theme.boxes.getjar.weather.model;

public final class PlaceInfo {
    private String updateTime;
    private String city;
    private String province;
    private String country;
    private String timezone;
    private String latitude;
    private String longitude;
    private String zipcode;

    /**
     * Each setter only stores its argument, so null is kept as is and any field never set stays
     * null.
     */
    public final void setCity(String str) {
        city = str;
    }

    public final void setProvince(String str) {
        province = str;
    }

    public final void setCountry(String tmp) {
        country = tmp;
    }

    public final void setTimezone(String str) {
        timezone = str;
    }

    public final void setLatitude(String str) {
        latitude = str;
    }

    public final void setLongitude(String str) {
        longitude = str;
    }

    public final void setZipcode(String str) {
        zipcode = str;
    }

    public final void setUpdateTime(String o) {
        updateTime = o;
    }
}
