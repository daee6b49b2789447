package app.di;

import app.main2.MainFragment;

import dagger.android.AndroidInjector;

/**
 * Binding definition for {@link MainFragment}.
 */
public interface CastBinding extends AndroidInjector<MainFragment> {
    /**
     * Key definition for the binding.
     */
    interface Key extends AndroidInjector.Factory<MainFragment> {
    }
}
