package app.di;

import app.radio.RadioFragment;

import dagger.android.AndroidInjector;

/**
 * Binding definition for {@link RadioFragment}.
 */
public interface ReplayBinding extends AndroidInjector<RadioFragment> {
    /**
     * Key definition for the replay binding.
     */
    interface Key extends AndroidInjector.Factory<RadioFragment> {
    }
}
