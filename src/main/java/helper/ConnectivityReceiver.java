/*
 * On each broadcast it receives, it asks the connectivity checker for the current status and puts
 * it into the shared live data that connectivity observers watch.
 */
package helper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.MutableLiveData;

import app.ui2.ConnectivityChecker;

import nl.soldetor.delta.model.ConnectivityStatus;

/** Keeps the app's connectivity status up to date when the network changes (registered by MainActivity). */
public class ConnectivityReceiver extends BroadcastReceiver {

    private final MutableLiveData<ConnectivityStatus> connectivityStatus;
    private final ConnectivityChecker connectivityChecker;

    public ConnectivityReceiver(MutableLiveData<ConnectivityStatus> connectivityStatus, ConnectivityChecker connectivityChecker) {
        this.connectivityStatus = connectivityStatus;
        this.connectivityChecker = connectivityChecker;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The status comes from a fresh check, not from the intent. setValue needs the main
        // thread, where onReceive runs unless the receiver was registered with another handler.
        connectivityStatus.setValue(connectivityChecker.getConnectivityStatus(context));
    }
}
