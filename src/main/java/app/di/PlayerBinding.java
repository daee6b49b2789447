/*
 * Injector type that fills a PopupListsDialogFragment's dependencies through its inherited inject
 * method.
 */
package app.di;

import app.favorites2.PopupListsDialogFragment;

import dagger.android.AndroidInjector;

/**
 * Binding definition for {@link PopupListsDialogFragment}.
 */
public interface PlayerBinding extends AndroidInjector<PopupListsDialogFragment> {
    /**
     * Factory that produces an injector for a given dialog fragment instance.
     */
    interface Key extends AndroidInjector.Factory<PopupListsDialogFragment> {
    }
}
