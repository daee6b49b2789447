/*
 * Declares an AndroidInjector for app.channels2.ChannelFragment, plus a nested Factory that
 * creates it.
 */
package app.di;

import app.channels2.ChannelFragment;

import dagger.android.AndroidInjector;

public interface TimerInjector extends AndroidInjector<ChannelFragment> {

    interface Factory extends AndroidInjector.Factory<ChannelFragment> {
    }
}
