/*
 * Declares an AndroidInjector for ChannelsFragment, with a nested Factory that creates such
 * injectors.
 */
package app.di;

import app.channels.ChannelsFragment;

import dagger.android.AndroidInjector;

public interface AnalyticsInjector extends AndroidInjector<ChannelsFragment> {

    interface Factory extends AndroidInjector.Factory<ChannelsFragment> {
    }
}
