package app.ui2;

import android.content.Context;
import android.net.ConnectivityManager;

import nl.soldetor.delta.model.ConnectivityStatus;

/** How the device is connected now: not, by wifi or by mobile data. */
public class ConnectivityChecker {

    public ConnectivityStatus getConnectivityStatus(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return ConnectivityStatus.fromNetworkInfo(manager != null ? manager.getActiveNetworkInfo() : null);
    }
}
