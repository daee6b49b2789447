package app.di;

import auth.AuthFragment;

import dagger.android.AndroidInjector;

/**
 * Binding definition for {@link AuthFragment}.
 */
public interface AuthBinding extends AndroidInjector<AuthFragment> {
    /**
     * Key definition for {@link AuthFragment}.
     */
    interface Key extends AndroidInjector.Factory<AuthFragment> {
    }
}
