/*
 * Creates two MediatorLiveData holders, one for connectivity status and one for radio service
 * state.
 */
package app.di;

import android.content.Context;

import app.ui2.ConnectivityChecker;
import nl.soldetor.delta.model.ConnectivityStatus;
import nl.soldetor.delta.model.event.RadioServiceState;

public abstract class ConnectivityModule {

    static androidx.lifecycle.MediatorLiveData<ConnectivityStatus> connectivityStatusLiveData(Context context, ConnectivityChecker connectivityChecker) {
        androidx.lifecycle.MediatorLiveData<ConnectivityStatus> data = new androidx.lifecycle.MediatorLiveData<>();
        // Seeding the holder with the current status lets observers get a value at once.
        // LiveData's setValue must run on the main thread, so this method must be called there.
        data.setValue(connectivityChecker.getConnectivityStatus(context));
        return data;
    }

    static androidx.lifecycle.MediatorLiveData<RadioServiceState> radioServiceStateLiveData() {
        // Starts without any value; observers receive nothing until something sets one.
        return new androidx.lifecycle.MediatorLiveData<>();
    }

}
