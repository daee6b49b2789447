/*
 * Injector type that supplies a ChannelGuideFragment's dependencies through its inherited inject
 * method.
 */
package app.di;

import app.guide.ChannelGuideFragment;

import dagger.android.AndroidInjector;

/**
 * Binding definition for {@link ChannelGuideFragment}.
 */
public interface ChannelBinding extends AndroidInjector<ChannelGuideFragment> {
    /**
     * Factory whose create method takes a fragment instance and returns an injector for it.
     */
    interface Key extends AndroidInjector.Factory<ChannelGuideFragment> {
    }
}
