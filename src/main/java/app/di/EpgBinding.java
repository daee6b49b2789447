/*
 * Injector type that supplies a LoginErrorFragment's dependencies through its inherited inject
 * method.
 */
package app.di;

import app.login.LoginErrorFragment;

import dagger.android.AndroidInjector;

/**
 * Binding definition for {@link LoginErrorFragment}.
 */
public interface EpgBinding extends AndroidInjector<LoginErrorFragment> {
    /**
     * Factory whose create method receives the fragment and returns its injector.
     */
    interface Key extends AndroidInjector.Factory<LoginErrorFragment> {
    }
}
