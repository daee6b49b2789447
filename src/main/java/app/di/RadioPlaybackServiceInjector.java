/*
 * Declares an AndroidInjector for RadioPlaybackService, with a nested Factory that creates such
 * injectors.
 */
package app.di;

import dagger.android.AndroidInjector;

import nl.soldetor.delta.player.audio.RadioPlaybackService;

public interface RadioPlaybackServiceInjector extends AndroidInjector<RadioPlaybackService> {

    interface Factory extends AndroidInjector.Factory<RadioPlaybackService> {
    }
}
