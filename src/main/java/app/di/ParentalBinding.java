package app.di;

import app.main2.SettingsFragment;

import dagger.android.AndroidInjector;

/**
 * Binding definition for {@link SettingsFragment}.
 */
public interface ParentalBinding extends AndroidInjector<SettingsFragment> {
    /**
     * Definition for key.
     */
    interface Key extends AndroidInjector.Factory<SettingsFragment> {
    }

}
