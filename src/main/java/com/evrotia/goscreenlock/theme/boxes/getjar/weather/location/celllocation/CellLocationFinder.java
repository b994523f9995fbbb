/*
 * Gets a location fix through the mapbar cell-location provider and reports the outcome to a
 * LocationListener2 client. locate stores the client and checks the active network. It then either
 * reports a failure code at once or registers this object on a CellLocationProvider and enables
 * it. The provider later calls onLocationChanged, which forwards the fix or a failure unless
 * cancel ran in between, then detaches and disables the provider. CellLocationState.onFixDone runs
 * on the no-network path and on each fix delivered while not cancelled.
 */
package com.evrotia.goscreenlock.theme.boxes.getjar.weather.location.celllocation;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import com.evrotia.goscreenlock.theme.boxes.getjar.weather.settings.WeatherPrefs;
import com.evrotia.goscreenlock.theme.boxes.getjar.weather.location.LocationProvider;
import com.evrotia.goscreenlock.theme.boxes.getjar.weather.location.LocationListener2;
import com.evrotia.goscreenlock.theme.boxes.getjar.weather.location.LocationProviderBase;
import com.mapbar.android.location.CellLocationProvider;

public final class CellLocationFinder extends LocationProviderBase implements LocationListener {

  /**
   * Created on the first locate that passes both checks and reused after that; it is still null
   * before then, which is why cancel checks it.
   */
  private CellLocationProvider locationProvider;
  private LocationListener2 callback;
  /**
   * Set by cancel and cleared by each locate; a fix that arrives while it is set is dropped
   * without calling the client.
   */
  private boolean cancelled = false;

  /**
   * @param  ctx         The context.
   * @param  provider_in  The provider.
   */
  public CellLocationFinder (final Context ctx,
                            final LocationProvider provider_in) {
    super (ctx, provider_in);
  }

  /**
   * Cancel the current fix.
   */
  @Override
  public final void cancel() {
    this.cancelled = true;
    if (locationProvider != null) {
      locationProvider.clearLocationListener();
      locationProvider.disableLocation();
    }
  }

  /**
   * @param  primitive_status  Primitive status flags.
   * @param  client            The calling client, to receive notification
   *                           via a callback.
   */
  @Override
  public final boolean locate (final int primitive_status,
                               final LocationListener2 client) {
    boolean b_supported;
    // Stored before any check because both failure paths report through it.
    this.callback = client;
    this.cancelled = false;
    Context ctx = this.context;
    boolean b_avail = false;
    if (ctx != null) {
      ConnectivityManager conn =
          (ConnectivityManager) ctx.getSystemService (
                Context.CONNECTIVITY_SERVICE);
      if (conn != null) {
        NetworkInfo net = conn.getActiveNetworkInfo();
        // No active network, or one that is not connected, counts as unavailable.
        b_avail = (net != null && net.isConnected());
      }
    }
    // Without a network, failure code 7 goes to the client at once, no provider is created, and
    // false is returned.
    if (!b_avail) {  // No connectivity?
      CellLocationState.onFixDone();
      this.callback.onStepFailed (7);
      b_supported = false;
    } else {  // Connectivity
      if (primitive_status == 3) {
      } else if (primitive_status == 2) {
      }
      if (WeatherPrefs.isLocationEnabled (this.context)) {
        if (locationProvider == null) {
          locationProvider = new CellLocationProvider(context);
        }
        // The listener is registered before enabling, so an early fix still reaches this object.
        locationProvider.addLocationListener(this);
        locationProvider.enableLocation();
        b_supported = true;
      } else {
        // With location turned off in the prefs, code 5 goes to the client, yet true is still
        // returned.
        this.callback.onStepFailed (5);
        b_supported = true;
      }
    }
    return b_supported;
  }  // end of locate

  /**
   * @param  location  from mapbar.
   */
  public final void onLocationChanged (final Location location) {
    if (!cancelled) {
      CellLocationState.onFixDone();
      if (location != null) {
        this.callback.onLocationChanged (location);
      } else {
        this.callback.onStepFailed (5);
      }
    }
    // The provider is detached and disabled after every callback, cancelled or not, so one locate
    // yields at most one fix.
    locationProvider.clearLocationListener();
    locationProvider.disableLocation();
  }

  /**
   * @param  provider  from mapbar.
   * @param  status    from mapbar.
   * @param  extras    from mapbar.
   */
  public final void onStatusChanged (final String provider,
                                     final int status,
                                     final Bundle extras) {
  }

  public final void onProviderEnabled (final String provider) {
  }

  /**
   * @param  provider  from mapbar.
   */
  public final void onProviderDisabled (final String provider) {
  }
}
