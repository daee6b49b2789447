/*
 * Dagger factory that builds a RadioViewModel from a context provider and a playback-state
 * LiveData provider. get pulls a value from each provider and passes both to newInstance, which
 * calls the package-private constructor. create is a static way to build the factory itself.
 */
package app.radio;

import android.content.Context;

import androidx.lifecycle.LiveData;

import javax.inject.Provider;

import nl.soldetor.delta.model.event.RadioServiceState;

public final class RadioViewModelFactory implements dagger.internal.Factory<RadioViewModel> {

    private final Provider<Context> contextProvider;
    private final Provider<LiveData<RadioServiceState>> playbackStateProvider;

    public RadioViewModelFactory(Provider<Context> contextProvider,
            Provider<LiveData<RadioServiceState>> playbackStateProvider) {
        this.contextProvider = contextProvider;
        this.playbackStateProvider = playbackStateProvider;
    }

    public static RadioViewModelFactory create(Provider<Context> contextProvider, Provider<LiveData<RadioServiceState>> playbackStateProvider) {
        return new RadioViewModelFactory(contextProvider, playbackStateProvider);
    }

    public static RadioViewModel newInstance(Context context, LiveData<RadioServiceState> playbackState) {
        return new RadioViewModel(context, playbackState);
    }

    @Override
    public RadioViewModel get() {
        // Each call creates a new RadioViewModel, and nothing is cached in this factory.
        return newInstance(contextProvider.get(), playbackStateProvider.get());
    }
}
