package app.di;

import main.MainFragment;

import dagger.android.AndroidInjector;

/**
 * Binding definition for {@link MainFragment}.
 */
public interface DownloadBinding extends AndroidInjector<MainFragment> {
    /**
     * Key definition.
     */
    interface Key extends AndroidInjector.Factory<MainFragment> {
    }
}
