/*
 * Declares an AndroidInjector for chromecast.ui.ChromecastFragment, plus a nested Factory that
 * creates it.
 */
package app.di;

import chromecast.ui.ChromecastFragment;

import dagger.android.AndroidInjector;

public interface ChannelInjector extends AndroidInjector<ChromecastFragment> {

    interface Factory extends AndroidInjector.Factory<ChromecastFragment> {
    }
}
