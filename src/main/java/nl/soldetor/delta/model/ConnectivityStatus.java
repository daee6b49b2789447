/*
 * Reduces an Android NetworkInfo to one of three states.
 */
package nl.soldetor.delta.model;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public enum ConnectivityStatus {
    NOT_CONNECTED,
    WIFI,
    MOBILE;

    public static ConnectivityStatus fromNetworkInfo(android.net.NetworkInfo networkInfo) {
        // Null or disconnected info gives NOT_CONNECTED. A connected network of any type other
        // than Wi-Fi or mobile also falls through to NOT_CONNECTED.
        if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
            switch (networkInfo.getType()) {
                case ConnectivityManager.TYPE_WIFI:
                    return WIFI;
                case ConnectivityManager.TYPE_MOBILE:
                    return MOBILE;
            }
        }

        return NOT_CONNECTED;
    }
}
