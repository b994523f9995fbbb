/*
 * Parcelable holder for a single SSID string; writeToParcel writes it, and the Parcel constructor
 * used by WifiInfoCreator reads it back.
 */
package com.evrotia.goscreenlock.theme.boxes.getjar.weather.location.celllocation;

import android.os.Parcel;
import android.os.Parcelable;

public class WifiInfo implements Parcelable {
    String ssid;
    
    public static final Parcelable.Creator CREATOR = new WifiInfoCreator();

    public WifiInfo() {

    }

    public int describeContents() {
        return 0;
    }

    WifiInfo (Parcel other) {
        this.ssid = other.readString();
    }

    public void writeToParcel(Parcel out, int arg) {
        out.writeString(this.ssid);
    }
}
