package app.di;

import dagger.android.AndroidInjector;

import login.LoginFragment;

/**
 * Binding definition for {@link LoginFragment}.
 */
public interface SearchBinding extends AndroidInjector<LoginFragment> {
    /**
     * Key for the binding.
     */
    interface Key extends AndroidInjector.Factory<LoginFragment> {
    }
}
