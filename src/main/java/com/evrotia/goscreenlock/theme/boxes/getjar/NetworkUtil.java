/*
 * Reports whether the device has a network to use: the connectivity service must exist and have an
 * active network that is already connected, so a network that is still connecting gives false.
 */
package com.evrotia.goscreenlock.theme.boxes.getjar;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkUtil {

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }
}
