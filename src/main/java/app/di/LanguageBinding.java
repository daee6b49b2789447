package app.di;

import app.player3.ControlsFragment;

import dagger.android.AndroidInjector;

/**
 * Binding definition for {@link ControlsFragment}.
 */
public interface LanguageBinding extends AndroidInjector<ControlsFragment> {
    /**
     * Key definition for the binding.
     */
    interface Key extends AndroidInjector.Factory<ControlsFragment> {
    }
}
