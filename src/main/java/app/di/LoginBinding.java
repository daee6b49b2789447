package app.di;

import channelgroup.ChannelGroupFragment;

import dagger.android.AndroidInjector;

/**
 * Binding definition for {@link ChannelGroupFragment}.
 */
public interface LoginBinding extends AndroidInjector<ChannelGroupFragment> {
    /**
     * Key definition for login binding.
     */
    interface Key extends AndroidInjector.Factory<ChannelGroupFragment> {
    }

}
