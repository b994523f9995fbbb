package com.evrotia.goscreenlock.theme.boxes.getjar.weather.location.celllocation;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds WifiInfo objects from a Parcel through the package-private constructor that takes a tag
 * byte.
 */
final class WifiInfoCreator implements Parcelable.Creator {

  /**
   *  Method called by Android OS while reconstituting
   * @param  p  Parcel format
   * @return  the created object from parcel
   */
  public final Object createFromParcel( Parcel p ) {
    return new WifiInfo(p);
  }
  
  /**
   * @param  size  of the array
   * @return  new array
   */
  public final Object[] newArray( int size ) {
    return new WifiInfo[ size ];
  }
}
