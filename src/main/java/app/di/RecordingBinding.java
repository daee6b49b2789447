package app.di;

import dagger.android.AndroidInjector;

import epg.ChannelDetailFragment;

/**
* Binding definition for {@link ChannelDetailFragment}.
*/
public interface RecordingBinding extends AndroidInjector<ChannelDetailFragment> {
    /**
     * Key definition for the binding.
     */
    interface Key extends AndroidInjector.Factory<ChannelDetailFragment> {
    }

}
