package app.di;

import android.content.Context;

import app.ui2.ConnectivityChecker;
import nl.soldetor.delta.model.ConnectivityStatus;
import nl.soldetor.delta.model.event.RadioServiceState;

public abstract class ConnectivityModule {

    static androidx.lifecycle.t_2<ConnectivityStatus> connectivityStatusLiveData(Context context, ConnectivityChecker connectivityChecker) {
        androidx.lifecycle.t_2<ConnectivityStatus> data = new androidx.lifecycle.t_2<>();
        data.p(connectivityChecker.getConnectivityStatus(context));
        return data;
    }

    static androidx.lifecycle.t_2<RadioServiceState> radioServiceStateLiveData() {
        return new androidx.lifecycle.t_2<>();
    }

}
