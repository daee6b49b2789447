package app.radio;

import android.content.Context;

import androidx.lifecycle.LiveData;

import n7.a_2;

import nl.soldetor.delta.model.event.RadioServiceState;

public final class RadioViewModelFactory implements i7.d_2<RadioViewModel> {

    private final a_2<Context> contextProvider;
    private final a_2<LiveData<RadioServiceState>> playbackStateProvider;

    public RadioViewModelFactory(a_2<Context> contextProvider,
            a_2<LiveData<RadioServiceState>> playbackStateProvider) {
        this.contextProvider = contextProvider;
        this.playbackStateProvider = playbackStateProvider;
    }

    public static RadioViewModelFactory create(a_2<Context> contextProvider, a_2<LiveData<RadioServiceState>> playbackStateProvider) {
        return new RadioViewModelFactory(contextProvider, playbackStateProvider);
    }

    public static RadioViewModel newInstance(Context context, LiveData<RadioServiceState> playbackState) {
        return new RadioViewModel(context, playbackState);
    }

    @Override
    public RadioViewModel get() {
        return newInstance(contextProvider.get(), playbackStateProvider.get());
    }
}
