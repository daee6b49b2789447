package app.di;

import app.playerror.PlayErrorFragment;

import dagger.android.AndroidInjector;

/**
 * Binding definition for {@link PlayErrorFragment}.
 */
public interface NotificationBinding extends AndroidInjector<PlayErrorFragment> {
    /**
     * Key definition.
     */
    interface Key extends AndroidInjector.Factory<PlayErrorFragment> {
    }
}
