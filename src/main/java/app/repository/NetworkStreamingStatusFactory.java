/*
 * Dagger-style factory for NetworkStreamingStatusLiveData that stores a provider for the
 * connectivity LiveData and one for StreamSettingsStore. Each get() pulls from both providers and
 * hands the values to the constructor through newInstance. The static create() and newInstance()
 * let wiring code build either the factory or a product directly.
 */
package app.repository;

import androidx.lifecycle.MediatorLiveData;

import dagger.internal.Factory;

import javax.inject.Provider;

import nl.soldetor.delta.model.ConnectivityStatus;

public final class NetworkStreamingStatusFactory implements Factory<NetworkStreamingStatusLiveData> {
    private final Provider<MediatorLiveData<ConnectivityStatus>> connectivityStatusProvider;

    private final Provider<StreamSettingsStore> streamSettingsStoreProvider;

    public NetworkStreamingStatusFactory(Provider<MediatorLiveData<ConnectivityStatus>> connectivityStatusProvider,
                                         Provider<StreamSettingsStore> streamSettingsStoreProvider) {
        this.connectivityStatusProvider = connectivityStatusProvider;
        this.streamSettingsStoreProvider = streamSettingsStoreProvider;
    }

    public static NetworkStreamingStatusFactory create(Provider<MediatorLiveData<ConnectivityStatus>> connectivityStatusProvider,
                                                       Provider<StreamSettingsStore> streamSettingsStoreProvider) {
        return new NetworkStreamingStatusFactory(connectivityStatusProvider, streamSettingsStoreProvider);
    }

    public static NetworkStreamingStatusLiveData newInstance(MediatorLiveData<ConnectivityStatus> connectivityStatus, StreamSettingsStore streamSettingsStore) {
        return new NetworkStreamingStatusLiveData(connectivityStatus, streamSettingsStore);
    }

    @Override
    public NetworkStreamingStatusLiveData get() {
        // Each call builds a new mediator that registers its sources in its constructor. If the
        // providers return shared objects, two calls give two independent observers of the same
        // inputs.
        return newInstance(connectivityStatusProvider.get(), streamSettingsStoreProvider.get());
    }
}
