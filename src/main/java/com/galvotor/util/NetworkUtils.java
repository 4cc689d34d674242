/*
 * Answers whether the device currently has a connected active network, by asking the system
 * connectivity service on every call.
 */
package com.galvotor.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

    public static boolean isDeviceOnline(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        // No active network at all (null) counts as offline, and so does a network that exists but
        // is not connected.
        return networkInfo != null && networkInfo.isConnected();
    }
}
