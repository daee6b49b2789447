/*
 * Injector type that supplies dependencies to the channel.guide ChannelGuideFragment through its
 * inherited inject method.
 */
package app.di;

import channel.guide.ChannelGuideFragment;

import dagger.android.AndroidInjector;

/**
 * Binding definition for {@link ChannelGuideFragment}.
 */
public interface ConfigBinding extends AndroidInjector<ChannelGuideFragment> {
    /**
     * Factory that builds an injector for the specific fragment instance passed to create.
     */
    interface Key extends AndroidInjector.Factory<ChannelGuideFragment> {
    }
}
