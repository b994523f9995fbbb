package com.evrotia.goscreenlock.theme.boxes.getjar.weather.location.celllocation;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable holding one cell id; writeToParcel and the Parcel constructor must read and write
 * the same fields in the same order.
 */
public class CellIDInfo implements Parcelable {
    int cellId;
    
    /**
     * Android looks the creator up by this public static field's name.
     */
    public static final Parcelable.Creator CREATOR = new CellIDInfoCreator();

    /**
     * cellId stays 0.
     */
    public CellIDInfo() {

    }

    public int describeContents() {
        // The parcel carries no file descriptors.
        return 0;
    }

    /**
     * Reads exactly what writeToParcel writes, so adding a field means changing both.
     */
    CellIDInfo (Parcel other) {
        this.cellId = other.readInt();
    }

    public void writeToParcel(Parcel out, int arg) {
        out.writeInt(this.cellId);
    }
}
